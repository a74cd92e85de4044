/*
 * Immutable bundle of what a print job needs: a document title, the content URI, and the file's
 * type and encoding.
 */
package de.elnonix.mail.model;

import android.net.Uri;

public class PrintFile {
    public final String documentTitle;
    public final Uri uri;
    public final String fileType;

    public final String fileEncoding;

    public PrintFile(String documentTitle, Uri uri, String fileType, String fileEncoding) {
        this.documentTitle = documentTitle;
        this.uri = uri;
        this.fileType = fileType;
        this.fileEncoding = fileEncoding;
    }
}
