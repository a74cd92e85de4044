/*
 * Attachment result marking a canceled download; it carries an empty file path.
 */
package de.elnonix.mail.commands;

public class AttachmentDownloadCanceledResult extends AttachmentResult {
    public AttachmentDownloadCanceledResult(long downloadId) {
        super(downloadId, "");
    }
}
