/*
 * Serializable pairing of a consent item id, written under the JSON key "id", with its enabled
 * flag.
 */
package de.elnonix.consent.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsentStoreEntry(

    @SerialName("id")
    @Serializable(with = ConsentItemIdSerializer::class)
    val itemId: ConsentItem.Id,

    val enabled: Boolean
)
