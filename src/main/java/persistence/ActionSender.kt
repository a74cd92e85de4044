/*
 * Reads and writes int values in one SharedPreferences by the caller's key.
 */
package persistence

import android.content.SharedPreferences

/**
 * Writes single mail settings into the device's settings preferences.
 */
class ActionSender(private val preferences: SharedPreferences) {

    fun save(key: String, value: Int) {
        // apply changes memory at once and writes to disk later, so a following getInt already
        // sees the value.
        preferences.edit().putInt(key, value).apply()
    }

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)
}
