/*
 * Builds one OpenAttachmentObservable per attachment and hands each one the mail endpoints and
 * downloader given at construction.
 */
package de.elnonix.mail.commands;

import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.provider.AttachmentDownloader;

public class AttachmentObservableFactory implements ObservableFactory<Attachment, AttachmentObservable> {

    private final MailEndpoints mailEndpoints;
    private final AttachmentDownloader attachmentDownloader;

    public AttachmentObservableFactory(MailEndpoints mailEndpoints, AttachmentDownloader attachmentDownloader) {
        this.mailEndpoints = mailEndpoints;
        this.attachmentDownloader = attachmentDownloader;
    }

    /**
     * Returns a new observable on each call; nothing here caches or reuses earlier ones.
     */
    @Override
    public AttachmentObservable createObservable(Attachment attachment) {
        return new OpenAttachmentObservable(mailEndpoints, attachmentDownloader,
                attachment);
    }
}
