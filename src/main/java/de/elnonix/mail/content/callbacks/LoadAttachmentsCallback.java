/*
 * Adapts a database list callback for attachments to an AttachmentsLoaded receiver that is held
 * only weakly. Found lists go to loadedAttachmentListWasNotEmpty, while missing and empty results
 * both go to loadedAttachmentListWasEmpty. Each callback passes along the task that produced it.
 * When the receiver is no longer reachable, each callback does nothing.
 */
package de.elnonix.mail.content.callbacks;

import com.google.common.base.Optional;

import de.elnonix.mail.content.MailDatabaseHelper;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.utils.RunnableTask;
import de.elnonix.mail.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

public class LoadAttachmentsCallback implements MailDatabaseHelper.ListCallback<Attachment> {

    /**
     * Weak so that an unfinished load does not keep the receiver alive.
     */
    private final WeakReference<AttachmentsLoaded> attachmentsLoadedWeakReference;

    public LoadAttachmentsCallback(AttachmentsLoaded attachmentsLoaded) {
        this.attachmentsLoadedWeakReference = new WeakReference<>(attachmentsLoaded);
    }

    @Override
    public void notFound(RunnableTask<?, ?> task) {
        Optional<AttachmentsLoaded> optional = Utils.extractWeakReference(attachmentsLoadedWeakReference);
        if (optional.isPresent()) {
            AttachmentsLoaded target = optional.get();
            target.loadedAttachmentListWasEmpty(task);
        }
    }

    @Override
    public void finished(RunnableTask<?, ?> task, List<Attachment> attachment) {
        Optional<AttachmentsLoaded> optional = Utils.extractWeakReference(attachmentsLoadedWeakReference);
        if (optional.isPresent()) {
            AttachmentsLoaded target = optional.get();
            target.loadedAttachmentListWasNotEmpty(task, attachment);
        }
    }

    @Override
    public void empty(RunnableTask<?, ?> task) {
        // An empty result is treated the same as a missing one.
        notFound(task);
    }
}
