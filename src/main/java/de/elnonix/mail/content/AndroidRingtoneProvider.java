/*
 * Reads and writes the notification ringtone choice in the default SharedPreferences and turns it
 * into a Uri or a display title. The stored marker "ringtone_none" means no sound, and
 * setSelectedRingtone(null) writes that marker. A missing value means the system default
 * notification sound.
 */
package de.elnonix.mail.content;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;

import com.google.common.base.Optional;

import de.elnonix.mail.R;
import de.elnonix.mail.utils.PermissionsHelper;
import de.elnonix.mail.utils.Utils;

public class AndroidRingtoneProvider implements RingtoneProvider {
    private static final String RINGTONE_NONE = "ringtone_none";

    private final Context context;
    private final SharedPreferences defaultPreferences;

    public AndroidRingtoneProvider(Context context, SharedPreferences defaultPreferences) {
        this.context = context;
        this.defaultPreferences = defaultPreferences;
    }
    
    @Override
    public boolean isSendMailSoundEnabled() {
        // The send sound counts as enabled until the preference is written as false.
        return defaultPreferences.getBoolean(context.getString(R.string.pref_key_send_sound), true);
    }

    @Override
    public Optional<Uri> getSelectedRingtoneUri() {
        String soundUriString = defaultPreferences.getString(context.getResources().getString(R.string.pref_key_ringtone),
                                                             Settings.System.DEFAULT_NOTIFICATION_URI.toString());

        // Example: a stored "ringtone_none" gives Optional.absent, while any other string,
        // including the default notification Uri, is parsed into a Uri.
        if (!RINGTONE_NONE.equals(soundUriString)) {
            return Optional.fromNullable(Uri.parse(soundUriString));
        }

        return Optional.absent();
    }

    @Override
    public String getSelectedRingtoneName() {
        // Without WRITE_EXTERNAL_STORAGE, the no-permission text is returned before any ringtone
        // lookup.
        if (!PermissionsHelper.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return context.getString(R.string.no_permission);
        }

        Optional<Uri> uri = getSelectedRingtoneUri();

        if (uri.isPresent()) {
            Ringtone ringtone = RingtoneManager.getRingtone(context, uri.get());

            // If the stored Uri no longer resolves, the preference is overwritten with the system
            // default and looked up again. Reading the name can therefore change the stored
            // choice.
            if (ringtone == null) {
                setSelectedRingtone(Settings.System.DEFAULT_NOTIFICATION_URI);
                ringtone = RingtoneManager.getRingtone(context, Settings.System.DEFAULT_NOTIFICATION_URI);
            }

            // Reached when even the default notification sound cannot be resolved.
            if (ringtone == null) {
                return context.getString(R.string.no_notification_sound);
            }

            return Utils.nvl(ringtone.getTitle(context), context.getString(R.string.unknown_notification_sound));
        } else {
            return context.getString(R.string.no_notification_sound);
        }
    }

    @Override
    public void setSelectedRingtone(Uri uri) {
        defaultPreferences.edit().putString(context.getString(R.string.pref_key_ringtone),
                                     uri == null ? RINGTONE_NONE : uri.toString()).apply();
    }
}
