/*
 * Declares one method that takes a ViewGroup and the attachments to apply to it.
 */
package de.elnonix.mail.databinding;

import android.view.ViewGroup;

import de.elnonix.mail.content.entities.Attachment;

public interface AttachmentComponent {
  void setAttachments(ViewGroup layout,
      Iterable<Attachment> attachments);
}
