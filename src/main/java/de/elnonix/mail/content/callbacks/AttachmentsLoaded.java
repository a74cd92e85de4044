/*
 * Receiver for attachment-list results: either an empty outcome or the loaded list, each with its
 * task.
 */
package de.elnonix.mail.content.callbacks;

import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.utils.RunnableTask;

import java.util.List;

public interface AttachmentsLoaded {
    void loadedAttachmentListWasEmpty(RunnableTask<?, ?> task);
    void loadedAttachmentListWasNotEmpty(RunnableTask<?, ?> task, List<Attachment> attachment);
}
