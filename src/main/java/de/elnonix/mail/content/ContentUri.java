package de.elnonix.mail.content;

import android.net.Uri;

import com.j256.ormlite.table.DatabaseTable;

import de.elnonix.mail.content.entities.Contact;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MailBody;

/**
 * Maps each content type to a table, a MIME type and a match code. Codes must be unique, because
 * getContentUriFromCode returns the first constant with a matching code.
 */
@Deprecated
public enum ContentUri {
    /**
     * idTypeToken is the path pattern after the table, in UriMatcher terms. "*" matches any
     * segment, "#" matches only digits, and "" addresses the whole table.
     */
    MAIL("/*", Mail.class , true , 1),
    MAILS("/*/*" , Mail.class , false, 2),
    EMAIL_ACCOUNT("/#" , EmailAccount.class , true , 3),
    EMAIL_ACCOUNTS("" , EmailAccount.class , false, 4),
    FOLDER("/*" , Folder.class , true , 5),
    FOLDERS("" , Folder.class , false, 6),
    MAIL_BODY("/#" , MailBody.class , true , 7),
    MAIL_BODIES("" , MailBody.class , false, 8),
    CONTACT("/#" , Contact.class , true , 9),
    CONTACTS("" , Contact.class , false, 10),
    CONTACT_EMAIL("/#" , Contact.Email.class , true , 11),
    CONTACT_EMAILS("" , Contact.Email.class , false, 12),
    CUSTOMER("/#" , Contact.Email.class , true , 13);

    public final String authority = "de.elnonix.mail.provider";
    public final String idTypeToken;
    public final Class<?> entityClass;
    public final String tableName;
    public final int code;
    public final boolean isItem;

    ContentUri(String idTypeToken,Class<?> entityClass,boolean isItem, int code){
        this.idTypeToken = idTypeToken;
        this.entityClass = entityClass;
        // Every entity class must carry @DatabaseTable. Otherwise getAnnotation returns null and
        // the enum fails to initialise.
        this.tableName = entityClass != null ? entityClass.getAnnotation(DatabaseTable.class).tableName() : "";
        this.code = code;
        this.isItem = isItem;
    }

    /**
     * Gets Content Uri Type for use with {@link android.content.ContentProvider#getType(Uri)}
     * @return Content Uri type
     */
    public String getType() {
        // Example: MAIL gives "vnd.android.cursor.item/" followed by the Mail table name.
        return new StringBuilder(isItem?"vnd.android.cursor.item":"vnd.android.cursor.dir").append("/").append(tableName).toString();
    }

    public Uri getUri(){
        return Uri.parse("content://"+authority+"/"+tableName);
    }

    /**
     * An unknown code throws IllegalArgumentException rather than returning null.
     */
    public static ContentUri getContentUriFromCode(int code) {
        for(ContentUri match: ContentUri.values()) {
            if (code == match.code) {
                return match;
            }
        }
        throw new IllegalArgumentException("Unsupported Content Uri code "+code);
    }

    /**
     * Returns id of object addressed by this uri. if the last path segment is the table name null is returned
     * @param uri Uri to parse.
     * @return id of object addressed in this uri.
     */
    public String parseId(Uri uri){
        String lastPart = uri.getLastPathSegment();
        // Example: for a uri ending in the table name followed by 42, this returns "42".
        return lastPart.equals(tableName) ? null : lastPart;
    }

    /**
     * Builds a Uri for {@link ContentUri#MAILS} based on
     * @param accountId mail account associated with mails
     * @param folderId folder associated with mails
     * @return mails Uri
     */
    public static Uri buildMailsUri(String accountId, String folderId){
        return MAILS.getUri().buildUpon().appendPath(accountId).appendPath(folderId).build();
    }
}
