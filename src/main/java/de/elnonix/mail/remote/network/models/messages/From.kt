/*
 * Serializable sender with a required email and a name that may be null.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class From(
    val email: String,
    val name: String?,
)
