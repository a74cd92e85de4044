package de.elnonix.mail.content.callbacks;

import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.utils.RunnableTask;

/**
 * Receiver for mail-body loads: the found body plus the caller's mark-as-seen choice, or a miss.
 */
public interface MailBodyLoaded {
    void loadedMailBodyWasFound(RunnableTask<?, ?> task, MailBody mailBody, boolean markEmailAsSeen);
    void loadedMailBodyWasNotFound(RunnableTask<?, ?> task);
}
