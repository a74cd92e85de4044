/*
 * Keeps two JSON lists in one SharedPreferences: forwards under one key and auto-responders under
 * another. Each write reads the whole list, drops the entry of the same account, appends the new
 * one and writes the list back. The methods are @Synchronized on the instance, so two writers on
 * one instance cannot lose each other's entry between read and write.
 */
package persistence

import android.content.SharedPreferences
import de.elnonix.mail.remote.network.models.settings.AutoResponderResponse
import de.elnonix.mail.remote.network.models.settings.ForwardingSettingsDataResponse
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The forwards and the auto-responders of the customer's accounts on the device, kept as JSON in
 * the settings preferences; one of each per settings account.
 */
class AutoResponderApi(private val preferences: SharedPreferences) {

    /**
     * Stores the forward; one stored for the same account is replaced.
     */
    @Synchronized
    fun insert(forward: ForwardingSettingsDataResponse) {
        // The new forward goes to the end: stored [A, B] plus a new A gives [B, A'].
        saveForwards(loadForwards().filterNot { it.accountId == forward.accountId } + forward)
    }

    @Synchronized
    fun deleteAll() {
        // Writes an empty JSON list rather than removing the key; loadForwards then gives an empty
        // list.
        saveForwards(emptyList())
    }

    /**
     * Stores the auto-responder; one stored for the same account is replaced.
     */
    @Synchronized
    fun save(autoResponder: AutoResponderResponse.AutoResponderBody) {
        // No stored string gives an empty list, so the first save stores a one-element list.
        val stored = preferences.getString(KEY_AUTO_RESPONDERS, null)
            ?.let { Json.decodeFromString(AUTO_RESPONDERS, it) }.orEmpty()
        val autoResponders = stored.filterNot { it.settingsAccountId == autoResponder.settingsAccountId } + autoResponder
        preferences.edit().putString(KEY_AUTO_RESPONDERS, Json.encodeToString(AUTO_RESPONDERS, autoResponders)).apply()
    }

    /**
     * Returns an empty list when the key was never written.
     */
    private fun loadForwards(): List<ForwardingSettingsDataResponse> =
        preferences.getString(KEY_FORWARDS, null)?.let { Json.decodeFromString(FORWARDS, it) }.orEmpty()

    private fun saveForwards(forwards: List<ForwardingSettingsDataResponse>) {
        preferences.edit().putString(KEY_FORWARDS, Json.encodeToString(FORWARDS, forwards)).apply()
    }

    private companion object {
        const val KEY_FORWARDS = "settings.forwards"
        const val KEY_AUTO_RESPONDERS = "settings.auto.responders"
        /**
         * List serializers, so one key holds all accounts' entries as a single JSON array.
         */
        val FORWARDS = ListSerializer(ForwardingSettingsDataResponse.serializer())
        val AUTO_RESPONDERS = ListSerializer(AutoResponderResponse.AutoResponderBody.serializer())
    }
}
