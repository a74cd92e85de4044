/*
 * Base for a preference bound to one key that notifies its own listeners when that key changes.
 * Registering first unregisters any earlier listener, so repeated calls leave exactly one
 * registered. Unregistering does nothing when none is present. Subclasses supply
 * notifyChangeListeners.
 */
package de.elnonix.mail.content;

import android.content.SharedPreferences;

import com.google.common.base.Optional;

import org.apache.commons.lang3.StringUtils;

public abstract class BasePreference {
    /**
     * Holding the listener here lets unregister hand the same instance back to SharedPreferences.
     */
    private Optional<SharedPreferences.OnSharedPreferenceChangeListener> listener = Optional.absent();

    protected final SharedPreferences preferences;
    protected final String key;

    public BasePreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public void registerOnSharedPreferenceChangeListener() {
        unregisterOnSharedPreferenceChangeListener();
        listener = Optional.of(new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Matches ignoring case; StringUtils returns false when only one side is null, so
                // a null changed key matches only a null own key.
                if (StringUtils.equalsIgnoreCase(key, BasePreference.this.key)) {
                    notifyChangeListeners();
                }
            }
        });

        preferences.registerOnSharedPreferenceChangeListener(listener.get());
    }

    public void unregisterOnSharedPreferenceChangeListener() {
        if (listener.isPresent()) {
            preferences.unregisterOnSharedPreferenceChangeListener(listener.get());
            listener = Optional.absent();
        }
    }

    protected abstract void notifyChangeListeners();
}
