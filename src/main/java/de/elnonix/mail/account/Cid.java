/*
 * Immutable wrapper that gives a single string value its own type.
 */
package de.elnonix.mail.account;

public class Cid {

    public final String value;

    public Cid(final String value) {
        this.value = value;
    }

}
