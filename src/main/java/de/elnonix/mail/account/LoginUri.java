/*
 * Wrapper that gives a single string value its own type; its field is not final, so it can be
 * reassigned.
 */
package de.elnonix.mail.account;

public class LoginUri {

    public String value;

    public LoginUri(final String value) {
        this.value = value;
    }

}
