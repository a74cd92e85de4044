/*
 * Builds the navigation's folder list for the selected account as a merge of three cursors that
 * share the folder table's columns. The system folder rows come from the table; if there are none,
 * that cursor is returned alone. Otherwise two counts give the outbox badge, a local row is added
 * for the outbox while it has mails, and a fixed entry for the own folders closes the list. The
 * outbox part is notified on the Mail URI, so changes to mails reload the list as well as changes
 * to folders.
 */
package de.elnonix.mail.content.loaders;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.base.Optional;

import de.elnonix.mail.R;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.PendingMailAction;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads the navigation's folder rows of the selected account: its visible system folders in
 * sort_index order, then the local outbox while it holds mails, then the "OWN_FOLDERS" entry that
 * opens the list of the account's own folders. Every row has all columns of the folder table, so
 * new Folder(cursor) reads any of them. An account without folder rows, or no selected account,
 * gives an empty cursor.
 */
public class FolderLoader extends CursorLoader {

    private static final Logger LOG = LoggerFactory.getLogger(FolderLoader.class.getSimpleName());

    /**
     * _id and folder_id of the entry that opens the own folders.
     */
    public static final String OWN_FOLDERS = "OWN_FOLDERS";

    /**
     * Selects every column, so getColumnNames below gives the full folder column set that localRow
     * fills.
     */
    private static final String FOLDER_QUERY = String.format(Locale.US,
            "SELECT * FROM `%1$s` WHERE `%2$s` = ? AND `%3$s` = 1 AND `%4$s` = 0 ORDER BY `%5$s` ASC",
            Folder.TABLE_NAME, Folder.COLUMN_EMAIL, Folder.COLUMN_IS_SYSTEM_FOLDER, Folder.COLUMN_IS_HIDDEN,
            Folder.COLUMN_SORT_INDEX);

    /**
     * Counts the account's mails stored under the local outbox folder id.
     */
    private static final String OUTBOX_MAILS_QUERY = String.format(Locale.US,
            "SELECT COUNT(*) FROM `%1$s` WHERE `%2$s` = ? AND `%3$s` = ?",
            Mail.TABLE_NAME, Mail.COLUMN_EMAIL, Mail.COLUMN_FOLDER_ID);

    /**
     * Counts the account's pending actions of type SEND, matched by the enum name.
     */
    private static final String PENDING_SENDS_QUERY = String.format(Locale.US,
            "SELECT COUNT(*) FROM `%1$s` WHERE `%2$s` = ? AND `%3$s` = ?",
            PendingMailAction.TABLE_NAME, PendingMailAction.COLUMN_EMAIL, PendingMailAction.COLUMN_PENDING_ACTION);

    /**
     * The database is passed in rather than taken from OpenHelperManager, so there is no helper to
     * release here.
     */
    private final MailDatabase mailDatabase;
    private final Provider<SelectedEmailAddress> selectedEmailAddressProvider;

    public FolderLoader(Context context, MailDatabase mailDatabase,
                        Provider<SelectedEmailAddress> selectedEmailAddressProvider) {
        super(context, ContentUris.contentUri(Folder.class));
        this.mailDatabase = mailDatabase;
        this.selectedEmailAddressProvider = selectedEmailAddressProvider;
    }

    @Override
    public Cursor loadInBackground() {
        Optional<SelectedEmailAddress> selectedEmailAddress = selectedEmailAddressProvider.get();
        // No address matches no folder row.
        String email = selectedEmailAddress.isPresent() ? selectedEmailAddress.get().value : "";

        SQLiteDatabase db = mailDatabase.getReadableDatabase();
        // Notified on the Folder URI, the loader's URI.
        Cursor folders = db.rawQuery(FOLDER_QUERY, new String[]{email});
        folders.setNotificationUri(getContext().getContentResolver(), getUri());
        // With no system folders there is neither an outbox row nor an own-folders entry.
        if (folders.getCount() == 0) {
            return folders;
        }

        // Both MatrixCursors reuse these names, so the MergeCursor sees the same column layout in
        // all three parts.
        String[] columns = folders.getColumnNames();

        // Outbox mails that already have a pending send action are not counted, as in
        // FolderDataProvider: 5 outbox mails with 2 pending sends give 3.
        long outboxMails = DatabaseUtils.longForQuery(db, OUTBOX_MAILS_QUERY,
                new String[]{email, Folder.FOLDER_ID_OUTBOX});
        long pendingSends = DatabaseUtils.longForQuery(db, PENDING_SENDS_QUERY,
                new String[]{email, PendingMailAction.Action.SEND.name()});
        // Clamped at 0: 1 outbox mail with 3 pending sends gives 0, not -2.
        int outboxCount = (int) Math.max(0, outboxMails - pendingSends);
        LOG.debug("{} folders, {} outbox mails, {} pending sends", folders.getCount(), outboxMails, pendingSends);

        MatrixCursor outbox = new MatrixCursor(columns);
        // The row depends on the raw mail count, so 2 outbox mails with 2 pending sends still show
        // the outbox with a count of 0.
        if (outboxMails > 0) {
            // The outbox goes after the system folders: with 4 folder rows its sortIndex is 4. Its
            // count fills both unseen and messages.
            outbox.addRow(localRow(columns, Folder.generateId(email, Folder.FOLDER_ID_OUTBOX),
                    Folder.FOLDER_ID_OUTBOX, getContext().getString(R.string.outbox), email, true,
                    outboxCount, folders.getCount()));
        }
        // The outbox count follows the mail table.
        outbox.setNotificationUri(getContext().getContentResolver(), ContentUris.contentUri(Mail.class));

        MatrixCursor ownFolders = new MatrixCursor(columns);
        // Not a system folder, with count 0 and sortIndex one past the outbox: with 4 folder rows
        // it gets 5, whether or not the outbox row exists.
        ownFolders.addRow(localRow(columns, OWN_FOLDERS, OWN_FOLDERS, getContext().getString(R.string.my_folders),
                email, false, 0, folders.getCount() + 1));

        // Registering the loader's observer on the merged cursor reaches each part, so a
        // notification on either URI reloads the list.
        return new MergeCursor(new Cursor[]{folders, outbox, ownFolders});
    }

    /**
     * A row for an entry that has no folder table row. Columns not named here are 0, or null for
     * text columns.
     */
    private static Object[] localRow(String[] columns, String hashId, String folderId, String title, String email,
                                     boolean isSystemFolder, int count, int sortIndex) {
        // One slot per column, in the order of the names taken from the folder query.
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            switch (columns[i]) {
                case Folder.COLUMN_HASH_ID:
                    row[i] = hashId;
                    break;
                case Folder.COLUMN_FOLDER_ID:
                    row[i] = folderId;
                    break;
                case Folder.COLUMN_TITLE:
                    row[i] = title;
                    break;
                case Folder.COLUMN_EMAIL:
                    row[i] = email;
                    break;
                case Folder.COLUMN_IS_SYSTEM_FOLDER:
                    row[i] = isSystemFolder ? 1 : 0;
                    break;
                case Folder.COLUMN_UNSEEN:
                case Folder.COLUMN_MESSAGES:
                    // Both counts get the same value, so the outbox shows one number whichever
                    // column is read.
                    row[i] = count;
                    break;
                case Folder.COLUMN_SORT_INDEX:
                    row[i] = sortIndex;
                    break;
                case Folder.COLUMN_SORT_COLUMN:
                case Folder.COLUMN_SORT_ORDER:
                case Folder.COLUMN_DELIMITER:
                // A null parent reads back through new Folder(cursor) as a null parent, as for a
                // top-level folder.
                case Folder.COLUMN_PARENT:
                    row[i] = null;
                    break;
                default:
                    // Covers the remaining integer and flag columns, such as depth, recent,
                    // isHidden, emptyable and numberOfChildren, so all those flags read as false.
                    row[i] = 0;
                    break;
            }
        }
        return row;
    }
}
