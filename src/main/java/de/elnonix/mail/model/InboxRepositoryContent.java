/*
 * Serves inbox rows as mail list models. Checking a position moves the cursor, and reading takes
 * whatever row the cursor sits on, so the two calls must run in that order.
 */
package de.elnonix.mail.model;

import android.database.Cursor;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InboxRepositoryContent implements MailRepositoryContent {

    private final Cursor cursor;

    public InboxRepositoryContent(Cursor cursor) {
        this.cursor = cursor;

    }

    @Override
    public boolean hasContentForPosition(int position) {
        // Needs a non-null cursor, as do getContentAtPosition and getCount.
        return cursor.moveToPosition(position);
    }

    @Override
    public MailListModel getContentAtPosition(int position) {
        // cursor is expected to be at the correct position already, see hasContentForPosition()
        return MailListModel.fromCursor(cursor);
    }

    @Override
    public boolean isEmpty() {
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
        return cursor.getCount();
    }

    @Override
    public int hashCode() {
        // Hashes the wrapped cursor only, so two contents over the same cursor object hash alike.
        return new HashCodeBuilder(17, 37)
                .append(cursor)
                .toHashCode();
    }

    @Override
    public boolean isMailAdAtPosition(int position) {
        // Also leaves the cursor on that row; a row counts as an ad when its store column is
        // exactly "MAIL_AD".
        if (hasContentForPosition(position)) {
            return "MAIL_AD".equals(cursor.getString(cursor.getColumnIndex("store")));
        } else {
            return false;
        }
    }
}
