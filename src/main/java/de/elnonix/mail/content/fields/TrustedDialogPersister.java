/*
 * Maps a TrustedDialog field to a string column using the dialog's own parcelToString and
 * unparcelFromString. It falls back to "{}" when the value being written is not a TrustedDialog,
 * and to a new TrustedDialog when the stored value is not a String.
 */
package de.elnonix.mail.content.fields;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;

import de.elnonix.mail.valueobjects.TrustedDialog;

import java.sql.SQLException;
import java.util.ArrayList;

public class TrustedDialogPersister extends StringType {

    private final static TrustedDialogPersister singleTon = new TrustedDialogPersister();

    public static TrustedDialogPersister getSingleton() {
        return singleTon;
    }

    protected TrustedDialogPersister() {
        super(SqlType.STRING, new Class[]{ArrayList.class });
    }


    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) throws SQLException {
        // instanceof is false for null, so a null field is written as "{}".
        if (javaObject instanceof TrustedDialog) {
            return ((TrustedDialog) javaObject).parcelToString();
        }

        return "{}";
    }

    @Override
    public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) throws SQLException {
        // A null column value also fails this check and produces a default TrustedDialog.
        if (sqlArg instanceof String) {
            return TrustedDialog.unparcelFromString((String) sqlArg);
        }
        return new TrustedDialog();
    }
}
