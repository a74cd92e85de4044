package de.elnonix.mail.content;

import java.util.List;

/**
 * A storage operates on a collection of items and makes them persistent.
 */
interface Storage<T, ID> {
	/**
	 * Stores the given collection of items in the storage
	 * @return a collection of items which could not be persisted
	 */
	List<T> store(List<T> items);

	/**
	 * Removes all stored items from the storage
	 *
	 * @return number of items being removed from the storage
	 */
	int removeAll();

	/**
	 * Remove specific items from the storage identified by their unique IDs
	 * @return number of items being removed from the storage
	 */
	int removeSpecific(ID[] ids);
}
