/*
 * Holds one mail attachment as an ORMLite row that has a content-provider URI, as a Parcelable
 * passed between Android components, and as JSON for the mail API. A new instance starts with no
 * download, no local file and no remote url. needDownload and needUpload read download_id,
 * local_file_path and url to pick which transfer applies. generateHashId sets the string primary
 * key, preferring one built from the owning mail and part. writeToParcel and Attachment(Parcel)
 * must keep the same field order.
 */
package de.elnonix.mail.content.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.minerix.ormlite.android.annotation.AdditionalAnnotation.DefaultContentMimeTypeVnd;
import com.minerix.ormlite.android.annotation.AdditionalAnnotation.DefaultContentUri;

import java.util.UUID;

import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.dao.AttachmentDao;
import de.elnonix.mail.utils.StringUtils;

@DatabaseTable(daoClass = AttachmentDao.class, tableName = Attachment.TABLE_NAME)
@DefaultContentMimeTypeVnd(name = "de.elnonix.mail.provider", type = "attachment")
@DefaultContentUri(authority = "de.elnonix.mail.provider", path = "attachment")
public class Attachment implements Parcelable {

    public static final String TABLE_NAME = "attachment";

    public static final String COLUMN_ATTACHMENT_ID = "_id";
    /**
     * String primary key in the "_id" column; the database does not fill it, so generateHashId
     * must set it before the row is saved.
     */
    @DatabaseField(columnName = COLUMN_ATTACHMENT_ID, id = true)
    public String attachment_hash_id;

    public static final String COLUMN_ID = "id";
    /**
     * Server-side id; getJsonPayload checks whether it is empty to choose between the upload form
     * and the reference form of the payload.
     */
    @DatabaseField(columnName = COLUMN_ID)
    public String id;

    public static final String COLUMN_PART_ID = "part_id";
    @DatabaseField(columnName = COLUMN_PART_ID)
    public String part_id;

    public static final String COLUMN_TYPE = "type";
    @DatabaseField(columnName = COLUMN_TYPE)
    public String type;

    public static final String COLUMN_ENCODING = "encoding";
    @DatabaseField(columnName = COLUMN_ENCODING)
    public String encoding;

    public static final String COLUMN_SIZE = "size";
    @DatabaseField(columnName = COLUMN_SIZE)
    public long size;

    public static final String COLUMN_NAME = "name";
    @DatabaseField(columnName = COLUMN_NAME)
    public String name;

    public static final String COLUMN_SUFFIX_TYPE = "suffix_type";
    @DatabaseField(columnName = COLUMN_SUFFIX_TYPE)
    public String suffixType;

    public static final String COLUMN_IS_INLINE = "is_inline";
    @DatabaseField(columnName = COLUMN_IS_INLINE, defaultValue = "false")
    public boolean isinline = false;

    /**
     * Needed for the api payload
     */
    public static final String COLUMN_CHARSET = "charset";
    @DatabaseField(columnName = COLUMN_CHARSET)
    public String charset;

    public static final String COLUMN_FOLDER_ID = "folderId";
    @DatabaseField(columnName = COLUMN_FOLDER_ID)
    public String folderId;

    public static final String COLUMN_DOWNLOAD_ID = "download_id";
    /**
     * The schema default of -1 matches DOWNLOAD_NOT_STARTED; needDownload and needUpload treat any
     * value <= 0 as "no download id".
     */
    @DatabaseField(columnName = COLUMN_DOWNLOAD_ID, defaultValue = "-1")
    public long download_id;

    public static final String COLUMN_DOWNLOAD_FINISHED = "download_finished";
    @DatabaseField(columnName = COLUMN_DOWNLOAD_FINISHED, defaultValue = "false")
    public boolean download_finished;

    public static final String COLUMN_LOCAL_FILE_PATH = "local_file_path";
    @DatabaseField(columnName = COLUMN_LOCAL_FILE_PATH)
    public String local_file_path;

    public static final String COLUMN_REMOTE_URL = "remote_url";
    @DatabaseField(columnName = COLUMN_REMOTE_URL)
    public String url;

    public static final String COLUMN_MSG_ID = "msgId";
    @DatabaseField(columnName = COLUMN_MSG_ID)
    public long msgId;// reference to Mail
    public static final String COLUMN_EMAIL = "email";
    @DatabaseField(columnName = COLUMN_EMAIL)
    public String email;
    public static final String COLUMN_MAIL = "mail";
    /**
     * Foreign key to the owning Mail, auto-refreshed one level deep, so loading an attachment also
     * loads its mail but not that mail's own foreign fields. It is not written to the parcel.
     */
    @DatabaseField(columnName = COLUMN_MAIL, foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1)
    public Mail mail;

    /**
     * ORMLite uses this constructor when loading rows. A fresh instance reports needDownload()
     * true (id -1, empty path) and needUpload() false (empty path) until a local path or download
     * id is set.
     */
    public Attachment() {
        download_id = DOWNLOAD_NOT_STARTED;
        download_finished = false;
        local_file_path = "";
        url = "";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. mail is not parcelled, so it is
     * null here, and generateHashId(true) then falls back to a random id.
     */
    public Attachment(Parcel in) {
        attachment_hash_id = in.readString();
        id = in.readString();
        part_id = in.readString();
        type = in.readString();
        encoding = in.readString();
        size = in.readLong();
        name = in.readString();
        charset = in.readString();
        isinline = in.readInt() == 1;
        suffixType = in.readString();
        download_id = in.readLong();
        download_finished = in.readInt() == 1;
        folderId = in.readString();
        msgId = in.readLong();
        email = in.readString();
        local_file_path = in.readString();
        url = in.readString();
    }

    /**
     * Required by Parcelable; delegates to the Parcel constructor.
     */
    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    public String toString() {
        // Returns the primary key, which is null until generateHashId has run or a row was loaded.
        return this.attachment_hash_id;
    }

    /**
     * Keeps an existing id unless force is set. With a mail and a part_id the id is "<mail
     * hashId>_<part_id>", e.g. hashId "abc" and part "2" give "abc_2". Otherwise it is the MD5 of
     * a random UUID, so each call gives a new id.
     */
    public void generateHashId(boolean force) {
        if (!TextUtils.isEmpty(attachment_hash_id) && !force) {
            return;
        }

        if (mail != null && !TextUtils.isEmpty(part_id)) {
            // The same mail and part_id always give the same key, so repeated calls with force do
            // not change it.
            attachment_hash_id = String.format("%s_%s", mail.hashId, part_id);
        } else {
            attachment_hash_id = StringUtils.getMD5HashedString(UUID.randomUUID().toString());
        }
    }

    public String getBestMimeType() {
        // Only the generic octet-stream type is replaced. For example, type
        // "application/octet-stream" with suffixType "image/png" gives "image/png", which may also
        // be null. Any other type, null included, is returned unchanged.
        if (TextUtils.equals("application/octet-stream", type)) {
            return this.suffixType;
        } else {
            return this.type;
        }
    }

    public String getDownloadUrl(MailEndpoints mEndpoints) {
        // Builds the URL from server data alone (email, folderId, msgId, part_id), so all four
        // must be set; local_file_path and url are not used.
        return mEndpoints.downloadAttachment(email, folderId, msgId, part_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor read for read; booleans go as 1/0 ints and
        // mail is left out.
        dest.writeString(attachment_hash_id);
        dest.writeString(id);
        dest.writeString(part_id);
        dest.writeString(type);
        dest.writeString(encoding);
        dest.writeLong(size);
        dest.writeString(name);
        dest.writeString(charset);
        dest.writeInt(isinline ? 1 : 0);
        dest.writeString(suffixType);
        dest.writeLong(download_id);
        dest.writeInt(download_finished ? 1 : 0);
        dest.writeString(folderId);
        dest.writeLong(msgId);
        dest.writeString(email);
        dest.writeString(local_file_path);
        dest.writeString(url);
    }

    /**
     * Sentinel for download_id, used by the no-arg constructor and the column default.
     */
    public static final long DOWNLOAD_NOT_STARTED = -1;

    public boolean needDownload() {
        // True only when no download id above zero exists and no local file is known. For example,
        // download_id 42 gives false, and so does a set local path.
        return download_id <= 0 && TextUtils.isEmpty(local_file_path);
    }

    public boolean needUpload() {
        // True for a local file that has no remote url and no download id. For example, a picked
        // file with url "" gives true; once url is set it gives false.
        return !TextUtils.isEmpty(local_file_path) && TextUtils.isEmpty(url) && download_id <= 0;
    }

    public JsonObject getJsonPayload() {
        JsonObject json = new JsonObject();
        if (TextUtils.isEmpty(id)) {// no server id yet: describe the attachment by its upload url
            json.addProperty("name", name);
            json.addProperty("url", url);
            json.addProperty("type", type);
            json.addProperty("size", size);
        } else {
            // With a server id the payload refers to the existing message part by folder, message,
            // account and part instead of sending an upload url; isinline goes as 1/0.
            json.addProperty("folderId", folderId);
            json.addProperty("msgId", msgId);
            json.addProperty("email", email);
            json.addProperty("id", id);
            json.addProperty("part_id", part_id);
            json.addProperty("type", type);
            json.addProperty("encoding", encoding);
            json.addProperty("size", size);
            json.addProperty("charset", charset);
            json.addProperty("name", name);
            json.addProperty("isinline", isinline ? 1 : 0);
        }
        return json;
    }

}
