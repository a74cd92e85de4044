/*
 * Plain value holder for one email account row, read column by column from a cursor.
 */
package de.elnonix.mail.model;

import android.database.Cursor;

public class EmailAccountModel {

    /**
     * Filled from the _id column by fromCursor.
     */
    public final String email;
    public final String name;
    public final boolean deletable;

    private final String type;
    private final int sortIndex;
    /**
     * Read from the last_failed_connect column as a long.
     */
    private final long lastFailedConnectAttempt;

    public EmailAccountModel(String email,
                             String name,
                             boolean deletable,
                             String type,
                             int sortIndex,
                             long lastFailedConnectAttempt) {
        this.email = email;
        this.name = name;
        this.deletable = deletable;
        this.type = type;
        this.sortIndex = sortIndex;
        this.lastFailedConnectAttempt = lastFailedConnectAttempt;
    }

    /**
     * Reads the cursor's current row; a null cursor yields null instead of an exception. deletable
     * is true only when the stored int is exactly 1, so 0 or any other value reads as not
     * deletable.
     */
    public static EmailAccountModel fromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String _id = cursor.getString(cursor.getColumnIndex("_id"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        boolean deletable = cursor.getInt(cursor.getColumnIndex("deletable")) == 1;
        String type = cursor.getString(cursor.getColumnIndex("type"));
        int sortIndex = cursor.getInt(cursor.getColumnIndex("sort_index"));
        long lastFailedConnect = cursor.getLong(cursor.getColumnIndex("last_failed_connect"));
        return new EmailAccountModel(_id, name, deletable, type, sortIndex, lastFailedConnect);
    }
}
