/*
 * Null-safe emptiness check: true for a null collection as well as an empty one.
 */
package de.elnonix.mail.utils;

import java.util.Collection;

public class Arrays {
	public static boolean isEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}
}
