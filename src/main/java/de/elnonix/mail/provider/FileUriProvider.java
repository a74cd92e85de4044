package de.elnonix.mail.provider;

import android.net.Uri;

public interface FileUriProvider {
    /**
     * Provides the content uri for a file on the filesystem local to the device from the file uri string provided.
     *
     * @param fileUriString fully qualified device file uri to string
     * @return content uri of the file
     */
    Uri getContentUriForFileUriString(String fileUriString);
}
