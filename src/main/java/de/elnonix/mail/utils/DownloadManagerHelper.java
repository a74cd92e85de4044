/*
 * Checks whether the system download provider package is enabled and, if it is not, shows a dialog
 * that the user cannot cancel, which offers to open that package's settings. The public check runs
 * the enabled test first and builds the dialog only when the test returns false. The caller
 * therefore gets the boolean at once while the dialog may still be on screen. The positive button
 * opens the settings, and the negative button dismisses the dialog and finishes the passed
 * activity.
 */
package de.elnonix.mail.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import de.elnonix.mail.R;

public final class DownloadManagerHelper {

    /**
     * The returned value is the state before any dialog appears; the user's later choice in the
     * dialog does not change it.
     */
    public static boolean isDownloadManagerActivatedOrShowDialog(final Activity activity) {
        final boolean enabled = checkIfEnabled(activity);
        if (!enabled) {
            createDialog(activity);
        }
        return enabled;
    }

    private static boolean checkIfEnabled(final Context context) {
        final PackageManager pm = context.getPackageManager();
        final boolean enabled;
        final int setting = pm.getApplicationEnabledSetting("com.android.providers.downloads");
        // Above API 18, DISABLED_UNTIL_USED also counts as disabled, while older versions treat
        // only DISABLED and DISABLED_USER as disabled. DEFAULT and ENABLED always give true.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            enabled = !(setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                    setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER ||
                    setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED);
        } else {
            enabled = !(setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                    setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER);
        }
        return enabled;
    }

    private static void createDialog(final Activity activity) {
        final DialogInterface.OnClickListener listener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    enableDownloadManager(activity);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    // Declining closes the activity that asked for the download manager as well as
                    // the dialog.
                    activity.finish();
                    break;
                default:
                    break;
            }
        };
        // setCancelable(false) stops the back key and outside taps from closing the dialog, so one
        // of the two buttons must be chosen.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.activate_download_manager_title)
                .setMessage(R.string.activate_download_manager_message)
                .setPositiveButton(R.string.preferences_go_to_notifications, listener)
                .setNegativeButton(R.string.cancel, listener)
                .setCancelable(false)
                .create()
                .show();
    }

    private static void enableDownloadManager(final Context context) {
        try {
            final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:com.android.providers.downloads"));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no activity handles the per-package details screen, the general application
            // list is opened instead; this second start has no catch of its own.
            context.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    }
}
