/*
 * Immutable contact built from one cursor row. It holds a display name, a gender derived from the
 * salutation text, an image URL with an https scheme added when missing, and the row id; equality
 * and hashing use all four values.
 */
package de.elnonix.mail.model;

import android.database.Cursor;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.Locale;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ContactModel {

    private final String displayName;
    private final Gender gender;
    private final String imageUrl;
    private final long id;

    public ContactModel(long id,
                        String displayName,
                        Gender gender,
                        String imageUrl) {
        this.id = id;
        this.displayName = displayName;
        this.gender = gender;
        this.imageUrl = imageUrl;
    }

    /**
     * Reads the cursor's current row, so the caller must move the cursor there first; a null
     * cursor throws IllegalStateException.
     */
    public static ContactModel fromCursor(Cursor cursor) {
        if (cursor == null) {
            throw new IllegalStateException("Cursor should never be null");
        }

        String firstname = cursor.getString(cursor.getColumnIndex("firstname")).trim();
        String lastname = cursor.getString(cursor.getColumnIndex("lastname")).trim();

        // The last name is wrapped in bold markup, but the result is turned back into plain text
        // below, so "Anna" and "Meier" give the stored name "Anna Meier". The HTML pass still
        // decodes entities in the names.
        Spanned name;
        if (TextUtils.isEmpty(lastname))
            name = Html.fromHtml(firstname);
        else
            name = Html.fromHtml(String.format(Locale.GERMAN,
                    "%s <b>%s</b>", firstname, lastname).trim());

        Gender gender;
        // Matched case-insensitively by lower-casing: "Herr" gives MALE, "Frau" FEMALE, "Firma"
        // COMPANY, and any other text NEUTRAL.
        String salutation = cursor.getString(cursor.getColumnIndex("salutation")).toLowerCase(Locale.GERMANY);
        switch (salutation) {
            case "herr":
                gender = Gender.MALE;
                break;
            case "frau":
                gender = Gender.FEMALE;
                break;
            case "firma":
                gender = Gender.COMPANY;
                break;
            default:
                gender = Gender.NEUTRAL;
                break;
        }

        String imgUrl = cursor.getString(cursor.getColumnIndex("photo"));
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("https")) {
            imgUrl = String.format(Locale.US, "https://%s", imgUrl);
        }

        long id = cursor.getLong(cursor.getColumnIndex("_id"));

        return new ContactModel(id, name.toString(), gender, imgUrl);
    }

    public String getDisplayName() {
        return displayName;
    }

    public Gender getGender() {
        return gender;
    }

    public String getContactImageUrl() {
        return imageUrl;
    }

    public long getContactId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContactModel)) return false;

        ContactModel contactModel = (ContactModel) o;

        return new EqualsBuilder()
                .append(id, contactModel.id)
                .append(displayName, contactModel.displayName)
                .append(gender, contactModel.gender)
                .append(imageUrl, contactModel.imageUrl)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(id)
                .append(displayName)
                .append(gender)
                .append(imageUrl)
                .toHashCode();
    }

    /**
     * Set from the salutation column in fromCursor, where NEUTRAL covers every unmatched value.
     */
    public enum Gender {
        FEMALE,
        MALE,
        COMPANY,
        NEUTRAL
    }
}
