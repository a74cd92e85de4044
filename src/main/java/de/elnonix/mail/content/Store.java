package de.elnonix.mail.content;

/**
 * Writes may be ignored by an implementation, as SimpleStore does when it cannot change.
 */
public interface Store<T> extends Provider<T> {
	/**
	 * Stores a value in the respecting storage.
	 */
	void store(T value);
}
