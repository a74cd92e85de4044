/*
 * Parcelable holder that pairs a login payload with a mail authorization so that both can be
 * passed in Intents or Bundles. Each field is written and read with Java serialization, which
 * means both types are Serializable.
 */
package de.elnonix.mail.utils;

import android.os.Parcel;
import android.os.Parcelable;

import de.elnonix.mail.client.models.MailAuthorization;
import de.elnonix.mail.services.network.model.LoginPayload;

public class MailAuthentication implements Parcelable {
    public final LoginPayload loginPayload;
    public final MailAuthorization mailAuthorization;

    public MailAuthentication(final LoginPayload loginPayload, final MailAuthorization mailAuthorization) {
        this.loginPayload = loginPayload;
        this.mailAuthorization = mailAuthorization;
    }

    /**
     * Fields are read in the order writeToParcel writes them; changing one order without the other
     * would cast the wrong object and throw ClassCastException.
     */
    protected MailAuthentication(final Parcel in) {
        loginPayload = (LoginPayload) in.readSerializable();
        mailAuthorization = (MailAuthorization) in.readSerializable();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeSerializable(loginPayload);
        dest.writeSerializable(mailAuthorization);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android finds this field by name when unparceling, so it has to stay public, static and
     * named CREATOR.
     */
    public static final Creator<MailAuthentication> CREATOR = new Creator<MailAuthentication>() {
        @Override
        public MailAuthentication createFromParcel(final Parcel in) {
            return new MailAuthentication(in);
        }

        @Override
        public MailAuthentication[] newArray(final int size) {
            return new MailAuthentication[size];
        }
    };
}
