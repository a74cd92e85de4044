/*
 * Holds a login and a password for the User interface. Equality, hashing and ordering all use the
 * login alone.
 */
package de.elnonix.mail.content;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * <p>
 * Common implementation of the User interface for internal use.
 * </p>
 *
 */
public class MailUser implements User {
    private final String login;
    private final String password;

    public MailUser(final String login, final String password) {
        this.login = login;
        this.password = password;
    }

    @Override
    public String getLogin() {
        return login;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public int compareTo(final User another) {
        // Sorts by the natural String order of the logins, so this login must not be null.
        return login.compareTo(another.getLogin());
    }

    @Override
    public boolean equals(final Object obj) {
        // Only another MailUser can be equal, and passwords are ignored, so two users with the
        // same login but different passwords compare equal.
        if (obj instanceof MailUser) {
            final MailUser that = (MailUser) obj;
            return new EqualsBuilder().append(this.login, that.getLogin()).build();
        }

        return false;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(login).build();
    }
}
