/*
 * Serves folders from a cursor fixed at construction, building each Folder from the row the cursor
 * is moved to.
 */
package de.elnonix.mail.model;

import android.database.Cursor;

import de.elnonix.mail.content.entities.Folder;

public class FolderRepositoryContent implements RepositoryContent<Folder> {

    private final Cursor cursor;

    public FolderRepositoryContent(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public boolean hasContentForPosition(int position) {
        // Also returns false for a closed cursor, so callers can test a position safely before
        // reading it.
        return cursor != null && !cursor.isClosed() && cursor.moveToPosition(position);
    }

    @Override
    public Folder getContentAtPosition(int position) {
        cursor.moveToPosition(position);
        return new Folder(cursor);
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
        if (cursor != null) {
            return cursor.getCount();
        } else {
            return 0;
        }
    }
}
