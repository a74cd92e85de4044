/*
 * Fills a container with one attachment row per Attachment, each bound to a new
 * AttachmentViewModel built from the shared factory and observer. If the row count differs from
 * the attachment count and the list is non-null, every row is rebuilt; if the counts match, rows
 * are compared by position and only unequal ones are replaced, with the changes animated by a
 * delayed transition.
 */
package de.elnonix.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.transition.TransitionManager;

import de.elnonix.mail.R;
import de.elnonix.mail.commands.AttachmentObservable;
import de.elnonix.mail.commands.AttachmentResult;
import de.elnonix.mail.commands.ObservableFactory;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.viewmodel.AttachmentViewModel;

import org.apache.commons.collections4.IterableUtils;

/**
 * Implementation of {@link AttachmentComponent} for the mail module
 * that uses the DataBinding library.
 */
public class MailAttachmentComponent implements AttachmentComponent {

    private final FragmentObserver<AttachmentResult> attachmentViewObserver;
    private final ObservableFactory<Attachment, AttachmentObservable> attachmentObservableFactory;

    public MailAttachmentComponent(FragmentObserver<AttachmentResult> attachmentViewObserver
            , ObservableFactory<Attachment, AttachmentObservable> attachmentObservableFactory) {
        this.attachmentViewObserver = attachmentViewObserver;
        this.attachmentObservableFactory = attachmentObservableFactory;
    }

    @Override
    public void setAttachments(final ViewGroup root, final Iterable<Attachment> attachments) {
        // Called before any change so the framework can animate the container's next layout.
        TransitionManager.beginDelayedTransition(root);
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        int rootViewsNumber = root.getChildCount();
        // IterableUtils.size counts null as 0, so a null list with an empty container matches the
        // second branch and its loop runs zero times, while a null list with rows present matches
        // neither and leaves them.
        int attachmentsNumber = IterableUtils.size(attachments);
        if (rootViewsNumber != attachmentsNumber && attachments != null) {
            root.removeAllViews();
            for (Attachment att : attachments) {
                AttachmentListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.attachment_list_item, root, true);
                // 8: attachmentViewModel
                binding.setVariable(8, new AttachmentViewModel(attachmentObservableFactory
                        , attachmentViewObserver
                        , att));
            }
        } else if (rootViewsNumber == attachmentsNumber) {
            for (int i = 0; i < attachmentsNumber; i++) {
                View attView = root.getChildAt(i);
                AttachmentListItemBinding binding = DataBindingUtil.getBinding(attView);
                Attachment att = IterableUtils.get(attachments, i);
                // Each existing child must hold an attachment row binding with a view model, since
                // its attachment is read for this comparison.
                if (!binding.getAttachmentViewModel().getAttachment().equals(att)) {

                    // Inflated unattached, then swapped into index i so the other rows keep their
                    // places.
                    AttachmentListItemBinding binding1 = DataBindingUtil.inflate(inflater, R.layout.attachment_list_item, root, false);
                    binding1.setVariable(8, new AttachmentViewModel(attachmentObservableFactory
                            , attachmentViewObserver
                            , att));
                    root.removeViewAt(i);
                    root.addView(binding1.getRoot(), i);
                }
            }
        }
    }
}
