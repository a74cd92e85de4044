/*
 * Turns a file uri string into a content uri served under the app's files FileProvider authority,
 * lower-casing the file extension first; an empty or null string yields Uri.EMPTY.
 */
package de.elnonix.mail.provider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import de.elnonix.mail.R;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailFileUriProvider implements FileUriProvider {

    private static final Logger LOG = LoggerFactory.getLogger(MailFileUriProvider.class.getSimpleName());

    private final Context context;

    public MailFileUriProvider(Context context) {
        this.context = context;
    }

    private Uri getUriForFile(File file) {
        // The file must lie under a path configured for this authority, otherwise FileProvider
        // throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getString(R.string.content_authority_files), file);
    }

    @Override
    public Uri getContentUriForFileUriString(String fileUriString) {
        if (StringUtils.isNotEmpty(fileUriString)) {
            // Only the path of the parsed uri is used, so the scheme and any query are dropped.
            return getUriForFile(FileUtils.getFile(Uri.parse(getFileUriWithLowerCaseExtension(fileUriString)).getPath()));
        } else {
            return Uri.EMPTY;
        }
    }

    /**
     * Lower-cases everything from the last '.' of the given file uri on, e.g. 'mail.HTML' becomes 'mail.html'.
     *
     * @return A Uri either with the original file extension, or a modified file extension
     */
    private String getFileUriWithLowerCaseExtension(String fileUri) {
        int indexOfExtension = fileUri.lastIndexOf(".");
        if (indexOfExtension != -1) {
            return fileUri.substring(0, indexOfExtension) + fileUri.substring(indexOfExtension).toLowerCase();
        } else {
            // A string without a dot is returned unchanged.
            return fileUri;
        }
    }
}
