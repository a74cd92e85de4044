/*
 * Serves contacts from a cursor and groups them by first letter through an indexer on the
 * sort_name column. The no-argument form stands for no data: it gives a count of zero, no rows and
 * an empty section letter.
 */
package de.elnonix.mail.model;

import android.database.Cursor;

import de.elnonix.mail.widget.AlphabetIndexer;

public class ContactRepositoryContentImpl implements ContactRepositoryContent {

    private final Cursor cursor;
    private final AlphabetIndexer indexer;

    public ContactRepositoryContentImpl(Cursor cursor) {
        this.cursor = cursor;
        // The section alphabet is "#" followed by A to Z.
        indexer = new AlphabetIndexer(cursor, cursor.getColumnIndex("sort_name"),
                "#ABCDEFGHIJKLMNOPQRSTUVWXYZ");
    }

    public ContactRepositoryContentImpl() {
        this.cursor = null;
        indexer = null;
    }

    @Override
    public boolean hasContentForPosition(int position) {
        return cursor != null && cursor.moveToPosition(position);
    }

    @Override
    public ContactModel getContentAtPosition(int position) {
        if (cursor != null && cursor.moveToPosition(position)) {
            return ContactModel.fromCursor(cursor);
        } else {
            return null;
        }
    }

    @Override
    public boolean isEmpty() {
        // Without a cursor this is false, even though getCount() returns 0.
        return cursor != null && cursor.getCount() == 0;
    }

    @Override
    public void dismiss() {
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public Cursor getRawData() {
        return cursor;
    }

    @Override
    public void updateData(Cursor cursor) {

    }

    @Override
    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public String getSectionLetter(int position) {
        if (indexer == null) {
            return "";
        }
        int section = indexer.getSectionForPosition(position);
        return (String) indexer.getSections()[section];
    }

    /**
     * Works on the cursor's current row rather than on the argument, so the cursor must already
     * sit on the row in question. It steps back one row to read the previous section, then steps
     * forward again to restore the position. A row opens a section when its section index is above
     * the previous one, with the first row compared against -1. This holds only for lists of more
     * than six rows.
     */
    @Override
    public boolean isNewSection(int position) {
        if (cursor != null && indexer != null) {
            int prevSection = -1;
            if (cursor.getPosition() > 0 && cursor.moveToPrevious()) {
                prevSection = indexer.getSectionForPosition(cursor.getPosition());
                cursor.moveToNext();
            }
            return indexer.getSectionForPosition(cursor.getPosition()) > prevSection &&
                    cursor.getCount() > 6;
        } else {
            return false;
        }
    }
}
