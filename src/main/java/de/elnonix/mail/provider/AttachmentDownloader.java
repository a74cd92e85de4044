package de.elnonix.mail.provider;

import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.commands.AttachmentResult;
import de.elnonix.mail.content.entities.Attachment;

import io.reactivex.Observable;

/**
 * Contract for downloading and cancelling attachment downloads. Endpoints are passed in on each
 * download call.
 */
public interface AttachmentDownloader {
    Observable<AttachmentResult> downloadAttachment(Attachment attachment, MailEndpoints endpoints);

    void cancelAttachmentDownload(Attachment attachment);

    /**
     * Extracts the unique Id of the file position as a string uri.
     *
     * @param position position of the file
     * @return the uri string
     */
    String extractUriString(long position);
}
