package de.elnonix.mail.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.common.base.Optional;

import de.elnonix.mail.client.models.Quota;
import de.elnonix.mail.content.entities.RemoteMailFeatures;
import de.elnonix.mail.utils.Utils;
import de.elnonix.mail.valueobjects.MailFeatures;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * <p>
 * General wrapper for access to all user related settings stored in the
 * applications shared preferences.
 * </p>
 *
 */
public class MailPreferences {
    /**
     * name of the file storing none persistant settings
     */
    public static final String SETTINGS_NAME = "mail.pref";

    /**
     * name of the file storing persistant settings
     */
    public static final String PERSISTANT_SETTINGS_NAME = "persistant-mail.pref";

    /**
     * Changing any of these key strings leaves values already stored under the old string unread.
     * The four tracking keys use a different prefix from the rest and must keep it.
     */
    private static final String KEY_MAX_EMAIL_SIZE = "de.elnonix.mail.content.preferences.MAX_EMAIL_SIZE";
    private static final String KEY_API_HOST = "de.elnonix.mail.content.preferences.KEY_API_HOST";
    private static final String KEY_SELECTED_FOLDER = "de.elnonix.mail.content.preferences.SELECTED_FOLDER";
    private static final String KEY_APP_USED = "de.elnonix.mail.content.preferences.APP_USED";
    private static final String KEY_FIREBASE_TRACKING_STATE = "de.mail.content.preferences.KEY_FIREBASE_TRACKING_STATE";
    private static final String KEY_ADJUST_TRACKING_STATE = "de.mail.content.preferences.KEY_ADJUST_TRACKING_STATE";
    private static final String KEY_TRUSTED_DIALOG_TRACKING_STATE = "de.mail.content.preferences.KEY_TRUSTED_DIALOG_TRACKING_STATE";
    private static final String KEY_GOOGLE_AD_TRACKING_ENABLED = "de.mail.content.preferences.KEY_GOOGLE_AD_TRACKING_ENABLED";
    /**
     * Built from the canonical class name, so renaming or moving this class changes the key and
     * the stored hint state is lost.
     */
    public static final String KEY_SHOW_CLOUD_APP_HINT = MailPreferences.class.getCanonicalName() +
            ".show_cloud_app_hint";

    private final SharedPreferences sharedPreferences;
    /**
     * A BehaviorSubject replays its latest value, so each new subscriber at once gets the features
     * last read or written.
     */
    private final BehaviorSubject<RemoteMailFeatures> mailFeaturesPublisher = BehaviorSubject.create();

    public MailPreferences(final Context context) {
        sharedPreferences = context.getSharedPreferences(MailPreferences.SETTINGS_NAME, Context.MODE_PRIVATE);
        // Seeded from storage here so featuresObservable never starts empty, even before
        // setRemoteFeatures is first called.
        mailFeaturesPublisher.onNext(getRemoteFeatures());
    }

    public Observable<RemoteMailFeatures> featuresObservable() {
        return mailFeaturesPublisher;
    }

    public boolean wasAppUsed() {
        return sharedPreferences.getBoolean(KEY_APP_USED, false);
    }

    public void setWasAppUsed(final boolean wasUsed) {
        // false is written as a value, not removed; only null or an empty string removes a key.
        setGivenValueToPreferencesAndRemoveWhenEmpty(KEY_APP_USED, wasUsed);
    }

    /**
     * extract all specific mail settings from the the shared preferences
     *
     * @return the mail settings
     */
    public MailFeatures getFeatures() {
        return MailFeatures.unmarshal(sharedPreferences);
    }

    /**
     * write all specific settings to the the app's shared preferences
     *
     * @param mailFeatures the settings to write
     */
    public void setFeatures(final MailFeatures mailFeatures) {
        // A null argument writes the defaults rather than leaving the old values in place.
        Utils.nvl(mailFeatures, MailFeatures.getDefaults()).marshal(sharedPreferences);
    }

    /**
     * extract all specific mail settings from the the shared preferences
     *
     * @return the mail settings
     */
    public RemoteMailFeatures getRemoteFeatures() {
        return RemoteMailFeatures.unmarshal(sharedPreferences);
    }

    /**
     * write all specific settings to the the app's shared preferences
     *
     * @param remoteFeatures the settings to write
     */
    public void setRemoteFeatures(final RemoteMailFeatures remoteFeatures) {
        // A null argument is replaced by an empty built instance. That same object is both written
        // and published, so observers see what was stored.
        final RemoteMailFeatures storedFeatures = Utils.nvl(remoteFeatures, new RemoteMailFeatures.Builder().build());
        storedFeatures.marshal(sharedPreferences);
        mailFeaturesPublisher.onNext(storedFeatures);
    }

    public Optional<String> getSelectedFolderId() {
        // Absent when the key was never set or was removed by passing null or "" to
        // setSelectedFolderId.
        return Optional.fromNullable(sharedPreferences.getString(KEY_SELECTED_FOLDER, null));
    }

    public void setSelectedFolderId(final String value) {
        setGivenValueToPreferencesAndRemoveWhenEmpty(KEY_SELECTED_FOLDER, value);
    }


    /**
     * null and empty strings remove the key. String, Long, Integer, Float and Boolean are written.
     * Any other type writes nothing but still commits.
     */
    private <T> void setGivenValueToPreferencesAndRemoveWhenEmpty(final String name, final T value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        try {
            if (null == value) {
                editor.remove(name);
                return;
            }

            if (value instanceof String) {
                if (TextUtils.isEmpty((String) value)) {
                    editor.remove(name);
                    return;
                }
                editor.putString(name, (String) value);
                return;
            }

            if (value instanceof Long) {
                editor.putLong(name, (Long) value);
                return;
            }

            if (value instanceof Integer) {
                editor.putInt(name, (Integer) value);
                return;
            }

            if (value instanceof Float) {
                editor.putFloat(name, (Float) value);
                return;
            }

            if (value instanceof Boolean) {
                editor.putBoolean(name, (Boolean) value);
                return;
            }
        } finally {
            // In finally so every early return still persists the edit; commit writes
            // synchronously on the calling thread.
            editor.commit();
        }
    }

    /**
     * clear all settings stored in the app's shared preferences
     *
     * @return <code>true</code> if settings are cleared and persistent, else
     * <code>false</code>
     */
    public boolean clearAllSettings() {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        // Returns whether the cleared state was written to disk.
        return editor.commit();
    }

    /**
     * dump a given settings key/value pair directly to the shared preferences
     *
     * @param key     the key of the setting to store
     * @param newMode the value to store
     */
    public void setSettingsValue(final String key, final int newMode) {
        final SharedPreferences.Editor e = sharedPreferences.edit();
        e.putInt(key, newMode);
        e.commit();
    }

    /**
     * return a value stored for the given key
     *
     * @param key   the key to return the value for
     * @param ifNot the value to return in case no setting for the given key is stored
     * @return the stored value, or the given default value ```ifNot``` if no value for
     * the given key is stored
     */
    public int getSettingsValue(final String key, final int ifNot) {
        return sharedPreferences.getInt(key, ifNot);
    }

    /**
     * removes the setting with the given key from the app's shared preferences
     *
     * @param key the key of the stored setting
     */
    public void removeSettingsValue(final String key) {
        final SharedPreferences.Editor e = sharedPreferences.edit();
        e.remove(key);
        e.commit();
    }

    public Quota getMainAccountQuota() {
        return Quota.unmarshal(sharedPreferences);
    }

    public void setMainAccountQuotaIfChanged(final Quota quota) {
        final Quota oldQuota = getMainAccountQuota();
        // A null quota is ignored. Storage is skipped when equals, given "doShowHint", reports no
        // difference.
        if (quota != null && !quota.equals(oldQuota, "doShowHint")) {
            setMainAccountQuotaForced(quota);
        }
    }

    public void setMainAccountQuotaForced(final Quota quota) {
        // Writes without comparing; a null quota throws here.
        quota.marshal(sharedPreferences);
    }

    /**
     * return, if the cloud storage app hint should still be shown.
     */
    public boolean showCloudAppHint() {
        // Defaults to true, so the hint shows until it is explicitly set to false.
        return sharedPreferences.getBoolean(KEY_SHOW_CLOUD_APP_HINT, true);
    }

    /**
     * set show status of the cloud storage app hint
     *
     * @param showHint the new hint's status
     */
    public void setShowCloudAppHint(final boolean showHint) {
        // Skips the write when the value is unchanged.
        if (showHint != showCloudAppHint()) {
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(KEY_SHOW_CLOUD_APP_HINT, showHint);
            editor.commit();
        }
    }

    public void registerOnSharedPreferenceChangeListener(final SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(final SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public boolean getFirebaseOptoutState() {
        // Defaults to true when never stored, like the Adjust state; the trusted-dialog and
        // ad-tracking values default to false.
        return sharedPreferences.getBoolean(KEY_FIREBASE_TRACKING_STATE, true);
    }

    public void setFirebaseOptOutState(final boolean state) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_FIREBASE_TRACKING_STATE, state);
        editor.commit();
    }

    public boolean getAdjustOptoutState() {
        return sharedPreferences.getBoolean(KEY_ADJUST_TRACKING_STATE, true);
    }

    public void setAdjustOptOutState(final boolean state) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_ADJUST_TRACKING_STATE, state);
        editor.commit();
    }

    public boolean getTrustedDialogOptOutState() {
        return sharedPreferences.getBoolean(KEY_TRUSTED_DIALOG_TRACKING_STATE, false);
    }

    public void setTrustedDialogOptOutState(final boolean state) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_TRUSTED_DIALOG_TRACKING_STATE, state);
        editor.commit();
    }

    public boolean getGoogleAdTrackingEnabled() {
        return sharedPreferences.getBoolean(KEY_GOOGLE_AD_TRACKING_ENABLED, false);
    }

    public void setGoogleAdTrackingEnabled(final boolean state) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_GOOGLE_AD_TRACKING_ENABLED, state);
        // Unlike the other setters, this uses apply. The value is readable at once, but the disk
        // write happens later and its success is not reported.
        editor.apply();
    }
}
