/*
 * Produces a cursor of the app's own contacts that have at least one email, with one row per
 * contact, ordered by a normalized name. loadInBackground joins the email table to the contact
 * table through ORMLite and groups by contact. It selects the contact columns plus a computed
 * sort_name, runs the statement as a raw query and unwraps the Android cursor underneath. The
 * database helper is obtained first and released in finally on every path. The cursor is
 * registered for change notifications on the contact content URI.
 */
package de.elnonix.mail.content.loaders;

import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.Contact;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.utils.Utils;

import java.sql.SQLException;
import java.util.Locale;

/**
 * Loads the address book of the application.
 */
public class ContactAddressBookLoader extends CursorLoader {

    public ContactAddressBookLoader(Context context) {
        super(context, ContentUris.contentUri(Contact.class));
    }

    @Override
    public Cursor loadInBackground() {
        // Each getHelper call must be matched by releaseHelper, which the finally block below
        // guarantees.
        MailDatabase db = OpenHelperManager.getHelper(getContext(), MailDatabase.class);
        Cursor result;
        try {
            Dao<Contact.Email, Integer> emailDao = db.aquireDao(Contact.Email.class);
            Dao<Contact, Integer> contactDao = db.aquireDao(Contact.class);

            QueryBuilder<Contact.Email, Integer> emailQueryBuilder = emailDao.queryBuilder();
            QueryBuilder<Contact, Integer> contactQueryBuilder = contactDao.queryBuilder();

            // The inner join from emails leaves out contacts without an email row, and grouping by
            // the contact column collapses several emails into one row.
            emailQueryBuilder.join(contactQueryBuilder);
            emailQueryBuilder.groupBy("contact");

            String firstNameColumn = "UPPER(firstname)";
            String lastNameColumn = "UPPER(lastname)";
            // Each replacement wraps the previous expression, so the last pair ends up outermost.
            // With two pairs, the first name becomes REPLACE(REPLACE(UPPER(firstname), a1, b1),
            // a2, b2).
            for (Pair<String, String> c : Utils.LETTER_REPLACEMENTS) {
                firstNameColumn = wrapTextWithReplace(firstNameColumn, c.first, c.second);
                lastNameColumn = wrapTextWithReplace(lastNameColumn, c.first, c.second);
            }
            // Contacts whose last name trims to empty sort by their normalized first name; all
            // others sort by their normalized last name.
            String sortColumn = "CASE TRIM(lastname) WHEN '' THEN TRIM(" + firstNameColumn + ") ELSE TRIM(" + lastNameColumn + ") END";
            // Prefixing with the contact table takes these columns from the contact side of the
            // join; the cursor's column order follows this list and ends with sort_name.
            emailQueryBuilder.selectRaw(
                    String.format("`%s`.%s", "contact", "_id"),
                    String.format("`%s`.%s", "contact", "cid"),
                    String.format("`%s`.%s", "contact", "salutation"),
                    String.format("`%s`.%s", "contact", "firstname"),
                    String.format("`%s`.%s", "contact", "middlename"),
                    String.format("`%s`.%s", "contact", "lastname"),
                    String.format("`%s`.%s", "contact", "nickname"),
                    String.format("`%s`.%s", "contact", "birthday"),
                    String.format("`%s`.%s", "contact", "anniversary"),
                    String.format("`%s`.%s", "contact", "notes"),
                    String.format("`%s`.%s", "contact", "title"),
                    String.format("`%s`.%s", "contact", "photo"),
                    String.format("`%s`.%s", "contact", "jobposition"),
                    String.format("`%s`.%s", "contact", "jobcompany"),
                    String.format("`%s`.%s", "contact", "created"),
                    String.format("`%s`.%s", "contact", "changed"),
                    String.format("`%s`.%s", "contact", "address"),
                    String.format("`%s`.%s", "contact", "phone"),
                    String.format("`%s`.%s", "contact", "messenger"),
                    String.format("`%s`.%s", "contact", "webpage"),
                    sortColumn + " AS sort_name");
            // The raw lastname acts as a secondary key for rows whose computed sort value is
            // equal.
            emailQueryBuilder.orderByRaw(sortColumn + " ASC, lastname");

            GenericRawResults<String[]> rawResult = emailDao.queryRaw(emailQueryBuilder.prepareStatementString());
            // The Android cursor is pulled out of ORMLite's raw results so it can be handed to the
            // loader directly.
            result = ((AndroidDatabaseResults)rawResult.closeableIterator().getRawResults()).getRawCursor();
            if (result != null) {
                result.setNotificationUri(getContext().getContentResolver(), getUri());
                result.getCount();//Force load the cursor, this would otherwise result in an error, because the raw
                //result set is closed by ormlite.
            }
            return result;
        } catch (SQLException e) {
            // A SQL failure yields null instead of a cursor.
            return null;
        }
        finally {
            OpenHelperManager.releaseHelper();
        }
    }

    private String wrapTextWithReplace(String source, String search, String replacement) {
        // For example, source UPPER(x) with search a and replacement b gives REPLACE(UPPER(x),
        // 'a', 'b').
        return String.format(Locale.GERMAN, "REPLACE(%s, '%s', '%s')", source, search, replacement);
    }
}
