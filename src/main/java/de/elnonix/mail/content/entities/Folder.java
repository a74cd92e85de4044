/*
 * Describes one mail folder of one account and moves it between four forms: Gson fills it from the
 * server's folder list (ApiResponse), ORMLite stores it as a row of the folder table, the cursor
 * constructor reads a row back from a query, and the parcel constructor and writeToParcel pass it
 * between Android components. The row key comes from the account address and folder id through
 * generateId, and parent links rows into a tree through that key. Cursor and parcel reads give a
 * parent that holds only its hashId. findInboxFolderByEmail and findTrashFolderByEmail return the
 * first row of an account that carries a given flag.
 */
package de.elnonix.mail.content.entities;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Optional;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.minerix.ormlite.android.annotation.AdditionalAnnotation.DefaultContentMimeTypeVnd;
import com.minerix.ormlite.android.annotation.AdditionalAnnotation.DefaultContentUri;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.utils.StringUtils;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * Mail folder row of one account, keyed by hashId (see generateId). The server sends the folder
 * tree with each folder's sub folders in "folders"; parent, depth, sortIndex and
 * numberOfChildren are set when the tree is written (MailApiClient.insertFolders). The same class
 * is read from cursors and sent through parcels.
 */
@DatabaseTable(tableName = Folder.TABLE_NAME)
@DefaultContentMimeTypeVnd(name = "de.elnonix.mail.provider", type = Folder.TABLE_NAME)
@DefaultContentUri(authority = "de.elnonix.mail.provider", path = Folder.TABLE_NAME)
public class Folder implements Parcelable {

    /**
     * Serves as the table name and, through the class annotations, as the type of the MIME type
     * and the path of the content URI, so renaming it changes all three together.
     */
    public static final String TABLE_NAME = "folder";

    /**
     * Folder id of the local outbox. It has no row in the folder table and no server folder.
     */
    public static final String FOLDER_ID_OUTBOX = "_internal_OUTBOX_";

    /**
     * Naming the key column "_id" lets a query on this table feed Android cursor adapters, which
     * need an _id column, without an alias.
     */
    public static final String COLUMN_HASH_ID = "_id";
    public static final String COLUMN_FOLDER_ID = "folder_id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_IS_SYSTEM_FOLDER = "is_system_folder";
    public static final String COLUMN_SORT_COLUMN = "sort_column";
    public static final String COLUMN_SORT_ORDER = "sort_order";
    public static final String COLUMN_UNSEEN = "unseen";
    public static final String COLUMN_MESSAGES = "messages";
    public static final String COLUMN_RECENT = "recent";
    public static final String COLUMN_EMPTYABLE = "emptyable";
    public static final String COLUMN_DELIMITER = "delimiter";
    /**
     * Through the foreign field, ORMLite stores the parent's hashId here, not a folder id; a null
     * value marks a top-level folder.
     */
    public static final String COLUMN_PARENT = "parent";
    public static final String COLUMN_SORT_INDEX = "sort_index";
    public static final String COLUMN_DEPTH = "depth";
    public static final String COLUMN_IS_HIDDEN = "is_hidden";
    public static final String COLUMN_IS_SENT_FOLDER = "is_sent_folder";
    public static final String COLUMN_IS_SPAM_FOLDER = "is_spam_folder";
    public static final String COLUMN_IS_DRAFTS_FOLDER = "is_drafts_folder";
    public static final String COLUMN_IS_TRASH_FOLDER = "is_trash_folder";
    public static final String COLUMN_IS_INBOX_FOLDER = "is_inbox_folder";
    public static final String COLUMN_NUMBER_OF_CHILDREN = "number_of_children";
    /**
     * The table has no column of this name; ORMLite builds the collection from the rows whose
     * parent column points back, and neither the cursor nor the parcel constructor reads it.
     */
    public static final String COLUMN_FOLDERS = "folders";

    /**
     * Built from email and folderId, so the same server folder of two accounts gets two rows.
     */
    @DatabaseField(columnName = COLUMN_HASH_ID, id = true)
    public String hashId;

    /**
     * The server's folder path, e.g. "INBOX"; sub folders are joined with delimiter.
     */
    @DatabaseField(columnName = COLUMN_FOLDER_ID)
    public String folderId;

    @DatabaseField(columnName = COLUMN_TITLE)
    public String title;

    /**
     * Account address; together with folderId it makes hashId, and every lookup in
     * findFolderByEmailAndFlag and in the loaders filters on it.
     */
    @DatabaseField(columnName = COLUMN_EMAIL)
    public String email;

    /**
     * FolderLoader lists only rows with this set and isHidden clear; the rest belong to the
     * account's own folders.
     */
    @DatabaseField(columnName = COLUMN_IS_SYSTEM_FOLDER)
    public boolean isSystemFolder;

    @DatabaseField(columnName = COLUMN_SORT_COLUMN)
    public String sortColumn;

    @DatabaseField(columnName = COLUMN_SORT_ORDER)
    public String sortOrder;

    /**
     * EmailAccountsLoader sums this over the inbox-flagged rows of an account to get the account's
     * unseen count.
     */
    @DatabaseField(columnName = COLUMN_UNSEEN)
    public int unseen;

    @DatabaseField(columnName = COLUMN_MESSAGES)
    public int messages;

    @DatabaseField(columnName = COLUMN_RECENT)
    public int recent;

    /**
     * Emptyable folders (e.g. trash and spam) get the empty-folder button in the navigation.
     */
    @DatabaseField(columnName = COLUMN_EMPTYABLE)
    public boolean emptyable;

    @DatabaseField(columnName = COLUMN_DELIMITER)
    public String delimiter;

    /**
     * Transient so that Gson neither reads nor writes it; set locally when the tree is stored.
     */
    @DatabaseField(columnName = COLUMN_PARENT, foreign = true)
    public transient Folder parent;

    /**
     * FolderLoader sorts the navigation rows by this value in ascending order.
     */
    @DatabaseField(columnName = COLUMN_SORT_INDEX, defaultValue = "0")
    public int sortIndex;

    /**
     * 0 for a top-level folder.
     */
    @DatabaseField(columnName = COLUMN_DEPTH, defaultValue = "0")
    public int depth;

    @DatabaseField(columnName = COLUMN_IS_HIDDEN)
    public boolean isHidden;

    @DatabaseField(columnName = COLUMN_IS_SENT_FOLDER)
    public boolean isSentFolder;

    @DatabaseField(columnName = COLUMN_IS_SPAM_FOLDER)
    public boolean isSpamFolder;

    @DatabaseField(columnName = COLUMN_IS_DRAFTS_FOLDER)
    public boolean isDraftsFolder;

    @DatabaseField(columnName = COLUMN_IS_TRASH_FOLDER)
    public boolean isTrashFolder;

    /**
     * Read by findInboxFolderByEmail and by EmailAccountsLoader's unseen sum;
     * findTrashFolderByEmail reads isTrashFolder the same way.
     */
    @DatabaseField(columnName = COLUMN_IS_INBOX_FOLDER)
    public boolean isInboxFolder;

    /**
     * A stored count; nothing here derives it from folders, so it only changes when the tree is
     * written again.
     */
    @DatabaseField(columnName = COLUMN_NUMBER_OF_CHILDREN, defaultValue = "0")
    public int numberOfChildren;

    /**
     * Sub folders: the list sent by the server, or the rows pointing back through parent when read
     * by a DAO. Null for folders read from a cursor or a parcel.
     */
    @ForeignCollectionField(columnName = COLUMN_FOLDERS, eager = false)
    public Collection<Folder> folders;

    /**
     * Wrapper for the folder list response whose "folders" field holds the top-level folders.
     */
    public static class ApiResponse {
        /**
         * Each entry's own folders list holds its sub folders in turn, so the whole tree arrives
         * nested in one response.
         */
        public List<Folder> folders;
    }

    /**
     * Response of a folder creation.
     */
    public static class ApiResponseCreate {
        public String response;
    }

    /**
     * Response of a folder rename.
     */
    public static class ApiResponseRename {
        public String response;
    }

    /**
     * Needed by ORMLite and Gson.
     */
    public Folder() {
    }

    /**
     * Reads a row that has every column of the folder table. The parent is set to a folder holding
     * only its hashId, as ORMLite does for a foreign field.
     */
    public Folder(Cursor cursor) {
        this.hashId = cursor.getString(cursor.getColumnIndex(COLUMN_HASH_ID));
        this.folderId = cursor.getString(cursor.getColumnIndex(COLUMN_FOLDER_ID));
        this.title = cursor.getString(cursor.getColumnIndex(COLUMN_TITLE));
        this.email = cursor.getString(cursor.getColumnIndex(COLUMN_EMAIL));
        // Booleans are stored as integers; only 1 reads as true, so 0, a null column (read as 0)
        // or any other number gives false.
        this.isSystemFolder = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_SYSTEM_FOLDER)) == 1;
        this.sortColumn = cursor.getString(cursor.getColumnIndex(COLUMN_SORT_COLUMN));
        this.sortOrder = cursor.getString(cursor.getColumnIndex(COLUMN_SORT_ORDER));
        this.unseen = cursor.getInt(cursor.getColumnIndex(COLUMN_UNSEEN));
        this.messages = cursor.getInt(cursor.getColumnIndex(COLUMN_MESSAGES));
        this.recent = cursor.getInt(cursor.getColumnIndex(COLUMN_RECENT));
        this.emptyable = cursor.getInt(cursor.getColumnIndex(COLUMN_EMPTYABLE)) == 1;
        this.delimiter = cursor.getString(cursor.getColumnIndex(COLUMN_DELIMITER));
        // The parent column holds the parent's hashId; a null value yields a null parent, as for a
        // top-level folder.
        this.parent = parentWithId(cursor.getString(cursor.getColumnIndex(COLUMN_PARENT)));
        this.sortIndex = cursor.getInt(cursor.getColumnIndex(COLUMN_SORT_INDEX));
        this.depth = cursor.getInt(cursor.getColumnIndex(COLUMN_DEPTH));
        this.isHidden = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_HIDDEN)) == 1;
        this.isSentFolder = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_SENT_FOLDER)) == 1;
        this.isSpamFolder = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_SPAM_FOLDER)) == 1;
        this.isDraftsFolder = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_DRAFTS_FOLDER)) == 1;
        this.isTrashFolder = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_TRASH_FOLDER)) == 1;
        this.isInboxFolder = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_INBOX_FOLDER)) == 1;
        this.numberOfChildren = cursor.getInt(cursor.getColumnIndex(COLUMN_NUMBER_OF_CHILDREN));
    }

    /**
     * Reads in the order writeToParcel writes. Sub folders are not parcelled and stay null.
     */
    protected Folder(Parcel in) {
        // Each read must match the write at the same place in writeToParcel; moving or dropping
        // one field on either side shifts every later value into the wrong field.
        hashId = in.readString();
        folderId = in.readString();
        title = in.readString();
        email = in.readString();
        isSystemFolder = in.readInt() == 1;
        sortColumn = in.readString();
        sortOrder = in.readString();
        unseen = in.readInt();
        messages = in.readInt();
        recent = in.readInt();
        emptyable = in.readInt() == 1;
        delimiter = in.readString();
        // Only the parent's hashId travels, so a folder whose parent had a title arrives with a
        // parent whose title is null.
        parent = parentWithId(in.readString());
        sortIndex = in.readInt();
        depth = in.readInt();
        isHidden = in.readInt() == 1;
        isSentFolder = in.readInt() == 1;
        isSpamFolder = in.readInt() == 1;
        isDraftsFolder = in.readInt() == 1;
        isTrashFolder = in.readInt() == 1;
        isInboxFolder = in.readInt() == 1;
        numberOfChildren = in.readInt();
    }

    /**
     * Builds a stub that holds only the key, the same shape ORMLite gives an unrefreshed foreign
     * field; every other field keeps its default and folders stays null.
     */
    private static Folder parentWithId(String parentHashId) {
        if (parentHashId == null) {
            return null;
        }
        Folder result = new Folder();
        result.hashId = parentHashId;
        return result;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the format; the Parcel constructor reads the same sequence,
        // including the int 1 or 0 used for each boolean.
        dest.writeString(hashId);
        dest.writeString(folderId);
        dest.writeString(title);
        dest.writeString(email);
        dest.writeInt(isSystemFolder ? 1 : 0);
        dest.writeString(sortColumn);
        dest.writeString(sortOrder);
        dest.writeInt(unseen);
        dest.writeInt(messages);
        dest.writeInt(recent);
        dest.writeInt(emptyable ? 1 : 0);
        dest.writeString(delimiter);
        // A null parent writes a null string, which parentWithId turns back into a null parent.
        dest.writeString(parent == null ? null : parent.hashId);
        dest.writeInt(sortIndex);
        dest.writeInt(depth);
        dest.writeInt(isHidden ? 1 : 0);
        dest.writeInt(isSentFolder ? 1 : 0);
        dest.writeInt(isSpamFolder ? 1 : 0);
        dest.writeInt(isDraftsFolder ? 1 : 0);
        dest.writeInt(isTrashFolder ? 1 : 0);
        dest.writeInt(isInboxFolder ? 1 : 0);
        dest.writeInt(numberOfChildren);
    }

    /**
     * Android finds this field by name when unparcelling a Folder, so it has to stay public,
     * static and named CREATOR.
     */
    public static final Creator<Folder> CREATOR = new Creator<Folder>() {
        @Override
        public Folder createFromParcel(Parcel in) {
            return new Folder(in);
        }

        @Override
        public Folder[] newArray(int size) {
            return new Folder[size];
        }
    };

    /**
     * The local outbox, which only exists in the navigation list.
     */
    public boolean isOutboxFolder() {
        // A null folderId gives false.
        return org.apache.commons.lang3.StringUtils.equals(FOLDER_ID_OUTBOX, this.folderId);
    }

    /**
     * The primary key of the folder with this id in the account with this address: the MD5 of
     * "email_folderId".
     */
    public static String generateId(String email, String folderId) {
        // For example, the account "user" and the folder id "INBOX" hash the text "user_INBOX". A
        // null argument is formatted as the text "null". FolderLoader builds the outbox row's key
        // with the same call.
        return StringUtils.getMD5HashedString(String.format("%s_%s", email, folderId));
    }

    public static String generateId(Folder folder) {
        // The folder's email and folderId have to be set first; this does not store the result in
        // hashId.
        return generateId(folder.email, folder.folderId);
    }

    /**
     * Absent when the account has no folder flagged as inbox.
     */
    public static Optional<Folder> findInboxFolderByEmail(String email, MailDatabase db)
            throws SQLException {
        // Shares the lookup with findTrashFolderByEmail and differs only in the flag column.
        return findFolderByEmailAndFlag(email, COLUMN_IS_INBOX_FOLDER, db);
    }

    /**
     * Absent when the account has no folder flagged as trash.
     */
    public static Optional<Folder> findTrashFolderByEmail(String email, MailDatabase db)
            throws SQLException {
        return findFolderByEmailAndFlag(email, COLUMN_IS_TRASH_FOLDER, db);
    }

    private static Optional<Folder> findFolderByEmailAndFlag(String email, String flagColumn, MailDatabase db)
            throws SQLException {
        // aquireDao is called as it stands, with the folder table's String key type.
        Dao<Folder, String> dao = db.aquireDao(Folder.class);
        // queryForFirst gives null when no row matches, which fromNullable turns into absent. If
        // several rows of the account carry the flag, there is no ordering, so which of them comes
        // back is not fixed.
        return Optional.fromNullable(dao.queryBuilder()
                .where().eq(COLUMN_EMAIL, email).and().eq(flagColumn, true)
                .queryForFirst());
    }
}
