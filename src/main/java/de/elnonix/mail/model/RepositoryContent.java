/*
 * Position-based access to rows behind a cursor. It also exposes the raw cursor, a count, an
 * emptiness check and dismiss for releasing the data.
 */
package de.elnonix.mail.model;

import android.database.Cursor;

public interface RepositoryContent<T> {
    boolean hasContentForPosition(int position);

    T getContentAtPosition(int position);

    boolean isEmpty();

    void dismiss();

    Cursor getRawData();

    void updateData(Cursor cursor);

    int getCount();
}
