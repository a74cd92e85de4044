/*
 * Attachment result that reports download progress and has an empty file path; equality and
 * hashing combine the inherited id and path with the progress value.
 */
package de.elnonix.mail.commands;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class AttachmentProgressResult extends AttachmentResult {
    private final int progress;

    public AttachmentProgressResult(long downloadId, int progress) {
        super(downloadId, "");
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) return true;
        // Uses getClass rather than instanceof, so a progress result never equals a base result or
        // another subclass with the same id.
        if (obj == null || getClass() != obj.getClass()) return false;
        AttachmentProgressResult attachmentProgressResult = (AttachmentProgressResult) obj;
        return new EqualsBuilder()
                .appendSuper(super.equals(obj))
                .append(this.progress, attachmentProgressResult.progress)
                .isEquals();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Extends the base hash as 31·base + progress, matching equals, which also compares both
        // parts.
        result = 31 * result + progress;
        return result;
    }

    @Override
    public String toString() {
        // Prints only progress, not the inherited id or path.
        return new ToStringBuilder(this)
                .append("progress", progress)
                .toString();
    }
}
