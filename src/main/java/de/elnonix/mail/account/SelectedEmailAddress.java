/*
 * Immutable wrapper that gives the selected email address string its own type.
 */
package de.elnonix.mail.account;

public class SelectedEmailAddress {

    public final String value;

    public SelectedEmailAddress(final String value) {
        this.value = value;
    }

}
