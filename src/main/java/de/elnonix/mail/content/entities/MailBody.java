/*
 * MailBody holds the HTML and plain-text bodies of one mail in the mail_body table. It is linked
 * to its Mail through the mail_hash_id column, which holds the mail's hash id. refreshMailBodyId
 * looks up an existing row for the same mail and copies its generated id into this object, so that
 * later ORMLite writes keyed by id address that row.
 */
package de.elnonix.mail.content.entities;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.minerix.ormlite.android.annotation.AdditionalAnnotation;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.dao.MailBodyDao;

import java.sql.SQLException;

@DatabaseTable(tableName = MailBody.TABLE_NAME, daoClass = MailBodyDao.class)
@AdditionalAnnotation.DefaultContentUri(authority = "de.elnonix.mail.provider", path = MailBody.TABLE_NAME)
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "de.elnonix.mail.provider", type = MailBody.TABLE_NAME)
public class MailBody {
	public static final String TABLE_NAME         = "mail_body";
	public static final String COLUMN_ID          = "_id";
	public static final String COLUMN_HTML        = "html";
	public static final String COLUMN_PLAIN       = "plain";
	public static final String COLUMN_MAIL_HASH_ID = "mail_hash_id";

	/**
	 * Assigned by the database on insert; it stays 0 on a new object until the object is inserted
	 * or refreshed.
	 */
	@DatabaseField(columnName = COLUMN_ID, generatedId = true)
	public long id;
	@DatabaseField(columnName = COLUMN_HTML)
	public String html;
	@DatabaseField(columnName = COLUMN_PLAIN)
	public String plain;
	/**
	 * ORMLite stores only the Mail's key, its hashId, in this column. A Mail read back through
	 * this field has only that key set unless it is refreshed.
	 */
	@DatabaseField(columnName = COLUMN_MAIL_HASH_ID, foreign = true, index = true)
	public Mail mail;

	@Override
	public String toString() {
		return "MailBody{" +
				"id=" + id +
				", html='" + html + '\'' +
				", plain='" + plain + '\'' +
				", mail=" + mail +
				'}';
	}

	/**
	 * Does nothing when mail is null.
	 */
	public void refreshMailBodyId(MailDatabase db) throws SQLException {
		if (mail != null) {
			refreshMailBodyId(db, mail.hashId);
		}
	}

	/**
	 * Nothing changes for a null or empty hash id or when no row matches. If several rows match,
	 * the first one returned wins.
	 */
	public void refreshMailBodyId(MailDatabase db, String mailHashId) throws SQLException {
		if (!TextUtils.isEmpty(mailHashId)) {
			Dao<MailBody, String> dao = db.aquireDao(MailBody.class);
			QueryBuilder<MailBody, String> builder = dao.queryBuilder();
			builder.where().eq(COLUMN_MAIL_HASH_ID, mailHashId);
			MailBody body = dao.queryForFirst(builder.prepare());
			if (body != null) {
				this.id = body.id;
			}
		}
	}
}
