/*
 * Builds a cursor over the device contacts that are in visible groups, have a display name and
 * have an email data row, with one row per contact in ascending sort-name order. The static block
 * picks column names by API level. loadInBackground queries the contacts Data table with those
 * names and copies the matching rows into an in-memory MatrixCursor whose columns equal the
 * projection. If the query or copying throws, the rows copied so far are returned.
 */
package de.elnonix.mail.content.loaders;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Build;
import android.provider.BaseColumns;
import android.provider.ContactsContract;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads the android address book of the system.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AndroidAddressBookLoader extends CursorLoader {

    /**
     * These are resolved once when the class loads; the two email columns are not part of the
     * projection used in loadInBackground.
     */
    public static final String COLUMN_EMAIL_ADDRESS;
    public static final String COLUMN_EMAIL_DISPLAY_NAME;
    public static final String COLUMN_DISPLAY_NAME;
    public static final String COLUMN_SORT_NAME;

    static {
        final int apiLevel = Build.VERSION.SDK_INT;
        COLUMN_EMAIL_ADDRESS = ContactsContract.CommonDataKinds.Email.DATA;
        COLUMN_EMAIL_DISPLAY_NAME = apiLevel >= 11 ? ContactsContract.Contacts.DISPLAY_NAME
                : ContactsContract.CommonDataKinds.Email.DATA4;
        COLUMN_DISPLAY_NAME = ContactsContract.Contacts.DISPLAY_NAME;
        // From API 11 on, sorting uses the alternative display name; below that, the sort column
        // is the display name itself.
        COLUMN_SORT_NAME = apiLevel >= 11 ? ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE : ContactsContract.Contacts.DISPLAY_NAME;
    }

    /**
     * Creates a new instance of the loader for the contacts data URI.
     *
     * @param context The context
     */
    public AndroidAddressBookLoader(Context context) {
        super(context, ContactsContract.Data.CONTENT_URI);
    }

    @Override
    public Cursor loadInBackground() {
        // The same array is the query projection and the MatrixCursor column list, so every added
        // row must give its values in this order.
        String[] keys = new String[]{
                BaseColumns._ID, //      The id of the data record
                COLUMN_DISPLAY_NAME, //  The contacts display name
                COLUMN_SORT_NAME, //     The contacts sort name
                ContactsContract.Data.CONTACT_ID, //             The contact id
                ContactsContract.CommonDataKinds.Photo.PHOTO_ID // The photo id (if any)
        };
        MatrixCursor c = new MatrixCursor(keys);
        try {
            Cursor i = getContext().getContentResolver().query(
                    getUri(),
                    keys,
                    ContactsContract.CommonDataKinds.Contactables.IN_VISIBLE_GROUP + "=1 AND " +
                            COLUMN_DISPLAY_NAME + " IS NOT NULL" + " AND " +
                            ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE + "'",
                    null,
                    COLUMN_SORT_NAME + " ASC");
            try {
                // Only one row per contact
                Set<Integer> usedContactIds = new HashSet<>();
                // Rows arrive sorted by sort name, so only the first email row of each contact is
                // kept. For example, a contact with two addresses yields a single row carrying the
                // _ID of whichever data record came first.
                while (i.moveToNext()) {
                    final int contactId = i.getInt(i.getColumnIndex(ContactsContract.Data.CONTACT_ID));
                    if (!usedContactIds.contains(contactId)) {
                        c.addRow(new Object[]{
                                i.getLong(i.getColumnIndex(BaseColumns._ID)),
                                i.getString(i.getColumnIndex(COLUMN_DISPLAY_NAME)),
                                i.getString(i.getColumnIndex(COLUMN_SORT_NAME)),
                                contactId,
                                i.getString(i.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO_ID))
                        });
                        usedContactIds.add(contactId);
                    }
                }
            } finally {
                // Closing in finally releases the provider cursor even when reading a row throws.
                i.close();
            }
        }
        catch(Exception e) {
            // Fall back to the rows collected so far
        }

        // The MatrixCursor is returned on every path, possibly empty, and is never null.
        return c;
    }
}
