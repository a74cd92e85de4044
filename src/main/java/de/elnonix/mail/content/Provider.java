package de.elnonix.mail.content;

import com.google.common.base.Optional;

/**
 * <p>
 * A provider to return something.
 * </p>
 *
 */
public interface Provider<T> {
    /**
     * return the value to provide as optional, which potentially could be absent.
     */
    Optional<T> get();

    /**
     * return the value to provide.
     */
    T getOrDefault();
}
