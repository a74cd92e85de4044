/*
 * Maps the customer record to an ORMLite table that has a content URI and a numeric key in "_id".
 * The nested ApiResponse holds a single customer and is not a table.
 */
package de.elnonix.mail.content.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.minerix.ormlite.android.annotation.AdditionalAnnotation.DefaultContentMimeTypeVnd;
import com.minerix.ormlite.android.annotation.AdditionalAnnotation.DefaultContentUri;

@DatabaseTable(tableName = Customer.TABLE_NAME)
@DefaultContentMimeTypeVnd(name = "de.elnonix.mail.provider", type = "customer")
@DefaultContentUri(authority = "de.elnonix.mail.provider", path = "customer")
public class Customer {
    public static final String TABLE_NAME = "customer";

    public static final String COLUMN_CID = "_id";
    /**
     * Numeric primary key stored in "_id", the column name Android cursor adapters expect.
     */
    @DatabaseField(columnName = COLUMN_CID, id = true)
    public long cid;

    public static final String COLUMN_FIRSTNAME = "firstname";
    @DatabaseField(columnName = COLUMN_FIRSTNAME)
    public String firstname;

    public static final String COLUMN_LASTNAME = "lastname";
    @DatabaseField(columnName = COLUMN_LASTNAME)
    public String lastname;

    public static final String COLUMN_MANDANT = "mandant";
    @DatabaseField(columnName = COLUMN_MANDANT)
    public String mandant;

    public static final String COLUMN_EMAIL = "email";
    @DatabaseField(columnName = COLUMN_EMAIL)
    public String email;

    public static final String COLUMN_IS_BASIC = "is_basic";
    @DatabaseField(columnName = COLUMN_IS_BASIC)
    public boolean isBasic;

    public static final String COLUMN_MAX_EMAIL_SIZE = "max_email_size";
    @DatabaseField(columnName = COLUMN_MAX_EMAIL_SIZE)
    public int maxEmailSize;


    /**
     * Plain holder with one field, customer; it has no table annotation, so it is never stored.
     */
    public static class ApiResponse {
        public Customer customer;

    }
}
