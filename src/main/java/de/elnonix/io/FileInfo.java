/*
 * Read-only description of a file: byte size, name, MIME type and a Uri location.
 */
package de.elnonix.io;

import android.net.Uri;

public interface FileInfo {

    long getSize();

    String getName();

    String getMimeType();

    Uri getLocation();
}
