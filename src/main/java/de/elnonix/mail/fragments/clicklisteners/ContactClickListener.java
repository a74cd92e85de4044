/*
 * Callback for a tap on a contact item, identified by its id.
 */
package de.elnonix.mail.fragments.clicklisteners;

public interface ContactClickListener {
    void onContactItemClicked(long itemId);
}
