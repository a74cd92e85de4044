/*
 * Declares a single accessor that returns a string value.
 */
package de.elnonix.mail.content;

public interface UserAgent {
    String getValue();
}
