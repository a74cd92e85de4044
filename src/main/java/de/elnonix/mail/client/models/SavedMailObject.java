package de.elnonix.mail.client.models;

/**
 * This class represents a saved Mail
 */
@SuppressWarnings("unused")
public class SavedMailObject {
    public String email = "";
    public String folderId = "";
    public long id = -1;
    public String hashId = "";
    public String error = "";
}
