/*
 * Delivers attachment-list query results to an AttachmentFragment, together with the view holder
 * the list belongs to. Both are held only weakly, so a pending load does not keep a closed
 * fragment or a recycled card alive. A found list goes to loadedAttachmentListWasNotEmpty with the
 * card, while missing and empty results both go to loadedAttachmentListWasEmpty. A result that
 * arrives after its target is gone is dropped.
 */
package de.elnonix.mail.content.callbacks;

import com.google.common.base.Optional;

import de.elnonix.mail.content.MailDatabaseHelper;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.fragments.AttachmentFragment;
import de.elnonix.mail.utils.RunnableTask;
import de.elnonix.mail.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

public class AttachmentFragmentAttachmentCallback implements MailDatabaseHelper.ListCallback<Attachment> {

    private final WeakReference<AttachmentFragment> attachmentFragmentWeakReference;
    /**
     * The card that should show the loaded attachments. It is kept separately because finished
     * needs it alongside the fragment.
     */
    private final WeakReference<AttachmentFragment.AttachmentViewHolder> attachmentViewHolderWeakReference;

    public AttachmentFragmentAttachmentCallback(AttachmentFragment fragment, AttachmentFragment.AttachmentViewHolder card) {
        attachmentFragmentWeakReference = new WeakReference<>(fragment);
        attachmentViewHolderWeakReference = new WeakReference<>(card);
    }

    @Override
    public void notFound(RunnableTask<?, ?> task) {
        // Does nothing when the fragment is no longer reachable, so a late result cannot touch a
        // destroyed screen.
        Optional<AttachmentFragment> optional = Utils.extractWeakReference(attachmentFragmentWeakReference);
        if (optional.isPresent()) {
            AttachmentFragment fragment = optional.get();
            fragment.loadedAttachmentListWasEmpty();
        }
    }

    @Override
    public void finished(RunnableTask<?, ?> task, List<Attachment> attachments) {
        Optional<AttachmentFragment.AttachmentViewHolder> optionalViewHolder = Utils.extractWeakReference(attachmentViewHolderWeakReference);
        Optional<AttachmentFragment> optionalFragment = Utils.extractWeakReference(attachmentFragmentWeakReference);
        // Both references must still resolve. If either the fragment or the card is gone, the
        // loaded list is discarded rather than shown without its card.
        if (optionalViewHolder.isPresent() && optionalFragment.isPresent()) {
            AttachmentFragment.AttachmentViewHolder card = optionalViewHolder.get();
            AttachmentFragment fragment = optionalFragment.get();
            fragment.loadedAttachmentListWasNotEmpty(attachments, card);
        }
    }

    @Override
    public void empty(RunnableTask<?, ?> task) {
        // An empty list is reported exactly like a missing one.
        notFound(task);
    }

}
