package de.elnonix.mail.content;

/**
 * <p>
 * A list of users managed by some other component.
 * </p>
 *
 */
public interface UserListProvider extends Provider<Iterable<User>> {
}
