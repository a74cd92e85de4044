/*
 * Holds stored consent state as a JSON model; its dates go through DateSerializer and its entries
 * sit under the key "trackers". The companion turns JSON text into this model and back.
 */
package de.elnonix.consent.domain

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class ConsentStoreModel(

    @Serializable(with = DateSerializer::class)
    val lastUpdate: Date? = null,

    @Serializable(with = DateSerializer::class)
    val updateAfter: Date = Date(0),

    @SerialName("trackers")
    val entries: List<ConsentStoreEntry> = listOf(),
) {
    /**
     * Takes the first entry whose id matches; an id with no entry counts as disabled, so an empty
     * list disables everything.
     */
    fun isEnabled(itemId: ConsentItem.Id): Boolean {
        return entries.find { it.itemId == itemId }
            ?.let {
                it.enabled
            }
            ?: false
    }

    companion object {
        /**
         * Any decoding failure, such as malformed or empty text, gives a default model with no
         * entries.
         */
        fun parse(data: String): ConsentStoreModel {
            return try {
                Json.decodeFromString(data)
            } catch (e: Exception) {
                ConsentStoreModel()
            }
        }
        fun stringify(item: ConsentStoreModel): String {
            return Json.encodeToString(item)
        }
    }
}
