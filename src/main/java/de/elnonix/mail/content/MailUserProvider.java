package de.elnonix.mail.content;

import com.google.common.base.Optional;

/**
 * <p>
 * A MailUserProvider wraps a given list of users into a UserListProvider /
 * Provider which can be easily used by other components whenever a list of
 * users is required.
 * </p>
 *
 */
public class MailUserProvider implements UserListProvider {
    private final Iterable<User> users;

    public MailUserProvider(final Iterable<User> users) {
        this.users = users;
    }

    @Override
    public Optional<Iterable<User>> get() {
        // Optional.of throws on null, so this never returns absent; a null list fails here.
        return Optional.of(users);
    }

    @Override
    public Iterable<User> getOrDefault() {
        // Returns the iterable given to the constructor, not a copy.
        return users;
    }
}
