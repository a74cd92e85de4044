/*
 * Stores a list of Mail.EmailAddress values in one string column as a JSON array. Writing turns
 * each address into its JSON object, and reading rebuilds each address from that object. The
 * single shared instance is reached through getSingleton.
 */
package de.elnonix.mail.content.fields;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;

import de.elnonix.mail.content.entities.Mail;

import java.sql.SQLException;
import java.util.ArrayList;

public class EmailAddressPersister extends StringType {

    private final static EmailAddressPersister singleTon = new EmailAddressPersister();

    public static EmailAddressPersister getSingleton() {
        return singleTon;
    }

    protected EmailAddressPersister() {
        // Declares STRING as the SQL type and ArrayList as the Java class this persister is
        // associated with.
        super(SqlType.STRING, new Class[]{ArrayList.class });
    }


    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) throws SQLException {
        // A null list is written as an empty JSON array, so reading it back gives an empty list
        // instead of null.
        if (javaObject == null) {
            return "[]";
        }
        ArrayList<Mail.EmailAddress> emailAddresses = (ArrayList<Mail.EmailAddress>)javaObject;
        JsonArray a = new JsonArray();
        for (Mail.EmailAddress e : emailAddresses) {
            a.add(e.getJsonObject());
        }
        return a.toString();
    }

    @Override
    public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) throws SQLException {
        ArrayList<Mail.EmailAddress> emailAddresses = new ArrayList<>();
        // A null column value also yields an empty list; each array element must be a JSON object
        // for the constructor call below.
        if (sqlArg != null) {
            JsonArray a = new JsonParser().parse((String) sqlArg).getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                emailAddresses.add(new Mail.EmailAddress(a.get(i).getAsJsonObject()));
            }
        }
        return emailAddresses;
    }
}
