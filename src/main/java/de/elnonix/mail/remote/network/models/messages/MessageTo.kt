/*
 * One recipient, with a required email and an optional display name.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class MessageTo(
    val email: String,
    val name: String?
)
