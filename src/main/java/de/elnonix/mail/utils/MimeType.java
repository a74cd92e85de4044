/*
 * Maps an attachment's MIME type to a drawable icon id. A static StringMatcher tree is filled once
 * with slash-separated type patterns, where "*" stands for any subtype and the other entries must
 * match exactly. A lookup that finds no entry falls back to the generic unknown-attachment icon.
 * An attachment whose declared type gives that fallback is looked up again by its suffix-derived
 * type.
 */
package de.elnonix.mail.utils;

import de.elnonix.mail.R;
import de.elnonix.mail.content.entities.Attachment;

public class MimeType {
    /**
     * The root code is the unknown icon, which match returns whenever a token finds no child.
     */
    private static final StringMatcher mMimeTypeMatcher = new StringMatcher(R.drawable.ic_attachment_unknown);

    static {
        // Wildcard subtypes: for example "video/mp4" reaches the "video" node and then its "*"
        // child, which gives the video icon.
        mMimeTypeMatcher.addEntry("audio/*", R.drawable.ic_attachment_audio);
        mMimeTypeMatcher.addEntry("video/*", R.drawable.ic_attachment_video);
        mMimeTypeMatcher.addEntry("image/*", R.drawable.ic_attachment_picture);

        // All the application types below share one "application" node, whose children are tried
        // in insertion order; an unlisted subtype such as "application/json" finds no child and
        // gets the root's unknown icon.
        mMimeTypeMatcher.addEntry("application/msword", R.drawable.ic_attachment_word);
        mMimeTypeMatcher.addEntry("application/vnd.openxmlformats-officedocument.wordprocessingml.document", R.drawable.ic_attachment_word);
        mMimeTypeMatcher.addEntry("application/vnd.openxmlformats-officedocument.wordprocessingml.template", R.drawable.ic_attachment_word);
        mMimeTypeMatcher.addEntry("application/vnd.ms-word.document.macroEnabled.12", R.drawable.ic_attachment_word);
        mMimeTypeMatcher.addEntry("application/vnd.ms-word.template.macroEnabled.12", R.drawable.ic_attachment_word);

        mMimeTypeMatcher.addEntry("application/vnd.ms-excel", R.drawable.ic_attachment_excel);
        mMimeTypeMatcher.addEntry("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", R.drawable.ic_attachment_excel);
        mMimeTypeMatcher.addEntry("application/vnd.openxmlformats-officedocument.spreadsheetml.template", R.drawable.ic_attachment_excel);
        mMimeTypeMatcher.addEntry("application/vnd.ms-excel.sheet.macroEnabled.12", R.drawable.ic_attachment_excel);
        mMimeTypeMatcher.addEntry("application/vnd.ms-excel.template.macroEnabled.12", R.drawable.ic_attachment_excel);
        mMimeTypeMatcher.addEntry("application/vnd.ms-excel.sheet.binary.macroEnabled.12", R.drawable.ic_attachment_excel);

        mMimeTypeMatcher.addEntry("application/vnd.ms-powerpoint", R.drawable.ic_attachment_power_point);
        mMimeTypeMatcher.addEntry("application/vnd.openxmlformats-officedocument.presentationml.presentation", R.drawable.ic_attachment_power_point);
        mMimeTypeMatcher.addEntry("application/vnd.openxmlformats-officedocument.presentationml.template", R.drawable.ic_attachment_power_point);
        mMimeTypeMatcher.addEntry("application/vnd.openxmlformats-officedocument.presentationml.slideshow", R.drawable.ic_attachment_power_point);
        mMimeTypeMatcher.addEntry("application/vnd.ms-powerpoint.addin.macroEnabled.12", R.drawable.ic_attachment_power_point);
        mMimeTypeMatcher.addEntry("application/vnd.ms-powerpoint.presentation.macroEnabled.12", R.drawable.ic_attachment_power_point);
        mMimeTypeMatcher.addEntry("application/vnd.ms-powerpoint.template.macroEnabled.12", R.drawable.ic_attachment_power_point);
        mMimeTypeMatcher.addEntry("application/vnd.ms-powerpoint.slideshow.macroEnabled.12", R.drawable.ic_attachment_power_point);

        // "text/html", "text/rtf" and "text/plain" sit under one "text" node, so other text types
        // such as "text/csv" fall back to unknown.
        mMimeTypeMatcher.addEntry("text/html", R.drawable.ic_attachment_html);
        mMimeTypeMatcher.addEntry("application/pdf", R.drawable.ic_attachment_pdf);
        mMimeTypeMatcher.addEntry("application/zip", R.drawable.ic_attachment_zip);
        mMimeTypeMatcher.addEntry("application/x-zip-compressed", R.drawable.ic_attachment_zip);
        mMimeTypeMatcher.addEntry("application/rtf", R.drawable.ic_attachment_rtf);
        mMimeTypeMatcher.addEntry("text/rtf", R.drawable.ic_attachment_rtf);
        mMimeTypeMatcher.addEntry("application/rar", R.drawable.ic_attachment_rar);
        mMimeTypeMatcher.addEntry("application/x-rar", R.drawable.ic_attachment_rar);
        mMimeTypeMatcher.addEntry("application/x-rar-compressed", R.drawable.ic_attachment_rar);
        mMimeTypeMatcher.addEntry("text/plain", R.drawable.ic_attachment_txt);

        mMimeTypeMatcher.addEntry("application/vnd.oasis.opendocument.text", R.drawable.ic_attachment_open_documents_writer);
        mMimeTypeMatcher.addEntry("application/vnd.oasis.opendocument.text-template", R.drawable.ic_attachment_open_documents_writer);
        mMimeTypeMatcher.addEntry("application/vnd.oasis.opendocument.spreadsheet", R.drawable.ic_attachment_open_documents_calc);
        mMimeTypeMatcher.addEntry("application/vnd.oasis.opendocument.spreadsheet-template", R.drawable.ic_attachment_open_documents_calc);
        mMimeTypeMatcher.addEntry("application/vnd.oasis.opendocument.presentation", R.drawable.ic_attachment_open_documents_impress);
        mMimeTypeMatcher.addEntry("application/vnd.oasis.opendocument.presentation-template", R.drawable.ic_attachment_open_documents_impress);
    }

    /**
     * match returns -1 when the path ends on a node that was only passed through, such as the bare
     * type "application", so that case is mapped to the unknown icon as well.
     */
    public static int getImageResource(String type) {
        int result = mMimeTypeMatcher.match(type);
        return result == -1 ? R.drawable.ic_attachment_unknown : result;
    }

    /**
     * A null attachment yields -1 directly, without looking up either type.
     */
    public static int getImageResource(Attachment attachment) {
        int result = attachment != null ? getImageResource(attachment.type) : -1;
        // Example: a type of "application/octet-stream" gives unknown, so suffixType is looked up
        // instead and its result is returned, even if that is unknown too.
        if (result == R.drawable.ic_attachment_unknown) {
            return getImageResource(attachment.suffixType);
        } else {
            return result;
        }
    }
}
