/*
 * Reports the outcome of loading a contact's email addresses back to a SelectContactActivity that
 * is held only weakly. A loaded list goes to reportEmailListLoaded, while missing and empty
 * results both go to reportEmailListNotFound. When the activity is no longer reachable, for
 * example after it has been destroyed, the result is dropped.
 */
package de.elnonix.mail.content.callbacks;

import com.google.common.base.Optional;

import de.elnonix.mail.SelectContactActivity;
import de.elnonix.mail.content.MailDatabaseHelper;
import de.elnonix.mail.content.entities.Contact;
import de.elnonix.mail.utils.RunnableTask;
import de.elnonix.mail.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

public class LoadEmailListCallback implements MailDatabaseHelper.ListCallback<Contact.Email> {

    /**
     * Weak so that the query does not keep a finished activity alive.
     */
    private final WeakReference<SelectContactActivity> selectContactActivityWeakReference;

    public LoadEmailListCallback(SelectContactActivity selectContactActivity) {
        this.selectContactActivityWeakReference = new WeakReference<>(selectContactActivity);
    }

    @Override
    public void notFound(RunnableTask<?, ?> task) {
        Optional<SelectContactActivity> reference = Utils.extractWeakReference(selectContactActivityWeakReference);
        if (reference.isPresent()) {
            SelectContactActivity activity = reference.get();
            activity.reportEmailListNotFound();
        }
    }

    @Override
    public void finished(RunnableTask<?, ?> task, List<Contact.Email> emails) {
        Optional<SelectContactActivity> reference = Utils.extractWeakReference(selectContactActivityWeakReference);
        if (reference.isPresent()) {
            SelectContactActivity activity = reference.get();
            activity.reportEmailListLoaded(emails);
        }
    }

    @Override
    public void empty(RunnableTask<?, ?> task) {
        // An empty address list is reported as not found, like a missing one.
        notFound(task);
    }

}
