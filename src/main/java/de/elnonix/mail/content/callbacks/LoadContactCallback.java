/*
 * Forwards the outcome of a single-contact lookup to a weakly held ContactLoaded receiver. A hit
 * becomes loadedContactWasFound, and a miss becomes loadedContactWasNotFound. The task argument is
 * not passed on.
 */
package de.elnonix.mail.content.callbacks;

import com.google.common.base.Optional;

import de.elnonix.mail.content.MailDatabaseHelper;
import de.elnonix.mail.content.entities.Contact;
import de.elnonix.mail.utils.RunnableTask;
import de.elnonix.mail.utils.Utils;

import java.lang.ref.WeakReference;

public class LoadContactCallback implements MailDatabaseHelper.Callback<Contact> {

    /**
     * Weak so that a lookup still running does not keep the receiver alive.
     */
    private final WeakReference<ContactLoaded> contactLoadedWeakReference;

    public LoadContactCallback(ContactLoaded contactLoaded) {
        this.contactLoadedWeakReference = new WeakReference<>(contactLoaded);
    }

    @Override
    public void notFound(RunnableTask<?, ?> task) {
        // Skips the notification when the receiver is no longer reachable.
        Optional<ContactLoaded> optional = Utils.extractWeakReference(contactLoadedWeakReference);
        if (optional.isPresent()) {
            ContactLoaded target = optional.get();
            target.loadedContactWasNotFound();
        }
    }

    @Override
    public void finished(RunnableTask<?, ?> task, Contact contact) {
        Optional<ContactLoaded> optional = Utils.extractWeakReference(contactLoadedWeakReference);
        if (optional.isPresent()) {
            ContactLoaded target = optional.get();
            target.loadedContactWasFound(contact);
        }
    }
}
