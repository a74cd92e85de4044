/*
 * Wraps one SharedPreferences key as a typed value, limited to the five types SharedPreferences
 * stores directly. get reads the stored value and falls back to the default when the key is
 * absent. set picks the matching put call from the argument's runtime type and applies it. A
 * single optional listener can be set, and the overridden notifyChangeListeners hook passes it the
 * current value.
 */
package de.elnonix.mail.content;

import android.content.SharedPreferences;

import com.google.common.base.Optional;

import java.util.Map;

public class GenericPreference<T> extends BasePreference {
    public interface OnPreferenceChangeListener<V> {
        public void onPreferenceChange(final V objectToBeChanged);
    }

    private final T defaultValue;

    private com.google.common.base.Optional<OnPreferenceChangeListener<T>> listener =  Optional.absent();

    /**
     * {@link T} must be one of the following:
     * <ul>
     *     <li>Boolean</li>
     *     <li>String</li>
     *     <li>Float</li>
     *     <li>Integer</li>
     *     <li>Long</li>
     * </ul>
     * @param sharedPreferences
     * @param key
     * @param defaultValue
     */
    public GenericPreference(final SharedPreferences sharedPreferences, final String key, final T defaultValue) {
        super(sharedPreferences, key);
        this.defaultValue = defaultValue;

        // The check runs on the runtime type of defaultValue, so a null default fails every
        // instanceof test and the constructor throws.
        final boolean baseTypeCheck = defaultValue instanceof Boolean
            || defaultValue instanceof String
            || defaultValue instanceof Float
            || defaultValue instanceof Integer
            || defaultValue instanceof Long;

        if(!baseTypeCheck) {
            throw new IllegalArgumentException("T is not supported. Only Boolean, String, Float, Integer and Long are.");
        }
    }

    public T get() {
        final Map<String, ?> allPrefs = preferences.getAll();
        try {
            // A missing key yields null here, so the default is returned; get never writes the
            // default into the preferences.
            final T temp = (T)allPrefs.get(key);
            return temp == null ? defaultValue : temp;
        } catch (final ClassCastException e) {
            throw new IllegalArgumentException("Do not initialize this " +
            		"T with the wrong key. The placed object can not be cast to T");
        }
    }

    @SuppressWarnings("unchecked")
    public void set(final T objectToBeStored) {
        final SharedPreferences.Editor edit = preferences.edit();
        // Dispatch goes by the argument's runtime type, not by defaultValue's type, so a null
        // argument reaches the else branch and throws IllegalStateException. apply writes
        // asynchronously, without reporting success.
        if(objectToBeStored instanceof Boolean) {
            edit.putBoolean(key, (Boolean)objectToBeStored).apply();
        } else if(objectToBeStored instanceof String) {
            edit.putString(key, (String) objectToBeStored).apply();
        } else if(objectToBeStored instanceof Float) {
            edit.putFloat(key, (Float) objectToBeStored).apply();
        } else if(objectToBeStored instanceof Integer) {
            edit.putInt(key, (Integer) objectToBeStored).apply();
        } else if(objectToBeStored instanceof Long) {
            edit.putLong(key, (Long) objectToBeStored).apply();
        } else {
            throw new IllegalStateException("Value could not be set, T is not supported!");
        }
    }

    public void delete() {
        // After removal, get returns the default again and isSet returns false.
        preferences.edit().remove(key).apply();
    }

    public boolean isSet() {
        // True whenever the key exists, even if the stored value equals the default.
        return preferences.contains(key);
    }

    public void setAndRegisterOnPreferenceChangeListener(final OnPreferenceChangeListener<T> listener) {
        // A null listener becomes absent, and each call replaces the previous listener, so only
        // one is kept at a time.
        this.listener = com.google.common.base.Optional.fromNullable(listener);
        registerOnSharedPreferenceChangeListener();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void notifyChangeListeners() {
        if(listener.isPresent()) {
            // The value is read again through get, so after a delete the listener receives the
            // default.
            listener.get().onPreferenceChange(get());
        }
    }
}
