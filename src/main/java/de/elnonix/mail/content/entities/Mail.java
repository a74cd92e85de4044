/*
 * Mail models one stored message: ORMLite maps its annotated fields to the mail table, keyed by
 * the string hashId, and Android code can pass it around as a Parcelable. Instances come from a
 * hash id alone, from the current row of a database Cursor, or from a Parcel. The Cursor
 * constructor expects each address column to hold a JSON array that EmailAddress.fromJson parses.
 * writeToParcel and the Parcel constructor form a pair that must write and read the same fields in
 * the same order. getJsonPayload turns a mail into an outgoing JSON request by joining it with its
 * MailBody row, found through the mail's hash id, and with its attachments.
 */
package de.elnonix.mail.content.entities;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Rfc822Token;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.minerix.ormlite.android.annotation.AdditionalAnnotation;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.dao.MailDao;
import de.elnonix.mail.content.fields.EmailAddressPersister;
import de.elnonix.mail.content.fields.TrustedDialogPersister;
import de.elnonix.mail.utils.Arrays;
import de.elnonix.mail.utils.StringUtils;
import de.elnonix.mail.valueobjects.TrustedDialog;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The table name also serves as the content provider path and MIME subtype, so renaming TABLE_NAME
 * changes all three.
 */
@DatabaseTable(tableName = Mail.TABLE_NAME, daoClass = MailDao.class)
@AdditionalAnnotation.DefaultContentUri(authority = "de.elnonix.mail.provider", path = Mail.TABLE_NAME)
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "de.elnonix.mail.provider", type = Mail.TABLE_NAME)
public class Mail implements Parcelable {

	public static final String TABLE_NAME       = "mail";
	public static final String COLUMN_HASH_ID   = "_id";
	public static final String COLUMN_ID        = "id";
	public static final String COLUMN_EMAIL     = "email";
	public static final String COLUMN_STORE     = "store";
	public static final String VALUE_STORE_MAIL_AD   = "MAIL_AD";

	public static final String COLUMN_SIZE         = "size";
	public static final String COLUMN_FOLDER_ID    = "folder_id";
	public static final String COLUMN_RECEIVED_DATE = "received_date";
	public static final String COLUMN_SEND_DATE    = "send_date";
	public static final String COLUMN_DATE_OVERRIDE = "date_override";
	public static final String COLUMN_UNSEEN       = "unseen";
	public static final String COLUMN_ANSWERED     = "answered";
	public static final String COLUMN_DELETED      = "deleted";
	public static final String COLUMN_SUBJECT      = "subject";
	public static final String COLUMN_FROM         = "from";
	public static final String COLUMN_REPLY_TO     = "replyto";
	public static final String COLUMN_TO           = "to";
	public static final String COLUMN_CC           = "cc";
	public static final String COLUMN_BCC          = "bcc";
	public static final String COLUMN_HAS_ATTACHMENT = "has_attachment";
	public static final String COLUMN_PRIO         = "prio";
	public static final String COLUMN_FAX_PAGES    = "faxpages";
	public static final String COLUMN_IS_VOICE_MAIL = "is_voicemail";
	public static final String COLUMN_IS_APPOINTMENT = "is_appointment";
	public static final String COLUMN_IS_FAX       = "is_fax";
	public static final String COLUMN_IS_SMS       = "is_sms";
	public static final String COLUMN_TRACKING_FIELD_ONE   = "tracking_field_one";
	public static final String COLUMN_TRACKING_FIELD_TWO   = "tracking_field_two";
	public static final String COLUMN_TRACKING_FIELD_THREE = "tracking_field_three";
	public static final String COLUMN_TRACKING_CHECK_ID    = "tracking_check_id";
	public static final String COLUMN_ANSWERED_MAIL_HASH_ID = "answered_mail_hash_id";
	public static final String COLUMN_TRUSTED_DIALOG_IMAGES = "trusted_dialog_images";
	public static final String COLUMN_MAIL_BODY_URL   = "mail_body_url";

	/**
	 * One address split into full, realname and email. It is Serializable because Mail writes
	 * whole address lists into a Parcel with writeSerializable, and Parcelable so a single address
	 * can also travel on its own.
	 */
	public static class EmailAddress implements Serializable, Parcelable {
		/**
		 * Starts every part as "" rather than null.
		 */
		public EmailAddress() {
			this.full = "";
			this.realname = "";
			this.email = "";
		}
		public EmailAddress(String full, String realname, String email) {
			this.full = full;
			this.realname = realname;
			this.email = email;
		}
		public String full;
		public String realname;
		public String email;

		/**
		 * Each of the keys full, realname and email must be present with a non-null value. A
		 * missing key makes o.get return null, and a JSON null fails in getAsString, so either
		 * case throws.
		 */
		public EmailAddress(JsonObject o) {
			this();
			full = o.get("full").getAsString();
			realname = o.get("realname").getAsString();
			email = o.get("email").getAsString();
		}

		public static ArrayList<EmailAddress> fromJson(String str) {
			ArrayList<EmailAddress> result = new ArrayList<>();
			if (org.apache.commons.lang3.StringUtils.isNotEmpty(str)) {
				JsonArray array = new JsonParser().parse(str).getAsJsonArray();
				for (int i = 0; i < array.size(); ++i) {
					result.add(new EmailAddress(array.get(i).getAsJsonObject()));
				}
			}
			return result;
		}

		/**
		 * With no email the result is "", even if realname is set. With no realname the email also
		 * serves as the display name. Realname is HTML-decoded first, so "A &amp; B" is shown as
		 * "A & B".
		 */
		public String toString() {
			if (!TextUtils.isEmpty(email)) {
				if (TextUtils.isEmpty(realname)) {
					return new Rfc822Token(this.email, this.email, "").toString();
				} else {
					return new Rfc822Token(Html.fromHtml(realname).toString(), this.email, "").toString();
				}

			} else {
				return "";
			}
		}

		/**
		 * Null parts are written as "", so the object always carries all three keys that the
		 * JsonObject constructor reads back.
		 */
		public JsonObject getJsonObject() {
			JsonObject obj = new JsonObject();
			obj.addProperty("full", full == null ? "" : full);
			obj.addProperty("realname", realname == null ? "" : realname);
			obj.addProperty("email", email == null ? "" : email);
			return obj;
		}

		/**
		 * EqualsBuilder counts two nulls as equal and compares the same three fields that hashCode
		 * mixes, which keeps the two consistent.
		 */
		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof EmailAddress)) return false;
			EmailAddress rhs = (EmailAddress) other;
			return new EqualsBuilder()
					.append(full, rhs.full)
					.append(realname, rhs.realname)
					.append(email, rhs.email)
					.isEquals();
		}

		@Override
		public int hashCode() {
			// HashCodeBuilder requires both seeds to be odd and non-zero.
			return new HashCodeBuilder(17, 37)
					.append(full)
					.append(realname)
					.append(email)
					.toHashCode();
		}

		/**
		 * Serialized address lists carry this value; deserializing data written under a different
		 * value fails with InvalidClassException.
		 */
		private static final long serialVersionUID = 809391412598671028L;

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * The order full, realname, email must match the reads in the private Parcel constructor
		 * below.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(full);
			dest.writeString(realname);
			dest.writeString(email);
		}

		public static final Parcelable.Creator<EmailAddress> CREATOR
				= new Parcelable.Creator<EmailAddress>() {
			public EmailAddress createFromParcel(Parcel in) {
				return new EmailAddress(in);
			}

			public EmailAddress[] newArray(int size) {
				return new EmailAddress[size];
			}
		};

		private EmailAddress(Parcel in) {
			full = in.readString();
			realname = in.readString();
			email = in.readString();

		}
	}

	/**
	 * No-arg constructor for reflective creation, such as ORMLite building a Mail for each row it
	 * reads; other code uses the public constructors.
	 */
	private Mail() { }

	/**
	 * Primary key: ORMLite finds, updates and deletes rows by this string. The numeric id below is
	 * an ordinary column.
	 */
	@DatabaseField(columnName = COLUMN_HASH_ID, id = true)
	public String hashId;
	@DatabaseField(columnName = COLUMN_ID)
	public long id;
	@DatabaseField(columnName = COLUMN_EMAIL)
	public String email;
	@DatabaseField(columnName = COLUMN_STORE)
	public String store;

	@DatabaseField(columnName = COLUMN_SIZE)
	public int size;
	@DatabaseField(columnName = COLUMN_FOLDER_ID)
	public String folderId;
	@DatabaseField(columnName = COLUMN_RECEIVED_DATE)
	public long receivedDate;
	@DatabaseField(columnName = COLUMN_SEND_DATE)
	public long sendDate;
	@DatabaseField(columnName = COLUMN_DATE_OVERRIDE)
	public String dateOverride;

	@DatabaseField(columnName = COLUMN_UNSEEN)
	public boolean unseen;
	@DatabaseField(columnName = COLUMN_ANSWERED)
	public boolean answered;
	@DatabaseField(columnName = COLUMN_DELETED)
	public boolean deleted;

	@DatabaseField(columnName = COLUMN_SUBJECT)
	public String subject;
	/**
	 * Address lists are stored through EmailAddressPersister, and the Cursor constructor reads
	 * these same columns back with EmailAddress.fromJson. They stay null on a Mail built only from
	 * a hash id.
	 */
	@DatabaseField(columnName = COLUMN_FROM, persisterClass = EmailAddressPersister.class)
	public ArrayList<EmailAddress> from;
	@DatabaseField(columnName = COLUMN_REPLY_TO, persisterClass = EmailAddressPersister.class)
	public ArrayList<EmailAddress> replyto;
	@DatabaseField(columnName = COLUMN_TO, persisterClass = EmailAddressPersister.class)
	public ArrayList<EmailAddress> to;
	@DatabaseField(columnName = COLUMN_CC, persisterClass = EmailAddressPersister.class)
	public ArrayList<EmailAddress> cc;
	@DatabaseField(columnName = COLUMN_BCC, persisterClass = EmailAddressPersister.class)
	public ArrayList<EmailAddress> bcc;

	@DatabaseField(columnName = Mail.COLUMN_HAS_ATTACHMENT)
	public boolean hasAttachment;
	@DatabaseField(columnName = COLUMN_PRIO)
	public int prio;
	@DatabaseField(columnName = COLUMN_FAX_PAGES)
	public int faxpages;
	@DatabaseField(columnName = COLUMN_IS_VOICE_MAIL)
	public boolean isVoicemail;
	@DatabaseField(columnName = COLUMN_IS_APPOINTMENT)
	public boolean isAppointment;
	@DatabaseField(columnName = COLUMN_IS_FAX)
	public boolean isFax;
	@DatabaseField(columnName = COLUMN_IS_SMS)
	public boolean isSMS;

	/**
	 * Gson reads and writes this field under the key given in SerializedName instead of the field
	 * name; the database column name is set separately.
	 */
	@SerializedName("XtDResult")
	@DatabaseField(columnName = Mail.COLUMN_TRACKING_FIELD_ONE)
	public String trackingField1;
	@DatabaseField(columnName = COLUMN_TRACKING_FIELD_TWO)
	public String trackingField2;
	@DatabaseField(columnName = COLUMN_TRACKING_FIELD_THREE)
	public String trackingField3;
	@SerializedName("checkId")
	@DatabaseField(columnName = COLUMN_TRACKING_CHECK_ID)
	public String trackingCheckId;

	@DatabaseField(columnName = COLUMN_ANSWERED_MAIL_HASH_ID)
	public String answeredMailHashId;

	/**
	 * Starts as a new TrustedDialog. writeToParcel calls parcelToString on it, so it must not be
	 * null when the mail is parcelled.
	 */
	@DatabaseField(columnName = COLUMN_TRUSTED_DIALOG_IMAGES, persisterClass = TrustedDialogPersister.class)
	public TrustedDialog trustedDialogImages = new TrustedDialog();

	@DatabaseField(columnName = COLUMN_MAIL_BODY_URL)
	public String mailBodyUrl;

	/**
	 * Eager: ORMLite loads the Attachment rows that point at this mail whenever it reads the mail.
	 * Neither the Cursor nor the Parcel constructor fills it, so it is null on those paths.
	 */
	@ForeignCollectionField(eager = true)
	public Collection<Attachment> attachments;

	/**
	 * Only the key is set. Everything else keeps its default, with the address lists and
	 * attachments null.
	 */
	public Mail(String hashId) {
		this.hashId = hashId;
	}

	@SuppressWarnings("unused")
	public Mail(Cursor cursor) {
		this.hashId = cursor.getString(cursor.getColumnIndex(COLUMN_HASH_ID));
		this.id = cursor.getLong(cursor.getColumnIndex(COLUMN_ID));
		this.email = cursor.getString(cursor.getColumnIndex(COLUMN_EMAIL));
		this.store = cursor.getString(cursor.getColumnIndex(COLUMN_STORE));
		this.size = cursor.getInt(cursor.getColumnIndex(COLUMN_SIZE));
		this.folderId = cursor.getString(cursor.getColumnIndex(COLUMN_FOLDER_ID));
		this.receivedDate = cursor.getLong(cursor.getColumnIndex(COLUMN_RECEIVED_DATE));
		this.sendDate = cursor.getLong(cursor.getColumnIndex(COLUMN_SEND_DATE));
		this.dateOverride = cursor.getString(cursor.getColumnIndex(COLUMN_DATE_OVERRIDE));
		this.unseen = cursor.getInt(cursor.getColumnIndex(COLUMN_UNSEEN)) == 1;
		this.answered = cursor.getInt(cursor.getColumnIndex(COLUMN_ANSWERED)) == 1;
		this.deleted = cursor.getInt(cursor.getColumnIndex(COLUMN_DELETED)) == 1;
		this.subject = cursor.getString(cursor.getColumnIndex(COLUMN_SUBJECT));
		// A null or empty column gives an empty list rather than null.
		this.from = EmailAddress.fromJson(cursor.getString(cursor.getColumnIndex(COLUMN_FROM)));
		this.replyto = EmailAddress.fromJson(cursor.getString(cursor.getColumnIndex(COLUMN_REPLY_TO)));
		this.to = EmailAddress.fromJson(cursor.getString(cursor.getColumnIndex(COLUMN_TO)));
		this.cc = EmailAddress.fromJson(cursor.getString(cursor.getColumnIndex(COLUMN_CC)));
		this.bcc = EmailAddress.fromJson(cursor.getString(cursor.getColumnIndex(COLUMN_BCC)));
		this.hasAttachment = cursor.getInt(cursor.getColumnIndex(COLUMN_HAS_ATTACHMENT)) == 1;
		this.prio = cursor.getInt(cursor.getColumnIndex(COLUMN_PRIO));
		this.faxpages = cursor.getInt(cursor.getColumnIndex(COLUMN_FAX_PAGES));
		this.isVoicemail = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_VOICE_MAIL)) == 1;
		this.isAppointment = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_APPOINTMENT)) == 1;
		this.isFax = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_FAX)) == 1;
		this.isSMS = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_SMS)) == 1;
		this.trackingField1 = cursor.getString(cursor.getColumnIndex(COLUMN_TRACKING_FIELD_ONE));
		this.trackingField2 = cursor.getString(cursor.getColumnIndex(COLUMN_TRACKING_FIELD_TWO));
		this.trackingField3 = cursor.getString(cursor.getColumnIndex(COLUMN_TRACKING_FIELD_THREE));
		this.trackingCheckId = cursor.getString(cursor.getColumnIndex(COLUMN_TRACKING_CHECK_ID));
		// Uses the same unparcelFromString that the Parcel constructor applies to the text from
		// parcelToString.
		this.trustedDialogImages = TrustedDialog.unparcelFromString(cursor.getString(cursor.getColumnIndex(COLUMN_TRUSTED_DIALOG_IMAGES)));
		this.mailBodyUrl = cursor.getString(cursor.getColumnIndex(COLUMN_MAIL_BODY_URL));
	}

	/**
	 * Shows only the hash id, which may be null. MailBody.toString prints its mail through this
	 * method.
	 */
	@Override
	public String toString() {
		return hashId;
	}

	/**
	 * Compares the key, id, date and flag fields plus store, dateOverride and subject. It does not
	 * compare the address lists, tracking fields, answeredMailHashId, trustedDialogImages,
	 * mailBodyUrl or attachments, so two mails that differ only in recipients are equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof Mail)) return false;
		Mail rhs = (Mail) other;
		return new EqualsBuilder()
				.append(id, rhs.id)
				.append(hashId, rhs.hashId)
				.append(email, rhs.email)
				.append(size, rhs.size)
				.append(folderId, rhs.folderId)
				.append(receivedDate, rhs.receivedDate)
				.append(sendDate, rhs.sendDate)
				.append(unseen, rhs.unseen)
				.append(answered, rhs.answered)
				.append(deleted, rhs.deleted)
				.append(hasAttachment, rhs.hasAttachment)
				.append(prio, rhs.prio)
				.append(faxpages, rhs.faxpages)
				.append(isVoicemail, rhs.isVoicemail)
				.append(isAppointment, rhs.isAppointment)
				.append(isFax, rhs.isFax)
				.append(isSMS, rhs.isSMS)
				.append(store, rhs.store)
				.append(dateOverride, rhs.dateOverride)
				.append(subject, rhs.subject)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Uses a subset of the fields compared in equals, so equal mails give equal hashes.
		return new HashCodeBuilder(17, 37)
				.append(id)
				.append(hashId)
				.toHashCode();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The field order here is the contract read by the Parcel constructor; adding, removing or
	 * reordering a write without the matching read shifts every later field. Booleans go out as 1
	 * or 0. answeredMailHashId and attachments are not written.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(hashId);
		dest.writeLong(id);
		dest.writeString(email);
		dest.writeString(store);
		dest.writeInt(size);
		dest.writeString(folderId);
		dest.writeLong(receivedDate);
		dest.writeLong(sendDate);
		dest.writeString(dateOverride);
		dest.writeInt(unseen ? 1 : 0);
		dest.writeInt(answered ? 1 : 0);
		dest.writeInt(deleted ? 1 : 0);
		dest.writeString(subject);
		// ArrayList and EmailAddress are both Serializable, so each list goes out whole. A null
		// list is written as null and read back as null.
		dest.writeSerializable(from);
		dest.writeSerializable(replyto);
		dest.writeSerializable(to);
		dest.writeSerializable(cc);
		dest.writeSerializable(bcc);
		dest.writeInt(hasAttachment ? 1 : 0);
		dest.writeInt(prio);
		dest.writeInt(faxpages);
		dest.writeInt(isVoicemail ? 1 : 0);
		dest.writeInt(isAppointment ? 1 : 0);
		dest.writeInt(isFax ? 1 : 0);
		dest.writeInt(isSMS ? 1 : 0);
		dest.writeString(trackingField1);
		dest.writeString(trackingField2);
		dest.writeString(trackingField3);
		dest.writeString(trackingCheckId);
		// Throws NullPointerException if trustedDialogImages is null.
		dest.writeString(trustedDialogImages.parcelToString());
		dest.writeString(mailBodyUrl);
	}

	public static final Parcelable.Creator<Mail> CREATOR
			= new Parcelable.Creator<Mail>() {
		public Mail createFromParcel(Parcel in) {
			return new Mail(in);
		}

		public Mail[] newArray(int size) {
			return new Mail[size];
		}
	};

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them.
	 */
	public Mail(Parcel in) {
		hashId = in.readString();
		id = in.readLong();
		email = in.readString();
		store = in.readString();
		size = in.readInt();
		folderId = in.readString();
		receivedDate = in.readLong();
		sendDate = in.readLong();
		dateOverride = in.readString();
		unseen = in.readInt() == 1;
		answered = in.readInt() == 1;
		deleted = in.readInt() == 1;
		subject = in.readString();
		// Unchecked cast: the value is whatever writeSerializable stored, either an ArrayList of
		// EmailAddress or null.
		from = (ArrayList<EmailAddress>) in.readSerializable();
		replyto = (ArrayList<EmailAddress>) in.readSerializable();
		to = (ArrayList<EmailAddress>) in.readSerializable();
		cc = (ArrayList<EmailAddress>) in.readSerializable();
		bcc = (ArrayList<EmailAddress>) in.readSerializable();
		hasAttachment = in.readInt() == 1;
		prio = in.readInt();
		faxpages = in.readInt();
		isVoicemail = in.readInt() == 1;
		isAppointment = in.readInt() == 1;
		isFax = in.readInt() == 1;
		isSMS = in.readInt() == 1;
		trackingField1 = in.readString();
		trackingField2 = in.readString();
		trackingField3 = in.readString();
		trackingCheckId = in.readString();
		trustedDialogImages = TrustedDialog.unparcelFromString(in.readString());
		mailBodyUrl = in.readString();
	}

	/**
	 * Builds the JSON body of an outgoing message. The sender is only the email of the first from
	 * address, or "" when there is no from address. to, cc and bcc are turned into strings by
	 * StringUtils.tokenizeEmails. The body comes from the first MailBody row whose mail_hash_id
	 * equals this hashId, and the att array comes from each attachment's own getJsonPayload.
	 */
	public JsonObject getJsonPayload(MailDatabase db) {
		JsonObject result = new JsonObject();
		if (Arrays.isEmpty(from)) {
			result.addProperty("from", "");
		} else {
			result.addProperty("from", from.get(0).email);
		}
		result.addProperty("to", StringUtils.tokenizeEmails(to));
		result.addProperty("cc", StringUtils.tokenizeEmails(cc));
		result.addProperty("bcc", StringUtils.tokenizeEmails(bcc));
		result.addProperty("subject", subject);
		// The charset is always UTF-8 and prio is always 3 here, whatever the prio field holds.
		result.addProperty("charset", "UTF-8");
		result.addProperty("prio", 3);

		// Records whether msgBody was set, so the fallback below runs both when no row matches and
		// when the query throws.
		boolean hasBody = false;
		try {
			Dao<MailBody, String> dao = db.aquireDao(MailBody.class);
			QueryBuilder<MailBody, String> builder = dao.queryBuilder();
			builder.where().eq(MailBody.COLUMN_MAIL_HASH_ID, hashId);
			MailBody body = dao.queryForFirst(builder.prepare());
			if (null != body) {
				hasBody = true;
				// HTML wins unless it is blank after trimming: html "  " with plain "Hi" sends
				// "Hi" as text/plain.
				if (TextUtils.isEmpty(body.html.trim())) {
					result.addProperty("msgBody", body.plain);
					result.addProperty("msgType", "text/plain");
				} else {
					result.addProperty("msgBody", body.html);
					result.addProperty("msgType", "text/html");
				}
			}
		} catch (SQLException e) {
			// falls back to an empty plain body below
		}
		if (!hasBody) {
			result.addProperty("msgBody", "");
			result.addProperty("msgType", "text/plain");
		}

		// The att key is added only when attachments holds something; otherwise the payload has no
		// att key at all.
		if (!Arrays.isEmpty(attachments)) {
			JsonArray arr = new JsonArray();
			for (Attachment a : attachments) {
				arr.add(a.getJsonPayload());
			}
			result.add("att", arr);
		}
		return result;
	}

	/**
	 * True only when folderId matches that literal exactly, case included; a null folderId gives
	 * false.
	 */
	public boolean isInInternalOutbox() {
		return org.apache.commons.lang3.StringUtils.equals("_internal_OUTBOX_", this.folderId);
	}
}
