/*
 * Reads the navigation's account list through one raw SQL query on the mail database and returns
 * the cursor, ready to use, for CursorLoader to watch. The query joins each top-level account to
 * its folder rows to compute the unseen count. The cursor is notified on the EmailAccount URI.
 */
package de.elnonix.mail.content.loaders;

import android.content.Context;
import android.database.Cursor;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.Folder;

import java.util.Locale;

/**
 * Loads the mail accounts for the navigation's account list in sort_index order: every column of
 * email_account plus "unseen", the unseen count of the account's inbox (0 without one). Aliases
 * and alternative senders, the rows with a parent, are left out.
 */
public class EmailAccountsLoader extends CursorLoader {

    /**
     * Alias of the computed unseen column, for readers of the cursor.
     */
    public static final String COLUMN_UNSEEN = "unseen";

    /**
     * The subquery sums unseen over the account's inbox-flagged folder rows; SUM over no rows
     * gives NULL, which IFNULL turns into 0. For example, an inbox with 3 unseen gives 3, and two
     * inbox-flagged rows with 3 and 2 give 5.
     */
    private static final String QUERY = String.format(Locale.US,
            "SELECT `%1$s`.*, IFNULL((SELECT SUM(`%2$s`.`%3$s`) FROM `%2$s` WHERE `%2$s`.`%4$s` = `%1$s`.`%5$s` AND `%2$s`.`%6$s` = 1), 0) AS `%7$s` "
                    + "FROM `%1$s` WHERE `%1$s`.`%8$s` IS NULL ORDER BY `%1$s`.`%9$s` ASC",
            EmailAccount.TABLE_NAME, Folder.TABLE_NAME, Folder.COLUMN_UNSEEN, Folder.COLUMN_EMAIL,
            EmailAccount.COLUMN_EMAIL, Folder.COLUMN_IS_INBOX_FOLDER, COLUMN_UNSEEN,
            EmailAccount.COLUMN_PARENT, EmailAccount.COLUMN_SORT_INDEX);

    public EmailAccountsLoader(Context context) {
        super(context, ContentUris.contentUri(EmailAccount.class));
    }

    @Override
    public Cursor loadInBackground() {
        // The helper is held only while the query runs.
        MailDatabase mailDatabase = OpenHelperManager.getHelper(getContext(), MailDatabase.class);
        try {
            Cursor cursor = mailDatabase.getReadableDatabase().rawQuery(QUERY, null);
            cursor.setNotificationUri(getContext().getContentResolver(), getUri());
            // Runs the query now, while the helper is still held.
            cursor.getCount();
            return cursor;
        } finally {
            // Pairs with getHelper above.
            OpenHelperManager.releaseHelper();
        }
    }
}
