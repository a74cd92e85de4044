package de.elnonix.mail.content.callbacks;

import de.elnonix.mail.content.entities.Contact;

/**
 * Receiver told whether a contact lookup found a contact.
 */
public interface ContactLoaded {
    void loadedContactWasFound(Contact contact);
    void loadedContactWasNotFound();
}
