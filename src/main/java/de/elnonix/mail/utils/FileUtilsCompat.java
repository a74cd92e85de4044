/*
 * Builds an absolute path for the named folder in shared storage: under the public Documents
 * directory from API 30, and under the external storage root before that. The directory is created
 * first if it is missing, and the result of mkdirs is not checked.
 */
package de.elnonix.mail.utils;

import android.os.Build;
import android.os.Environment;

import java.io.File;

public class FileUtilsCompat {

    public static String getDirectory(final String mailFolder) {
        final File result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File documentFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
            result = new File(documentFolder.getAbsolutePath() + File.separator + mailFolder);
        } else {
            result = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + mailFolder);
        }

        if (!result.exists()) {
            result.mkdirs();
        }
        return result.getAbsolutePath();
    }
}
