/*
 * Declares storing and looking up values by string key, with lookups returning a Guava Optional.
 */
package de.elnonix.mail.stores;

import com.google.common.base.Optional;

public interface KeyValueStore<T> {
    void store(String key, T value);
    Optional<T> get(String key);
}
