/*
 * Runs a subclass's loadInBackground on the loader thread, keeps the latest cursor and hands it to
 * the UI while the loader is started. An observer registered on every loaded cursor marks the
 * loader as changed, which causes a reload, right away when started and on the next start
 * otherwise. The cursor that is kept is the only open one: a cursor that is replaced, cancelled,
 * delivered after reset or held at reset is closed.
 */
package de.elnonix.mail.content.loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Base of the loaders that build their cursor themselves in loadInBackground. The cursor a load
 * returns is filled on the loader thread and watched: a change notified on it (for example through
 * setNotificationUri with getUri) marks the loader as changed and loads again. Cursors are closed
 * when replaced, cancelled or reset.
 */
public abstract class CursorLoader extends AsyncTaskLoader<Cursor> {

    /**
     * One observer serves every cursor; on a change it calls onContentChanged, which reloads when
     * started or sets the flag that takeContentChanged reads.
     */
    private final ForceLoadContentObserver mObserver = new ForceLoadContentObserver();
    private final Uri mUri;
    private Cursor mCursor;

    /**
     * @param uri the content URI whose data the loader shows
     */
    public CursorLoader(Context context, Uri uri) {
        super(context);
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }

    @Override
    protected Cursor onLoadInBackground() {
        // The superclass calls the subclass's loadInBackground here.
        Cursor cursor = super.onLoadInBackground();
        if (cursor != null) {
            // Touching the count makes the cursor run its query here on the loader thread, not
            // later on the UI thread.
            cursor.getCount();
            // A change notified on this cursor reaches the loader through the observer.
            cursor.registerContentObserver(mObserver);
        }
        return cursor;
    }

    @Override
    public void deliverResult(Cursor cursor) {
        // Nobody will consume a result that arrives after reset, so it is closed here.
        if (isReset()) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }

        // The cursor is kept even while stopped, so onStartLoading can deliver it again without a
        // query.
        Cursor old = mCursor;
        mCursor = cursor;

        // While stopped, the new cursor is only stored; it reaches the UI on the next start.
        if (isStarted()) {
            super.deliverResult(cursor);
        }

        // The old cursor is closed only after the new one is delivered.
        if (old != null && old != cursor && !old.isClosed()) {
            // onStartLoading delivers mCursor itself again, so the same object comes back here and
            // must not be closed.
            old.close();
        }
    }

    @Override
    protected void onStartLoading() {
        // Shows the cached cursor at once, before any reload finishes.
        if (mCursor != null) {
            deliverResult(mCursor);
        }

        // Reload if content changed while stopped, or if nothing is cached yet.
        if (takeContentChanged() || mCursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // A load still running is cancelled; its result then goes to onCanceled instead of
        // deliverResult.
        cancelLoad();
    }

    @Override
    public void onCanceled(Cursor cursor) {
        // The cancelled result is never delivered, so it is closed here.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Cancels a running load before the kept cursor is closed.
        onStopLoading();

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        // Cleared so that the next start loads again rather than delivering a closed cursor.
        mCursor = null;
    }
}
