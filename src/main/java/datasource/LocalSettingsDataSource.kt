/*
 * Keeps the signature list in shared preferences and mirrors it in a StateFlow. Every change
 * writes the whole list and then publishes it, both under the instance lock. A removal therefore
 * always filters the list left by the previous change.
 */
package datasource

import android.content.Context
import de.elnonix.mail.models.settings.SignatureDataModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The signatures on the device, kept in shared preferences as JSON and observable as a flow.
 */
class LocalSettingsDataSource(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    /**
     * load runs during construction, before signatures can be read; when nothing is stored the
     * list is empty.
     */
    private val state = MutableStateFlow(load())

    val signatures: StateFlow<List<SignatureDataModel>> = state.asStateFlow()

    /**
     * Replaces the stored signatures with the server's list.
     */
    @Synchronized
    fun saveSignatures(signatures: List<SignatureDataModel>) {
        save(signatures)
    }

    @Synchronized
    fun removeSignature(id: Long) {
        // Removing an id that is not in the list still rewrites the same list and publishes it
        // again.
        save(state.value.filterNot { it.id == id })
    }

    private fun load(): List<SignatureDataModel> {
        val json = preferences.getString(KEY_SIGNATURES, null) ?: return emptyList()
        return Json.decodeFromString(SERIALIZER, json)
    }

    private fun save(signatures: List<SignatureDataModel>) {
        preferences.edit().putString(KEY_SIGNATURES, Json.encodeToString(SERIALIZER, signatures)).apply()
        state.value = signatures
    }

    private companion object {
        const val PREFERENCES = "settings.store"
        const val KEY_SIGNATURES = "signatures"
        val SERIALIZER = ListSerializer(SignatureDataModel.serializer())
    }
}
