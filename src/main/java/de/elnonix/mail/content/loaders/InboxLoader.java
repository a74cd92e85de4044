/*
 * Loads one page of mail rows for a given account address and folder from the local database on a
 * background thread and hands the cursor to the loader framework. The SQL is built from a fixed
 * template whose tokens loadInBackground fills with an optional search filter and, for the outbox
 * folder, a join that hides mails with a pending action. The returned cursor watches the mail
 * content URI, so a change notification triggers a reload. deliverResult, onStartLoading,
 * onCanceled and onReset share one cached cursor and close it when it is replaced, cancelled or
 * reset.
 */
package de.elnonix.mail.content.loaders;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.Mail;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InboxLoader extends AsyncTaskLoader<Cursor> {

    private static final Logger LOG = LoggerFactory.getLogger(InboxLoader.class.getSimpleName());

    /**
     * Pairs each mail row with a short prefix of its plain body, exposed as column plain, skips
     * rows whose deleted flag is set and sorts newest send date first. The three ? parameters are
     * bound in this order: folder id, email, row limit. The {{...}} tokens pass through
     * String.format unchanged, and every one must be replaced before the query runs.
     */
    private static final String QUERY = String.format(Locale.US,
            "SELECT `%1$s`.*, (SELECT SUBSTR(`%2$s`.`%3$s`, 0, 150) FROM `%2$s` WHERE `%2$s`.`%5$s` = `%1$s`.`%4$s`) AS `%3$s` FROM `%1$s` {{outboxConstraint1}}WHERE `%1$s`.`%6$s` = ? AND `%1$s`.`%7$s` = ? AND `%1$s`.`%9$s` = 0 {{searchConstraint}}{{outboxConstraint2}}ORDER BY `%1$s`.`%8$s` DESC LIMIT ?",
            "mail", "mail_body", "plain", "_id", "mail_hash_id",
            "folder_id", "email", "send_date", "deleted");
    /**
     * Bundle key under which getSearchBundle stores the search text.
     */
    public static final String EXTRA_SEARCH_CONSTRAINTS = "de.elnonix.mail.content.loaders.extras.SEARCH_CONSTRAINTS";

    private final String mEmail;
    private final String mFolderId;
    private final int mLimit;
    private final Uri mUri;
    private final ForceLoadContentObserver mObserver = new ForceLoadContentObserver();
    /**
     * Raw search text; null or empty means no filter, and the configured limit applies.
     */
    private String mSearchConstraint;
    /**
     * Last delivered cursor, which this loader closes when it is replaced or on reset.
     */
    private Cursor mCursor;

    public static Bundle getSearchBundle(final String searchConstraints) {

        final Bundle bundle = new Bundle();

        // Null and empty input both become an empty string, so the bundle always holds the key.
        bundle.putString(EXTRA_SEARCH_CONSTRAINTS, TextUtils.isEmpty(searchConstraints) ? "" : searchConstraints);

        return bundle;
    }

    /**
     * Builds an AND clause that matches the text anywhere in subject, from, to or cc, and returns
     * an empty string for null or empty input, which removes the token. Single quotes are doubled
     * so the text stays one SQL literal, and %% gives a literal % wildcard. Example: o'k yields
     * LIKE '%o''k%' for each of the four columns.
     */
    public static String getSqlSearchConstraints(final String searchConstraint) {
        if (TextUtils.isEmpty(searchConstraint)) {
            return "";
        }

        return String.format(
                " AND (`%1$s`.`%2$s` LIKE '%%%3$s%%' OR `%1$s`.`%4$s` LIKE '%%%3$s%%' OR `%1$s`.`%5$s` LIKE '%%%3$s%%' OR `%1$s`.`%6$s` LIKE '%%%3$s%%') ",
                "mail", "subject", StringUtils.replace(searchConstraint, "'", "''"),
                "from", "to", "cc");
    }

    /**
     * additionalConstraints is the raw search text, not SQL; getSqlSearchConstraints turns it into
     * a clause at load time.
     */
    public InboxLoader(Context context, String email, String folderId, int limit, @Nullable String additionalConstraints) {
        super(context);

        mUri = ContentUris.contentUri(Mail.class);
        mEmail = email;
        mFolderId = folderId;
        mLimit = limit;
        mSearchConstraint = additionalConstraints;
    }

    @Override
    public Cursor loadInBackground() {
        MailDatabase mailDatabase = OpenHelperManager.getHelper(getContext(), MailDatabase.class);
        Cursor cursor;

        try {
            SQLiteDatabase sqLiteDatabase = mailDatabase.getReadableDatabase();
            boolean isSearched = !TextUtils.isEmpty(mSearchConstraint);
            // Both replacements must run before rawQuery; otherwise the literal {{...}} text would
            // reach SQLite.
            String query = setSqlOutboxConstraints(QUERY.replace("{{searchConstraint}}", getSqlSearchConstraints(mSearchConstraint)));

            // searches use a fixed limit instead of the configured one
            cursor = sqLiteDatabase.rawQuery(query, new String[]{mFolderId, mEmail, String.valueOf(isSearched ? 250 : mLimit)});
            if (cursor != null) {
                LOG.debug("Query {} size: {}, limit: {}", mFolderId, cursor.getCount(), isSearched ? 250 : mLimit);
                // Ties the cursor to the mail content URI, so a change notified on that URI
                // reaches the observer registered next, which marks the content as changed and
                // starts a reload.
                cursor.setNotificationUri(getContext().getContentResolver(), mUri);
                // getCount on a SQLite cursor runs the query and fills its window, so the work
                // stays on this background thread.
                cursor.getCount();
                registerContentObserver(cursor, mObserver);
            }
        } catch (final Exception e) {
            // Any failure returns an empty cursor with named columns instead of null, so consumers
            // see an empty list.
            return new MatrixCursor(new String[]{"_id", "id", "email", "store", "size", "folder_id", "received_date",
                    "send_date", "date_override", "unseen", "answered", "deleted",
                    "subject", "from", "replyto", "to", "cc", "bcc",
                    "has_attachment", "prio", "faxpages", "is_voicemail", "is_appointment",
                    "is_fax", "trusted_dialog_images", "is_sms", "answered_mail_hash_id",
                    "tracking_field_one", "tracking_field_two", "tracking_field_three", "tracking_check_id",
                    "mail_body_url", "MAIL_AD", "plain"}, 0);
        } finally {
            // Releases the helper taken by getHelper on every path, including the error return.
            OpenHelperManager.releaseHelper();
        }

        return cursor;
    }

    public String getSearchConstraint() {
        return mSearchConstraint;
    }

    public String setSqlOutboxConstraints(final String query) {
        // For the outbox folder, left-joins pending actions by mail id and keeps only mails that
        // have no pending action row.
        if ("_internal_OUTBOX_".equals(mFolderId)) {
            return query.replace("{{outboxConstraint1}}",
                    String.format("LEFT JOIN `%1$s` ON `%1$s`.`%2$s` = `%3$s`.`%4$s` ",
                            "pending_mail_action", "mail_hash_id",
                            "mail", "_id"))
                    .replace("{{outboxConstraint2}}",
                            String.format("AND `%1$s`.`%2$s` IS NULL ",
                                    "pending_mail_action", "mail_hash_id"));
        }
        return query.replace("{{outboxConstraint1}}", "").replace("{{outboxConstraint2}}", "");
    }

    void registerContentObserver(Cursor cursor, ContentObserver observer) {
        cursor.registerContentObserver(mObserver);
    }

    /**
     * A result that arrives after reset is closed and dropped. Otherwise the new cursor is cached
     * and passed on only while started. The previous cursor is closed after delivery, and only if
     * it is a different object that is still open, so redelivering the cached cursor does not
     * close it.
     */
    @Override
    public void deliverResult(Cursor cursor) {
        if (isReset()) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }

        Cursor old = mCursor;
        mCursor = cursor;

        if (isStarted()) {
            super.deliverResult(cursor);
        }

        if (old != null && old != cursor && !old.isClosed()) {
            old.close();
        }
    }

    @Override
    protected void onStartLoading() {
        // Hands back the cached cursor at once, then reloads if content changed while stopped or
        // nothing is cached yet.
        if (mCursor != null) {
            deliverResult(mCursor);
        }

        if (takeContentChanged() || mCursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(final Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Stops any load in flight before the cached cursor is closed and cleared, so the next
        // start queries again.
        onStopLoading();

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        mCursor = null;
    }

    public Uri getUri() {
        return mUri;
    }
}
