/*
 * Delivers a mail-body query to a weakly held MailBodyLoaded receiver. A found result passes on
 * only the first body, together with the markEmailAsSeen choice fixed at construction. Missing and
 * empty results both go to loadedMailBodyWasNotFound. Nothing happens when the receiver is gone.
 */
package de.elnonix.mail.content.callbacks;

import com.google.common.base.Optional;

import de.elnonix.mail.content.MailDatabaseHelper;
import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.utils.RunnableTask;
import de.elnonix.mail.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

public class LoadMailBodyCallback implements MailDatabaseHelper.ListCallback<MailBody> {

    private final WeakReference<MailBodyLoaded> mailBodyLoadedWeakReference;
    /**
     * Passed through unchanged to the receiver with the found body, so the caller decides whether
     * the mail becomes seen.
     */
    private final boolean markEmailAsSeen;

    public LoadMailBodyCallback(MailBodyLoaded mailBodyLoaded, boolean markEmailAsSeen) {
        this.mailBodyLoadedWeakReference = new WeakReference<>(mailBodyLoaded);
        this.markEmailAsSeen = markEmailAsSeen;
    }

    @Override
    public void notFound(RunnableTask<?, ?> task) {
        Optional<MailBodyLoaded> optional = Utils.extractWeakReference(mailBodyLoadedWeakReference);
        if (optional.isPresent()) {
            MailBodyLoaded target = optional.get();
            target.loadedMailBodyWasNotFound(task);
        }
    }

    @Override
    public void finished(RunnableTask<?, ?> task, List<MailBody> mailBodies) {
        Optional<MailBodyLoaded> optional = Utils.extractWeakReference(mailBodyLoadedWeakReference);
        if (optional.isPresent()) {
            MailBodyLoaded target = optional.get();
            // Only the first body is forwarded. This expects finished to be called with at least
            // one element, because get(0) on an empty list throws.
            target.loadedMailBodyWasFound(task, mailBodies.get(0), markEmailAsSeen);
        }
    }

    @Override
    public void empty(RunnableTask<?, ?> task) {
        // An empty result is treated like a missing body.
        notFound(task);
    }
}
