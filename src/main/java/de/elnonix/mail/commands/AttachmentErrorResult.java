/*
 * An attachment result for a failed download, marked with one of two causes. Equality and the hash
 * code extend those of the superclass by the cause. Two errors for the same download therefore
 * differ when their causes differ.
 */
package de.elnonix.mail.commands;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A failed attachment download. Like progress and cancel results it carries an empty local path;
 * the cause tells the view which message to show.
 */
public class AttachmentErrorResult extends AttachmentResult {

    public enum Cause {DOWNLOAD_FAILED, DATABASE_ERROR}

    private final Cause cause;

    public AttachmentErrorResult(long downloadId, Cause cause) {
        super(downloadId, "");
        this.cause = cause;
    }

    public Cause getCause() {
        return cause;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing getClass rather than using instanceof means an error result never equals a
        // plain AttachmentResult or another subclass, so equals stays symmetric.
        if (obj == null || getClass() != obj.getClass()) return false;
        AttachmentErrorResult attachmentErrorResult = (AttachmentErrorResult) obj;
        return new EqualsBuilder()
                .appendSuper(super.equals(obj))
                .append(this.cause, attachmentErrorResult.cause)
                .isEquals();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Combines the superclass hash with the cause, treating a null cause as 0, so objects that
        // are equal by equals get the same hash.
        result = 31 * result + (cause != null ? cause.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the download id and the cause are printed; the empty local path is left out.
        return new ToStringBuilder(this)
                .append("downloadId", getDownloadId())
                .append("cause", cause)
                .toString();
    }
}
