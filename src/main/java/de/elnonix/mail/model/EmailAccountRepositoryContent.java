/*
 * Serves email accounts from a cursor that can be swapped later; without a cursor it reports zero
 * rows and no content.
 */
package de.elnonix.mail.model;

import android.database.Cursor;

public class EmailAccountRepositoryContent implements RepositoryContent<EmailAccountModel> {
    private Cursor cursor;

    public EmailAccountRepositoryContent(Cursor cursor) {
        this.cursor = cursor;
    }

    public EmailAccountRepositoryContent() {
        cursor = null;
    }

    @Override
    public boolean hasContentForPosition(int position) {
        return cursor != null && cursor.moveToPosition(position);
    }

    @Override
    public EmailAccountModel getContentAtPosition(int position) {
        // Moving the cursor and reading it happen together, so the row read is the requested one;
        // out-of-range positions give null.
        if (cursor != null && cursor.moveToPosition(position)) {
            return EmailAccountModel.fromCursor(cursor);
        } else {
            return null;
        }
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

    /**
     * Replaces the cursor without closing the old one, so closing that one stays with the caller.
     */
    @Override
    public void updateData(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }
}
