/*
 * Builds a User-Agent string from the app's name and installed version plus the device's OS name,
 * Android release, locale, build id, brand, manufacturer and model, reading every value anew on
 * each getValue call.
 */
package de.elnonix.mail.content;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import de.elnonix.mail.R;

import java.util.Locale;

public class FreenetMailAndroidUserAgent implements UserAgent {
    private final Context context;

    public FreenetMailAndroidUserAgent(Context context) {
        this.context = context;
    }

    @Override
    public String getValue() {
        PackageInfo packageInfo = null;

        final Configuration config = context.getResources().getConfiguration();
        String appName = "";
        String versionName = "";

        try {
            // If the package lookup throws, the app name is never read either, so both app name
            // and version stay empty and the string starts with "/".
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    16384);
            appName = context.getResources().getString(R.string.app_name);
            versionName = packageInfo.versionName;
        } catch (final PackageManager.NameNotFoundException nnfe) {
            // falls back to an empty app name and version
        }

        // Locale.US keeps the formatting steady whatever the device locale is, and argument 10
        // (the model) appears twice. With app "Mail" 1.2, Android 12, locale de_DE, build ABC,
        // brand b, maker M and model X1, the result is "Mail/1.2 (Linux; U; Android 12; de-de; X1
        // Build/ABC; b) M X1".
        return String.format(Locale.US, "%1$s/%2$s (%3$s; U; Android %4$s; %5$s-%6$s; %10$s Build/%7$s; %8$s) %9$s %10$s",
                appName,//1$
                versionName,//2$
                System.getProperty("os.name", "Linux"),//3$
                Build.VERSION.RELEASE,//4$
                config.locale.getLanguage().toLowerCase(Locale.US),//5$
                config.locale.getCountry().toLowerCase(Locale.US),//6$
                Build.ID,//7$
                Build.BRAND,//8$
                Build.MANUFACTURER,//9$
                Build.MODEL//10$
        );
    }
}
