/*
 * Intent helpers: reading a string extra with an empty-string default, opening an app link on the
 * app.adjust.com HTTPS host, and launching another installed app by its package name.
 */
package de.elnonix.mail.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class IntentUtils {

    public static String getNullSafeStringFromIntentExtras(final Intent intent, final String arg) {
        if (intent != null) {
            return Utils.nvl(Utils.nvl(intent.getExtras(), new Bundle()).getString(arg), "");
        }
        return "";
    }

    public static void startAppViewIntent(final FragmentActivity activity, final String appLink) {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, getAdjustUri(appLink));
        activity.startActivity(viewIntent);
    }

    public static void launchExternalApp(final Context context, String packageName) throws ActivityNotFoundException {
        final Intent intentApp = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intentApp != null) {
            // NEW_TASK lets the launch work from a Context that is not an Activity.
            intentApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentApp);
        } else {
            // A null launch intent, meaning the package is not installed or has no launcher entry,
            // is reported the same way as a failed start.
            throw new ActivityNotFoundException();
        }
    }

    private static Uri getAdjustUri(String appLink) {
        return new Uri.Builder().scheme("https")
                .authority("app.adjust.com")
                .path(appLink)
                .build();
    }
}
