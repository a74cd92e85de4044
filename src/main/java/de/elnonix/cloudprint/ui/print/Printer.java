package de.elnonix.cloudprint.ui.print;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import de.elnonix.cloudprint.ui.main.PrintActivity;
import de.elnonix.cloudprint.ui.main.PrintActivityPreKitkat;

/**
 * The main entry point for printing.
 */
public class Printer {

    /**
     *
     * @param activityForResult receives the print result via {@link Activity#startActivityForResult(Intent, int)}.
     * @param requestCode request code for {@link Activity#startActivityForResult(Intent, int)}.
     * @param documentEncoding the internal encoding of your document.
     * @param printJobDescription used as the title of the print job.
     * @param documentUri the uri of your content
     * @param documentMimeType the mime-type of your document.
     */
    public static void startPrintProcess(Activity activityForResult, int requestCode, String documentEncoding, String printJobDescription, Uri documentUri, String documentMimeType) {
        Intent intent;
        // Kitkat and later use the system print framework. Older versions use the web dialog and
        // ignore documentEncoding, since the content is sent as base64.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = PrintActivity.getLaunchIntent(activityForResult, documentEncoding, printJobDescription, documentUri, documentMimeType);
        } else {
            intent = PrintActivityPreKitkat.getLaunchIntent(activityForResult, printJobDescription, documentUri, documentMimeType);
        }

        // The result comes back under requestCode. Check Consts.HAS_ERROR; RESULT_CANCELED comes
        // only from a back press before Kitkat.
        activityForResult.startActivityForResult(intent, requestCode);
    }
}
