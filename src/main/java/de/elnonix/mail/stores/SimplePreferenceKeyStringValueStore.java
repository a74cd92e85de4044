/*
 * Backs string key-value storage with Android SharedPreferences.
 */
package de.elnonix.mail.stores;

import android.content.SharedPreferences;

import com.google.common.base.Optional;

public class SimplePreferenceKeyStringValueStore implements KeyValueStore<String> {

    private final SharedPreferences sharedPreferences;

    public SimplePreferenceKeyStringValueStore(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
    @Override
    public void store(String key, String value) {
        // commit() writes synchronously and blocks the calling thread until the write is done; its
        // boolean result is ignored.
        sharedPreferences.edit().putString(key,value).commit();
    }

    @Override
    public Optional<String> get(String key) {
        // A null default turns a missing key into an absent Optional.
        return Optional.fromNullable(sharedPreferences.getString(key, null));
    }
}
