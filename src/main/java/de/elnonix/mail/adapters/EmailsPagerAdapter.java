/*
 * Pages through the e-mails in a cursor, one ReadEmailFragment per row, each built with the
 * adapter's folder. getItem records each row's _id against the position its fragment was created
 * for. getItemPosition uses that record to keep a fragment only while the cursor still holds the
 * same mail at that position. setPrimaryItem, together with setCurrentlyViewedPosition and the
 * activity start and stop calls, tells fragments when the user starts and stops viewing them, and
 * tracks the last fragment that accepted.
 */
package de.elnonix.mail.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.fragments.ReadEmailFragment;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Emails page adapter
 */
public class EmailsPagerAdapter extends CursorPagerAdapter {

    /**
     * Maps a mail's _id to the page position its fragment was created at.
     */
    private Map<String, Integer> pageIndexes = new HashMap<>();
    private final Folder folder;
    private ReadEmailFragment lastViewedFragment;

    private int currentlyViewedPosition;
    private boolean positionChanged = true;


    public EmailsPagerAdapter(FragmentManager fm, Context context, Cursor cursor, Folder folder) {
        super(fm, context, cursor, false);
        this.folder = folder;
    }

    @Override
    public Fragment getItem(Cursor cursor, int position) {
        pageIndexes.put(getMailHashFromCursor(cursor), position);
        return ReadEmailFragment.newInstance(cursor, folder);
    }

    @Override
    public int getItemPosition(Object object) {
        ReadEmailFragment fragment = (ReadEmailFragment) object;
        if (pageIndexes.containsKey(fragment.getMailHashId())) {
            int position = pageIndexes.get(fragment.getMailHashId());
            int currentCursorPosition = mCursor.getPosition();
            // Example: a fragment made for position 3 stays if row 3 still has its _id. If the
            // rows have shifted, the entry is dropped, the cursor is moved back to where it was,
            // and POSITION_NONE lets the pager rebuild the page.
            if (mCursor.moveToPosition(position) && StringUtils.equals(fragment.getMailHashId(), getMailHashFromCursor(mCursor))) {
                return POSITION_UNCHANGED;
            } else {
                pageIndexes.remove(fragment.getMailHashId());
                mCursor.moveToPosition(currentCursorPosition);
            }
        }

        return POSITION_NONE;
    }

    private String getMailHashFromCursor(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("_id"));
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        if (object != null) {
            ReadEmailFragment fragment = (ReadEmailFragment) object;
            fragment.setUserVisibleHint(true);
            // positionChanged starts true, so the first primary page is started. It is cleared
            // only when setUserStartedViewing returns true, so a refused start is retried on the
            // next setPrimaryItem call.
            if (positionChanged) {
                if (lastViewedFragment != null) {
                    lastViewedFragment.setUserStoppedViewing();
                }
                if (fragment.setUserStartedViewing()) {
                    lastViewedFragment = fragment;
                    positionChanged = false;
                }
            }
        }
    }

    public void setCurrentlyViewedPosition(final int currentlyViewedPosition) {
        if (this.currentlyViewedPosition != currentlyViewedPosition) {
            this.positionChanged = true;
            this.currentlyViewedPosition = currentlyViewedPosition;
        }
    }

    public void setActivityStarted() {
        if (this.lastViewedFragment != null) {
            this.lastViewedFragment.setUserStartedViewing();
        }
    }

    public void setActivityStopped() {
        if (this.lastViewedFragment != null) {
            this.lastViewedFragment.setUserStoppedViewing();
        }
    }
}
