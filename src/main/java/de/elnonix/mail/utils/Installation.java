/*
 * Supplies a temporary per-installation ID: a SHA-256 hex digest of the package name joined to a
 * random UUID, kept in private shared preferences together with its creation time. The
 * synchronized tempId regenerates the ID once it is older than a configured number of days.
 * Otherwise it returns the stored ID, generating one if none is stored. Generation writes the ID
 * and the current time in one edit.
 */
package de.elnonix.mail.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;

import de.elnonix.mail.R;

import org.apache.commons.lang3.StringUtils;

import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class Installation {

    private Installation() {}

    public static synchronized String tempId(final Context context) {
        String temporaryId = "";

        final String preferenceName = context.getString(R.string.temp_id_preference_key);
        final String preferenceKey = context.getString(R.string.temp_id_created_at_key);
        final SharedPreferences installationPrefs = context.getSharedPreferences(context.getString(R.string.installation_preference_name), Context.MODE_PRIVATE);
        // A missing timestamp reads as 0, the epoch, so on first run the age exceeds any lifetime
        // and a new ID is generated.
        final Date createdAt = new Date(installationPrefs.getLong(preferenceKey, 0L));
        final Date now = new Date(System.currentTimeMillis());
        final int tempIdLifeTime = context.getResources().getInteger(R.integer.tempIdLifeTimeInDays);
        // A stored time later than now skips regeneration. Days are truncated, so with a lifetime
        // of 30 an age of 30.9 days converts to 30 and keeps the ID, while 31 days regenerates it.
        if (createdAt.before(now) && TimeUnit.DAYS.convert(now.getTime() - createdAt.getTime(), TimeUnit.MILLISECONDS) > tempIdLifeTime) {
            // create a new temporary installation id
            temporaryId = generateAndStoreTempId(context, installationPrefs, preferenceName, preferenceKey);
        }

        // final fallback in case there was a problem above
        if (StringUtils.isEmpty(temporaryId)) {
            temporaryId = installationPrefs.getString(preferenceName, "");
            if (StringUtils.isEmpty(temporaryId)) {
                temporaryId = generateAndStoreTempId(context, installationPrefs, preferenceName, preferenceKey);
            }
        }
        return temporaryId;
    }

    /**
     * The ID is stored under preferenceKey and the timestamp under createdAtPrefKey. apply()
     * updates the in-memory preferences at once and writes to disk later, so the next tempId call
     * already reads the new values.
     */
    private static String generateAndStoreTempId(final Context context, final SharedPreferences prefs, final String preferenceKey, final String createdAtPrefKey) {
        final String generateTempId = hashAndSaltId(context, UUID.randomUUID().toString());
        prefs.edit()
                .putString(preferenceKey, generateTempId)
                .putLong(createdAtPrefKey, System.currentTimeMillis())
                .apply();
        return generateTempId;
    }

    private static String hashAndSaltId(final Context context, final String temporaryId) {
        // The package name is prefixed before hashing, and Locale.ENGLISH keeps the formatted
        // input independent of the device locale.
        final String result = String.format(Locale.ENGLISH, "%s.%s", context.getPackageName(), temporaryId);
        return Hashing.sha256().hashString(result, Charsets.UTF_8).toString();
    }
}
