/*
 * A File under a parent directory that also carries a MIME type and exposes a file Uri, meeting
 * FileInfo; getName is inherited from File.
 */
package de.elnonix.io;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class ImportedFile extends File implements FileInfo {

    private final String mimeType;

    public ImportedFile(File parent, String child, String mimeType) {
        super(parent, child);
        // A null or empty MIME type falls back to the generic binary type.
        this.mimeType = TextUtils.isEmpty(mimeType) ? "application/octet-stream" : mimeType;
    }

    @Override
    public long getSize() {
        // File.length returns 0 when the file does not exist.
        return length();
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public Uri getLocation() {
        return Uri.fromFile(this);
    }
}
