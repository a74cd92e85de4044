/*
 * Feeds a view pager from a database cursor, one fragment per row, and takes the page count from
 * the cursor. Two observers tie the adapter to its cursor. Data set events set mDataValid and
 * refresh the pages. Content events lead to a requery when that is enabled. swapCursor moves both
 * observers from the old cursor to the new one, and changeCursor also closes the old cursor.
 */
package de.elnonix.mail.adapters;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pager adapter over a cursor: page n shows the fragment that {@link #getItem(Cursor, int)} builds
 * from row n. Like CursorAdapter it follows its cursor's data set, re-queries it on content changes
 * when autoRequery is set, and closes a replaced cursor in {@link #changeCursor(Cursor)}.
 */
public abstract class CursorPagerAdapter extends FragmentStatePagerAdapter {

    protected final Context mContext;
    protected Cursor mCursor;
    protected boolean mDataValid;
    /**
     * Index of the _id column, or -1 without a cursor; getColumnIndexOrThrow makes a cursor
     * without _id fail in the constructor or in swapCursor.
     */
    protected int mRowIDColumn;

    private final boolean mAutoRequery;
    private final ChangeObserver mChangeObserver = new ChangeObserver();
    private final DataSetObserver mDataSetObserver = new CursorDataSetObserver();

    public CursorPagerAdapter(FragmentManager fm, Context context, Cursor cursor, boolean autoRequery) {
        super(fm);
        mContext = context;
        mAutoRequery = autoRequery;
        mCursor = cursor;
        mDataValid = cursor != null;
        mRowIDColumn = mDataValid ? cursor.getColumnIndexOrThrow("_id") : -1;
        if (cursor != null) {
            cursor.registerContentObserver(mChangeObserver);
            cursor.registerDataSetObserver(mDataSetObserver);
        }
    }

    /**
     * Builds the page for the row the cursor is moved to.
     */
    public abstract Fragment getItem(Cursor cursor, int position);

    @Override
    public Fragment getItem(int position) {
        if (!mDataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        // The abstract getItem reads the row the cursor stands on, so the cursor must be moved
        // first; a position past the last row throws here instead of building a page from the
        // wrong row.
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        return getItem(mCursor, position);
    }

    @Override
    public int getCount() {
        // A null or invalidated cursor gives an empty pager instead of throwing.
        return mDataValid && mCursor != null ? mCursor.getCount() : 0;
    }

    public Cursor getCursor() {
        return mCursor;
    }

    /**
     * Replaces the cursor and closes the old one. Null empties the pager.
     */
    public void changeCursor(Cursor cursor) {
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    /**
     * Replaces the cursor and returns the old one unclosed (null when it is the same cursor).
     */
    public Cursor swapCursor(Cursor newCursor) {
        // Passing the current cursor again returns null, so changeCursor never closes the cursor
        // still in use.
        if (newCursor == mCursor) {
            return null;
        }
        Cursor oldCursor = mCursor;
        if (oldCursor != null) {
            // The observers are removed before mCursor changes, so later events from the old
            // cursor no longer touch mDataValid or refresh the pager.
            oldCursor.unregisterContentObserver(mChangeObserver);
            oldCursor.unregisterDataSetObserver(mDataSetObserver);
        }
        mCursor = newCursor;
        if (newCursor != null) {
            newCursor.registerContentObserver(mChangeObserver);
            newCursor.registerDataSetObserver(mDataSetObserver);
            mRowIDColumn = newCursor.getColumnIndexOrThrow("_id");
            mDataValid = true;
        } else {
            mRowIDColumn = -1;
            mDataValid = false;
        }
        // The pager is told only after mCursor, mRowIDColumn and mDataValid all describe the new
        // cursor, because getCount reads them.
        notifyDataSetChanged();
        return oldCursor;
    }

    /**
     * Called when the cursor's content changed; re-queries it when autoRequery is set.
     */
    @SuppressWarnings("deprecation")
    protected void onContentChanged() {
        if (mAutoRequery && mCursor != null && !mCursor.isClosed()) {
            // requery returns false on failure, which marks the data invalid, so getCount then
            // reports zero pages.
            mDataValid = mCursor.requery();
        }
    }

    private class ChangeObserver extends ContentObserver {
        ChangeObserver() {
            // The Handler is bound to the looper of the thread that builds the adapter, and
            // onChange runs there; on a thread without a looper this constructor throws.
            super(new Handler());
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Changes made through this cursor itself also lead to onContentChanged.
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            onContentChanged();
        }
    }

    private class CursorDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            mDataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            mDataValid = false;
            notifyDataSetChanged();
        }
    }
}
