/*
 * Maps content URIs to SQLite tables through the ContentUri values, each registered once in a
 * shared static UriMatcher. Every operation borrows the MailDatabase helper from OpenHelperManager
 * and releases it in a finally block, calls SQLiteDatabase directly, and notifies the content
 * resolver about the URI only when rows changed. For an item URI that carries an id, delete,
 * update and query ignore the caller's selection and act only on that "_id". Otherwise they pass
 * the caller's selection through unchanged.
 */
package de.elnonix.mail.content;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class MailContentProvider extends ContentProvider {
    private static final Logger LOG = LoggerFactory.getLogger(MailContentProvider.class.getSimpleName());
    private static final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Runs once when the class loads. The matcher's path for each value is tableName followed
        // by idTypeToken, and a match returns that value's code, which getContentUriFromCode turns
        // back into the ContentUri.
        for (final ContentUri contentUri : ContentUri.values()) {
            mUriMatcher.addURI(contentUri.authority,
                    contentUri.tableName + contentUri.idTypeToken,
                    contentUri.code);
        }
    }

    @Override
    public String getType(final Uri uri) {
        final ContentUri contentUri = ContentUri.getContentUriFromCode(mUriMatcher.match(uri));
        return contentUri.getType();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int ret = 0;
        final UriMatcher uriMatcher = mUriMatcher;
        final ContentUri contentUri = ContentUri.getContentUriFromCode(uriMatcher.match(uri));
        // Each getHelper must be paired with releaseHelper. The finally block below ensures this
        // even when the database call throws.
        final MailDatabase mailDatabase = (MailDatabase) OpenHelperManager.getHelper(getContext(), MailDatabase.class);

        try {
            // Gets the database in write mode
            final SQLiteDatabase db = mailDatabase.getWritableDatabase();

            final String tableName = ContentUri.getContentUriFromCode(uriMatcher.match(uri)).tableName;
            final String id = contentUri.parseId(uri);

            // A URI without an id, or one whose ContentUri is not an item, deletes by the caller's
            // selection. An item URI such as ".../42" deletes only the row whose _id is 42.
            if(TextUtils.isEmpty(id) || !contentUri.isItem) {
                ret = db.delete(tableName, selection, selectionArgs);

                // Observers are notified only if at least one row was removed, so a delete that
                // matches nothing triggers no refresh.
                if(ret > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
            } else {
                ret = db.delete(tableName, "_id = ?", new String[]{String.valueOf(id)});

                if(ret > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
            }

        } finally {
            // Make sure that connections are always cleaned up
            OpenHelperManager.releaseHelper();
        }

        return ret;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final MailDatabase mailDatabase = (MailDatabase) OpenHelperManager.getHelper(getContext(), MailDatabase.class);
        try {
            // Gets the database in write mode
            final SQLiteDatabase db = mailDatabase.getWritableDatabase();

            final String tableName = ContentUri.getContentUriFromCode(mUriMatcher.match(uri)).tableName;

            // SQLiteDatabase.insert returns -1 on failure. The Uri below is built either way, so a
            // failed insert returns the URI with -1 appended and sends no notification.
            final long newRowId = db.insert(tableName, null, values);

            if(newRowId > -1) {
                getContext().getContentResolver().notifyChange(uri, null);
            }

            return ContentUris.withAppendedId(uri, newRowId);
        } finally {
            // Make sure that connections are always cleaned up
            OpenHelperManager.releaseHelper();
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int successfulInserts = 0;
        final MailDatabase mailDatabase = (MailDatabase) OpenHelperManager.getHelper(getContext(), MailDatabase.class);

        try {
            final SQLiteDatabase db = mailDatabase.getWritableDatabase();

            String tableName = ContentUri.getContentUriFromCode(mUriMatcher.match(uri)).tableName;

            try {
                // All rows go into one transaction. A row whose insert returns -1 is only left
                // uncounted and does not stop the loop: with 5 values and one rejected, 4 are
                // committed and 4 is returned. If an exception is thrown, setTransactionSuccessful
                // is skipped and endTransaction rolls back the batch.
                db.beginTransaction();

                for(ContentValues value : values) {
                    if(db.insert(tableName, null, value) != -1) {
                        successfulInserts++;
                    }
                }
                db.setTransactionSuccessful();

            } finally {
                db.endTransaction();
            }

            // One notification covers the whole batch instead of one per row.
            if(successfulInserts > 0) {
                getContext().getContentResolver().notifyChange(uri,null);
            }

        } finally {
            // Make sure that connections are always cleaned up
            OpenHelperManager.releaseHelper();
        }
        return successfulInserts;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        final ContentUri contentUri = ContentUri.getContentUriFromCode(mUriMatcher.match(uri));
        LOG.info("selection is {} with args {}", selection, StringUtils.join(selectionArgs, ','));
        final MailDatabase mailDatabase = (MailDatabase) OpenHelperManager.getHelper(getContext(), MailDatabase.class);

        try {
            final SQLiteDatabase db = mailDatabase.getReadableDatabase();
            final String id = contentUri.parseId(uri);

            if (TextUtils.isEmpty(id) || !contentUri.isItem) {
                cursor = db.query(contentUri.tableName, projection, selection, selectionArgs, null, null, sortOrder);
            } else {
                // return only the item if asked
                cursor = db.query(contentUri.tableName, null, "_id = ?", new String[]{id}, null, null, null);
            }
            if(cursor != null) {
                LOG.debug("Query {}, size: {}", uri, cursor.getCount());
                // Registers the cursor for this URI, so the notifyChange calls made by insert,
                // update, delete and bulkInsert on the same URI can prompt its observers to
                // reload.
                cursor.setNotificationUri(getContext().getContentResolver(),uri);
            }
            return cursor;
        } finally {
            // Make sure that connections are always cleaned up
            OpenHelperManager.releaseHelper();
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int ret = 0;
        final ContentUri contentUri = ContentUri.getContentUriFromCode(mUriMatcher.match(uri));
        final MailDatabase mailDatabase = (MailDatabase) OpenHelperManager.getHelper(getContext(), MailDatabase.class);
        try {
            final SQLiteDatabase db = mailDatabase.getWritableDatabase();
            final String id = contentUri.parseId(uri);

            if(TextUtils.isEmpty(id) || !contentUri.isItem) {
                ret = db.update(contentUri.tableName, values, selection, selectionArgs);

                if(ret > 0)  {
                    LOG.debug("Updated {}, size: {}", uri, ret);
                    // Unlike the other write methods, update passes syncToNetwork as true in its
                    // notification.
                    getContext().getContentResolver().notifyChange(uri, null, true);
                }
            } else {
                ret = db.update(contentUri.tableName, values, "_id = ?", new String[]{id});

                if(ret > 0)  {
                    LOG.debug("Updated {}, size: {}", uri, ret);
                    getContext().getContentResolver().notifyChange(uri, null, true);
                }
            }
        } finally {
            // Make sure that connections are always cleaned up
            OpenHelperManager.releaseHelper();
        }

        return ret;
    }

    @Override
    public boolean onCreate() {
        // There is no setup here, because each operation obtains and releases the database helper
        // on its own.
        return true;
    }
}
