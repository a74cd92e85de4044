/*
 * An ORMLite entity that marks one Mail as unseen by holding a foreign reference to it. The unique
 * constraint on the reference allows at most one row per mail. foreignAutoRefresh makes ORMLite
 * load the full referenced Mail whenever a row is read.
 */
package de.elnonix.mail.content.entities;

import android.provider.BaseColumns;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.minerix.ormlite.android.annotation.AdditionalAnnotation;

@DatabaseTable(tableName = UnseenPushMail.TABLE_NAME)
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "de.elnonix.mail.provider", type = UnseenPushMail.TABLE_NAME)
@AdditionalAnnotation.DefaultContentUri(authority = "de.elnonix.mail.provider", path = UnseenPushMail.TABLE_NAME)
public class UnseenPushMail {
    public static final String TABLE_NAME = "unseen_push_mail";

    public static final String COLUMN_MAIL_HASH_ID = "mail_hash_id";
    public static final String COLUMN_ID = BaseColumns._ID;

    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    public long id;

    /**
     * As a foreign field, the column stores the referenced Mail's ORMLite id value, not the whole
     * object. The column is named mail_hash_id.
     */
    @DatabaseField(columnName = COLUMN_MAIL_HASH_ID, foreign = true, foreignAutoRefresh = true, unique = true)
    public Mail mail;

    // For ORM lite
    public UnseenPushMail() {
    }

    public UnseenPushMail(Mail mail) {
        this.mail = mail;
    }
}
