/*
 * Declares a two-way conversion between a value T and its stored form R.
 */
package de.elnonix.mail.stores;

public interface DataSerializer<T, R> {
    R write(T value);
    T read(R key);
}
