/*
 * Serializable signature entry with a numeric id, title, text and default flag.
 */
package de.elnonix.mail.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class SignatureDataModel(
    val id: Long,
    val isDefault: Boolean,
    val text: String,
    val title: String
)
