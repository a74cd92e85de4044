/*
 * Serializable recipient with a required email and an optional name and image URL.
 */
package de.elnonix.mail.local.persistence.room.models.message

import kotlinx.serialization.Serializable

@Serializable
data class RecipientEntity(
    val email: String,
    val imageUrl: String?,
    val name: String?,
)
