/*
 * An ORMLite entity describing an operation on a mail that is still pending. It holds the mail's
 * id, hash id and account email, the source and target folders, a message flag and the action
 * type. The constructors copy the identifiers from a Mail. The uniqueCombo on the mail id and the
 * action allows at most one stored row per mail and action pair. getBundleKey joins the account,
 * folders, flag and action into one string, so actions sharing all of these produce the same key.
 */
package de.elnonix.mail.content.entities;

import android.provider.BaseColumns;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.minerix.ormlite.android.annotation.AdditionalAnnotation;

import de.elnonix.mail.client.MailEndpoints;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@DatabaseTable(tableName = PendingMailAction.TABLE_NAME)
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "de.elnonix.mail.provider", type = PendingMailAction.TABLE_NAME)
@AdditionalAnnotation.DefaultContentUri(authority = "de.elnonix.mail.provider", path = PendingMailAction.TABLE_NAME)
public class PendingMailAction {
    public static final String TABLE_NAME = "pending_mail_action";

    public static final String COLUMN_MAIL_ID = "mail_id";
    public static final String COLUMN_HASH_ID = "mail_hash_id";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_FOLDER_FROM = "folder_from";
    public static final String COLUMN_FOLDER_TO = "folder_to";
    public static final String COLUMN_MESSAGE_FLAG = "message_flag";
    public static final String COLUMN_PENDING_ACTION = "pending_action";

    /**
     * This is the generated row key. It stays 0 until ORMLite inserts the row, and equals,
     * hashCode and toString all read it.
     */
    @DatabaseField(columnName = BaseColumns._ID, generatedId = true)
    private long generatedId;

    public enum Action {
        MOVE,
        DELETE,
        MARK_AS_SPAM,
        UNMARK_AS_SPAM,
        STATUS,
        ANSWER_STATE,
        SAVE,
        SEND,
        EMPTY_FOLDER,
        NONE
    }

    /**
     * ORMLite uses this constructor. It leaves messageFlag and pendingAction null until they are
     * loaded, so getBundleKey would throw if called before then.
     */
    public PendingMailAction() {
    }

    /**
     * Without explicit folders, the source is the mail's current folder and the target is the
     * empty string. The flag defaults to NONE, so getBundleKey can call toString on it.
     */
    public PendingMailAction(Mail mail, Action pendingAction) {
        this.email = mail.email;
        this.folderFrom = mail.folderId;
        this.folderTo = "";
        this.hashId = mail.hashId;
        this.id = mail.id;
        this.pendingAction = pendingAction;
        this.messageFlag = MailEndpoints.MessageFlag.NONE;
    }

    /**
     * This variant takes both folders from the caller instead of the mail, for moves between
     * folders.
     */
    public PendingMailAction(Mail mail, Action pendingAction, String folderFrom, String folderTo) {
        this.email = mail.email;
        this.folderFrom = folderFrom;
        this.folderTo = folderTo;
        this.hashId = mail.hashId;
        this.id = mail.id;
        this.pendingAction = pendingAction;
        this.messageFlag = MailEndpoints.MessageFlag.NONE;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PendingMailAction)) {
            return false;
        }

        PendingMailAction rhs = (PendingMailAction) obj;
        // Equality uses the same fields as hashCode, so instances not yet stored (generatedId 0)
        // compare equal only when all their other fields match.
        return new EqualsBuilder().append(generatedId, rhs.generatedId).
                append(hashId, rhs.hashId).
                append(id, rhs.id).
                append(email, rhs.email).
                append(folderFrom, rhs.folderFrom).
                append(folderTo, rhs.folderTo).
                append(messageFlag, rhs.messageFlag).
                append(pendingAction, rhs.pendingAction).
                isEquals();
    }

    @Override
    public int hashCode() {
        // The same eight fields as equals are combined with seeds 17 and 37, which keeps equal
        // objects at equal hash codes.
        return new HashCodeBuilder(17, 37).
                append(generatedId).
                append(hashId).
                append(id).
                append(email).
                append(folderFrom).
                append(folderTo).
                append(messageFlag).
                append(pendingAction).
                toHashCode();
    }

    @Override
    public String toString() {
        // Only the row key is printed, so every unsaved instance shows "0".
        return String.valueOf(generatedId);
    }

    /**
     * The fields are concatenated with no separator. For example, email "a@x", folderFrom "5",
     * folderTo "" and action MOVE give "a@x5" followed by the flag's text and "MOVE".
     */
    public String getBundleKey() {
        return email + folderFrom + folderTo + messageFlag.toString() + pendingAction.toString();
    }

    @DatabaseField(columnName = COLUMN_HASH_ID)
    public String hashId;
    /**
     * Together with uniqueCombo on pendingAction, inserting a second row with the same mail id and
     * action violates the table's unique constraint.
     */
    @DatabaseField(columnName = COLUMN_MAIL_ID, uniqueCombo = true)
    public long id;
    @DatabaseField(columnName = COLUMN_EMAIL)
    public String email;
    @DatabaseField(columnName = COLUMN_FOLDER_FROM)
    public String folderFrom;
    @DatabaseField(columnName = COLUMN_FOLDER_TO)
    public String folderTo;
    /**
     * No dataType is given here, so ORMLite picks its default persister for this field's type.
     */
    @DatabaseField(columnName = COLUMN_MESSAGE_FLAG)
    public MailEndpoints.MessageFlag messageFlag;
    @DatabaseField(columnName = COLUMN_PENDING_ACTION, uniqueCombo = true, dataType = DataType.ENUM_STRING)
    public Action pendingAction;
}
