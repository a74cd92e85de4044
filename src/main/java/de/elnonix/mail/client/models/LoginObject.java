/*
 * Adds a MailAuthorization and a primary EmailAccount to the username and password held by
 * LoginPayload; both extra fields are final and set only by the constructor.
 */
package de.elnonix.mail.client.models;

import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.services.network.model.LoginPayload;

/**
 * A class representing a loginObject
 *
 * @see LoginPayload
 */
public class LoginObject extends LoginPayload {
    public final MailAuthorization auth;
    public final EmailAccount primaryAccount;

    public LoginObject(final String username, final String password, MailAuthorization auth, EmailAccount primaryAccount) {
        super(username, password);
        this.auth = auth;
        this.primaryAccount = primaryAccount;
    }
}
