/*
 * Builds one cursor of recipient suggestions for a text typed by the user. loadCursor first runs
 * an SQL join of the app's contact email rows with their contacts, excluding the selected sender
 * address and matching the text with LIKE on first name, last name or address, sorted by last
 * name, first name and address. It then collects every address found, in lower case, and queries
 * the Android address book, skipping addresses already collected. The two parts are merged, with
 * app contacts first. loadInBackground runs the same path with an empty text, so it returns every
 * contact.
 */
package de.elnonix.mail.content.loaders;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.provider.ContactsContract;

import com.google.common.base.Optional;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.entities.Contact;
import de.elnonix.mail.content.entities.ContentUris;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads recipient suggestions: one row per email address, first the app's address book, then the
 * Android address book (when READ_CONTACTS is granted) with addresses not already listed. Rows
 * have the columns _id, contact, firstname, lastname, salutation, photo, emailaddress and
 * entry_type: -1 for an app contact (contact is its id, photo its URL) and 0 for an Android
 * contact (contact is the Android contact id, firstname its display name). The selected sender
 * address itself is never suggested.
 */
public class ContactEmailsLoader extends CursorLoader {

    private static final Logger LOG = LoggerFactory.getLogger(ContactEmailsLoader.class.getSimpleName());

    /**
     * Column names that consumers of the merged cursor read; both parts of the merge use them.
     */
    public static final String COLUMN_CONTACT = "contact";
    public static final String COLUMN_EMAIL_ADDRESS = "emailaddress";
    public static final String COLUMN_ENTRY_TYPE = "entry_type";

    /**
     * The app value is written as a literal into the SQL select list, and the Android value is
     * written into each MatrixCursor row.
     */
    public static final int ENTRY_TYPE_APP_CONTACT = -1;
    public static final int ENTRY_TYPE_ANDROID_CONTACT = 0;

    /**
     * Lists the same names in the same order as the SQL select list, so the rows of the
     * MatrixCursor line up column by column with the app rows in the MergeCursor.
     */
    private static final String[] COLUMNS = new String[]{
            "_id", COLUMN_CONTACT, Contact.COLUMN_FIRSTNAME, Contact.COLUMN_LASTNAME, Contact.COLUMN_SALUTATION,
            Contact.COLUMN_PHOTO, COLUMN_EMAIL_ADDRESS, COLUMN_ENTRY_TYPE};

    /**
     * Matches the text anywhere in first name, last name or address; "" matches everything.
     */
    private static final String APP_CONTACTS_QUERY = String.format(Locale.US,
            "SELECT `%1$s`.`%3$s` AS `_id`, `%1$s`.`%4$s` AS `%4$s`, `%2$s`.`%5$s`, `%2$s`.`%6$s`, `%2$s`.`%7$s`, "
                    + "`%2$s`.`%8$s`, `%1$s`.`%9$s` AS `%9$s`, %10$d AS `%11$s` "
                    + "FROM `%1$s` JOIN `%2$s` ON `%2$s`.`%12$s` = `%1$s`.`%4$s` "
                    + "WHERE `%1$s`.`%9$s` <> ? AND (`%2$s`.`%5$s` LIKE ? OR `%2$s`.`%6$s` LIKE ? OR `%1$s`.`%9$s` LIKE ?) "
                    + "ORDER BY `%2$s`.`%6$s`, `%2$s`.`%5$s`, `%1$s`.`%9$s`",
            Contact.Email.TABLE_NAME, Contact.TABLE_NAME, Contact.Email.COLUMN_ID, Contact.Email.COLUMN_CONTACT,
            Contact.COLUMN_FIRSTNAME, Contact.COLUMN_LASTNAME, Contact.COLUMN_SALUTATION, Contact.COLUMN_PHOTO,
            Contact.Email.COLUMN_EMAIL_ADDRESS, ENTRY_TYPE_APP_CONTACT, COLUMN_ENTRY_TYPE, Contact.COLUMN_CONTACT_ID);

    /**
     * Read on each load, so a change of the selected address takes effect at the next load.
     */
    private final Provider<SelectedEmailAddress> selectedEmailAddressProvider;

    public ContactEmailsLoader(Context context, Provider<SelectedEmailAddress> selectedEmailAddressProvider) {
        // The Contact URI is both the loader's URI and the one the app contact cursor is notified
        // on, so a change to app contacts reloads the list.
        super(context, ContentUris.contentUri(Contact.class));
        this.selectedEmailAddressProvider = selectedEmailAddressProvider;
    }

    @Override
    public Cursor loadInBackground() {
        // An empty text becomes the pattern "%%", which matches any non-null value, so every app
        // contact with an address is listed.
        return loadCursor(getContext(), selectedEmailAddressProvider, "");
    }

    /**
     * Runs the query for the typed text; callable from any thread but the main thread.
     */
    public static Cursor loadCursor(Context context, Provider<SelectedEmailAddress> selectedEmailAddressProvider,
                                    String constraint) {
        // Without a selected address, ownAddress is "", which only leaves out rows whose address
        // is empty.
        Optional<SelectedEmailAddress> selected = selectedEmailAddressProvider.get();
        String ownAddress = selected.isPresent() ? selected.get().value : "";
        // For example, the typed text "an" becomes "%an%", matching any value that contains "an".
        String like = "%" + constraint + "%";

        Cursor appContacts;
        // getHelper and releaseHelper keep a reference count on the shared helper.
        MailDatabase mailDatabase = OpenHelperManager.getHelper(context, MailDatabase.class);
        try {
            appContacts = mailDatabase.getReadableDatabase().rawQuery(APP_CONTACTS_QUERY,
                    new String[]{ownAddress, like, like, like});
            appContacts.setNotificationUri(context.getContentResolver(), ContentUris.contentUri(Contact.class));
            // Runs the query now, while the helper is still held.
            appContacts.getCount();
        } finally {
            // Pairs with getHelper above.
            OpenHelperManager.releaseHelper();
        }

        Set<String> listed = new HashSet<>();
        // The own address is added first, so an Android contact with the same address in any
        // letter case is not suggested.
        listed.add(ownAddress.toLowerCase(Locale.ROOT));
        int addressIndex = appContacts.getColumnIndex(COLUMN_EMAIL_ADDRESS);
        // Collects the app addresses in lower case, so Android entries that differ only in case
        // are treated as duplicates.
        while (appContacts.moveToNext()) {
            String address = appContacts.getString(addressIndex);
            if (address != null) {
                listed.add(address.toLowerCase(Locale.ROOT));
            }
        }
        // Moves back before the first row, where a fresh cursor starts, after the walk above left
        // it past the end.
        appContacts.moveToPosition(-1);

        // The notification URI is set only on the app part.
        return new MergeCursor(new Cursor[]{appContacts, loadAndroidContacts(context, like, listed)});
    }

    /**
     * Android contacts whose display name or address contains the text. Without the contacts
     * permission, or when the query fails, the cursor is empty.
     */
    private static Cursor loadAndroidContacts(Context context, String like, Set<String> listed) {
        // Stays empty when the query throws or returns null, so the merge always gets a cursor.
        MatrixCursor result = new MatrixCursor(COLUMNS);
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Email._ID,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Email.ADDRESS};
        // Both LIKE arguments get the same pattern; the result is sorted by display name.
        String selection = ContactsContract.CommonDataKinds.Email.DISPLAY_NAME + " LIKE ? OR "
                + ContactsContract.CommonDataKinds.Email.ADDRESS + " LIKE ?";
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    projection, selection, new String[]{like, like},
                    ContactsContract.CommonDataKinds.Email.DISPLAY_NAME + " ASC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Index 3 is ADDRESS in the projection above; 0 is _ID, 1 is CONTACT_ID and 2
                    // is DISPLAY_NAME.
                    String address = cursor.getString(3);
                    // add returns false for an address already in the set, so the entry is
                    // skipped. The same check drops repeats within the Android results: when two
                    // contacts share an address, only the first by display name is kept.
                    if (address == null || !listed.add(address.toLowerCase(Locale.ROOT))) {
                        continue;
                    }
                    // Fills the row in COLUMNS order: the display name goes to firstname, and
                    // lastname, salutation and photo are empty strings.
                    result.addRow(new Object[]{cursor.getLong(0), cursor.getLong(1), cursor.getString(2), "", "",
                            "", address, ENTRY_TYPE_ANDROID_CONTACT});
                }
            }
        } catch (RuntimeException e) {
            // SecurityException without READ_CONTACTS
            LOG.info("android contacts not available: {}", e.getMessage());
        } finally {
            // The rows were copied into the MatrixCursor, so the source cursor can be closed
            // before it is returned.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
