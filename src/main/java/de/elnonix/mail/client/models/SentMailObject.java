/*
 * Identifiers of an outgoing mail, with empty and -1 defaults.
 */
package de.elnonix.mail.client.models;

import android.text.TextUtils;

/**
 * This class represents an outgoing Mail.
 */
@SuppressWarnings("unused")
public class SentMailObject {
    public String email = "";
    public String folderId = "";
    public long id = -1;
    public String hashId = "";

    /**
     * Valid only when email, folderId and hashId are all non-empty and id is positive, so the
     * default id of -1 fails.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(this.email) &&
                !TextUtils.isEmpty(this.folderId) &&
                id > 0 &&
                !TextUtils.isEmpty(this.hashId);
    }
}
