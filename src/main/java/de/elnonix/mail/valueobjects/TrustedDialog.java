/*
 * Holds four ImageClass values, an icon and a logo each for list and mail display, and moves them
 * either as a Parcelable or as a Gson JSON string. The Parcel constructor reads the icons first
 * and then the logos, the same order writeToParcel writes them.
 */
package de.elnonix.mail.valueobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class TrustedDialog implements Parcelable {
    public ImageClass iconForList;
    public ImageClass iconForMail;
    public ImageClass logoForList;
    public ImageClass logoForMail;


    /**
     * Starts with four fresh ImageClass objects rather than nulls.
     */
    public TrustedDialog() {
        this(new ImageClass(), new ImageClass(), new ImageClass(), new ImageClass());
    }

    /**
     * Arguments come logos first, then icons, which differs from the field and parcel order, so
     * callers must follow this parameter order.
     */
    public TrustedDialog(ImageClass logoForList, ImageClass logoForMail, ImageClass iconForList, ImageClass iconForMail) {
        this.logoForList = logoForList;
        this.logoForMail = logoForMail;
        this.iconForList = iconForList;
        this.iconForMail = iconForMail;
    }


    /**
     * Gson writes all four fields by name, and unparcelFromString reads that JSON back.
     */
    public String parcelToString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Gson fills only the keys present in the JSON; a null input string yields null rather than a
     * dialog.
     */
    public static TrustedDialog unparcelFromString(String trustedDialogProperties) {
        Gson gson = new Gson();
        TrustedDialog dialogProperties = gson.fromJson(trustedDialogProperties, TrustedDialog.class);
        return dialogProperties;
    }

    protected TrustedDialog(Parcel in) {
        // Order must match writeToParcel exactly: iconForList, iconForMail, logoForList,
        // logoForMail.
        iconForList = (ImageClass) in.readValue(ImageClass.class.getClassLoader());
        iconForMail = (ImageClass) in.readValue(ImageClass.class.getClassLoader());
        logoForList = (ImageClass) in.readValue(ImageClass.class.getClassLoader());
        logoForMail = (ImageClass) in.readValue(ImageClass.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(iconForList);
        dest.writeValue(iconForMail);
        dest.writeValue(logoForList);
        dest.writeValue(logoForMail);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<TrustedDialog> CREATOR = new Parcelable.Creator<TrustedDialog>() {
        @Override
        public TrustedDialog createFromParcel(Parcel in) {
            return new TrustedDialog(in);
        }

        @Override
        public TrustedDialog[] newArray(int size) {
            return new TrustedDialog[size];
        }
    };
}
