package de.elnonix.mail.content;

/**
 * <p>
 * Interface required to interact with a user account for authentication.
 * </p>
 *
 */
public interface User extends Comparable<User> {
    /**
     * return the users login
     *
     * @return the login
     */
    String getLogin();

    /**
     * return the users password
     *
     * @return the password
     */
    String getPassword();
}
