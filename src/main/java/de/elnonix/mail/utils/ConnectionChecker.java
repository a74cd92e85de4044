/*
 * Abstraction for asking whether an internet connection is available.
 */
package de.elnonix.mail.utils;

public interface ConnectionChecker {
	boolean hasInternetConnection();
}
