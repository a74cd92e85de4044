/*
 * Stores a mail account in ORMLite, keyed by its email address, with an optional parent account
 * and two lazy foreign collections of other EmailAccount rows. Parceling covers the scalar fields
 * and the parent, which is written recursively; the collections are not parcelled and stay null
 * after unparceling. Static finders fetch the DAO through MailDatabase.aquireDao and wrap
 * possibly-null results in Guava Optional. The main account is the row with the lowest sort index.
 */
package de.elnonix.mail.content.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Optional;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.minerix.ormlite.android.annotation.AdditionalAnnotation.DefaultContentMimeTypeVnd;
import com.minerix.ormlite.android.annotation.AdditionalAnnotation.DefaultContentUri;

import de.elnonix.mail.content.MailDatabase;

import java.sql.SQLException;
import java.util.Collection;

@DatabaseTable(tableName = EmailAccount.TABLE_NAME)
@DefaultContentMimeTypeVnd(name = "de.elnonix.mail.provider", type = "email_account")
@DefaultContentUri(authority = "de.elnonix.mail.provider", path = "email_account")
public class EmailAccount implements Parcelable {
    public static final String TABLE_NAME = "email_account";

    public static final String COLUMN_EMAIL = "_id";
    /**
     * The address is the primary key in "_id"; findByPK looks accounts up by it.
     */
    @DatabaseField(columnName = COLUMN_EMAIL, id = true)
    public String email;

    public static final String COLUMN_NAME = "name";
    @DatabaseField(columnName = COLUMN_NAME)
    public String name;

    public static final String COLUMN_TYPE = "type";
    /**
     * The "ALTERNATIVE" default applies only to inserted rows; an instance from the no-arg
     * constructor has null type until it is loaded. Values compare against the ACCOUNT_TYPE_
     * constants.
     */
    @DatabaseField(columnName = COLUMN_TYPE, defaultValue = "ALTERNATIVE")
    public String type;

    public static final String COLUMN_SORT_INDEX = "sort_index";
    @DatabaseField(columnName = COLUMN_SORT_INDEX, defaultValue = "0")
    public int sortIndex;

    public static final String COLUMN_PARENT = "parent";
    /**
     * Self-reference that is auto-refreshed on load. Java and Gson serialization skip it because
     * it is transient, but writeToParcel still includes it.
     */
    @DatabaseField(columnName = COLUMN_PARENT, foreign = true, foreignAutoRefresh = true)
    public transient EmailAccount parent;

    public static final String COLUMN_ALTERNATIVE_SENDER = "alternative_sender";
    /**
     * Lazy collection: rows are fetched only when it is iterated, which needs the DAO still open.
     */
    @ForeignCollectionField(columnName = COLUMN_ALTERNATIVE_SENDER, eager = false)
    public Collection<EmailAccount> alternativeSender;

    public static final String COLUMN_ALIASES = "aliases";
    @ForeignCollectionField(columnName = COLUMN_ALIASES, eager = false)
    public Collection<EmailAccount> aliases;

    /**
     * Timestamp of the last failed connection attempt
     */
    public static final String COLUMN_LAST_FAILED_CONNECT_ATTEMPT = "last_failed_connect";
    /**
     * Schema default 0; Gson reads and writes it under the JSON key "connectFailed".
     */
    @DatabaseField(columnName = COLUMN_LAST_FAILED_CONNECT_ATTEMPT, defaultValue = "0")
    @SerializedName("connectFailed")
    public long lastFailedConnectAttempt;

    public static final String COLUMN_DELETABLE = "deletable";
    /**
     * Gson maps it to the JSON key "is_deletable".
     */
    @DatabaseField(columnName = COLUMN_DELETABLE)
    @SerializedName("is_deletable")
    public boolean deletable;

    public static final String ACCOUNT_TYPE_IMAP = "IMAP";
    public static final String ACCOUNT_TYPE_POP3 = "POP3";
    public static final String ACCOUNT_TYPE_ALTERNATIVE = "ALTERNATIVE";

    /**
     * Needed when querying database
     */
    public EmailAccount(){
    }

    /**
     * Sets only the key and name; every other field keeps its Java default until set.
     */
    public EmailAccount(String email, String name) {
        this.email = email;
        this.name = name;
    }


    /**
     * Reads in writeToParcel order. parent is unparcelled recursively with this class's loader and
     * may be null.
     */
    public EmailAccount(Parcel in) {
        email = in.readString();
        name = in.readString();
        type = in.readString();
        sortIndex = in.readInt();
        parent = in.readParcelable(EmailAccount.class.getClassLoader());
        lastFailedConnectAttempt = in.readLong();
        deletable = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeInt(sortIndex);
        // Writes the whole parent chain as nested Parcelables, not a reference.
        dest.writeParcelable(parent, flags);
        dest.writeLong(lastFailedConnectAttempt);
        dest.writeInt(deletable ? 1 : 0);
    }

    public static final Creator<EmailAccount> CREATOR = new Creator<EmailAccount>() {
        @Override
        public EmailAccount createFromParcel(Parcel in) {
            return new EmailAccount(in);
        }

        @Override
        public EmailAccount[] newArray(int size) {
            return new EmailAccount[size];
        }
    };

    public static Optional<EmailAccount> findMainAccount(MailDatabase db)
            throws SQLException {
        Dao<EmailAccount, String> dao = db.aquireDao(EmailAccount.class);
        // Sorts by sort_index ascending and takes the first row, so the smallest index is the main
        // account; an empty table gives Optional.absent().
        return Optional.fromNullable((EmailAccount) dao.queryBuilder()
                .orderBy(EmailAccount.COLUMN_SORT_INDEX, true)
                .queryForFirst());
    }

    public static Optional<EmailAccount> findByPK(String emailAdress, MailDatabase db)
            throws SQLException {
        Dao<EmailAccount, String> dao = db.aquireDao(EmailAccount.class);
        // queryForId returns null for an unknown address, which becomes Optional.absent().
        return Optional.fromNullable(dao.queryForId(emailAdress));
    }

    @Override
    public String toString() {
        return this.email;
    }
}
