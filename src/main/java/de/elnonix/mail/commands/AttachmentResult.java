/*
 * Value object that pairs a download id with a local file path and is compared, hashed and printed
 * from both fields.
 */
package de.elnonix.mail.commands;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class AttachmentResult {
    private final long downloadId;
    private final String localFilePath;

    /**
     * localFilePath is later parsed as a URI string by AttachmentViewObserver; the progress and
     * cancel subclasses pass an empty string.
     */
    public AttachmentResult(long downloadId, String localFilePath) {
        this.downloadId = downloadId;
        this.localFilePath = localFilePath;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof accepts subclasses, and only id and path are compared.
        if (!(obj instanceof AttachmentResult)) return false;
        AttachmentResult attachmentResult = (AttachmentResult) obj;
        return new EqualsBuilder()
                .append(this.downloadId, attachmentResult.getDownloadId())
                .append(this.localFilePath, attachmentResult.getLocalFilePath())
                .isEquals();
    }

    @Override
    public int hashCode() {
        // 17 and 37 are the builder's odd seed and multiplier; equal id and path give equal
        // hashes, as equals requires.
        return new HashCodeBuilder(17, 37).
                append(this.downloadId).
                append(this.localFilePath).
                toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("downloadId", downloadId)
                .append("localFilePath", localFilePath)
                .toString();
    }
}
