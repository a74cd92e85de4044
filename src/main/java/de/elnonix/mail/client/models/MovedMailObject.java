/*
 * Plain data describing a moved mail, including both hashId and oldHashId.
 */
package de.elnonix.mail.client.models;

public class MovedMailObject {
    public long id;
    public String email;
    public String folderId;
    public String hashId;
    public String oldHashId;
}
