package de.elnonix.mail.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * Plays the device's contacts provider (ContactsContract), which Robolectric does not have: one
 * in-memory table of data rows, queried through the data URI and its e-mail view, so the
 * selections the program sends are evaluated as the device would.
 */
public class DeviceContacts extends ContentProvider {

    /**
     * Set in onCreate, which install triggers, so addEmail works only on an installed instance.
     */
    private SQLiteDatabase db;

    /**
     * Registers the provider under the contacts authority and returns it.
     */
    public static DeviceContacts install() {
        return Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
    }

    /**
     * Adds an e-mail data row of a visible contact.
     */
    public DeviceContacts addEmail(long contactId, String displayName, String alternativeName, String address) {
        // Each call adds one row; two addresses of one contact are two rows with the same
        // contactId, as the device's data table holds them.
        ContentValues row = new ContentValues();
        row.put(ContactsContract.Data.CONTACT_ID, contactId);
        row.put(ContactsContract.Contacts.DISPLAY_NAME, displayName);
        row.put(ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE, alternativeName);
        row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
        row.put(ContactsContract.CommonDataKinds.Email.DATA, address);
        row.put(ContactsContract.Data.IN_VISIBLE_GROUP, 1);
        db.insert("data", null, row);
        return this;
    }

    @Override
    public boolean onCreate() {
        // A null path gives a database that lives only in memory, so each new provider instance
        // starts empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, display_name TEXT,"
                + " display_name_alt TEXT, mimetype TEXT, data1 TEXT, in_visible_group INTEGER, photo_id INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("data");
        if (uri.getPath().startsWith("/data/emails")) {
            // startsWith lets paths below /data/emails, such as its filter URIs, reach the same
            // table; segments after the prefix play no part in the query.
            builder.appendWhere("mimetype = '" + ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE + "'");
        } else if (!uri.getPath().equals("/data")) {
            // Any other path, including the contacts table itself, answers null instead of a
            // cursor.
            return null;
        }
        // The caller's selection and arguments are ANDed with the appended mimetype term, so
        // SQLite evaluates them as written.
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
