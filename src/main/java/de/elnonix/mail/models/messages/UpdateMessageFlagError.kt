/*
 * Serializable flag-update error; its uid is a Long, while UpdateMessageFlagSuccess uses a String.
 */
package de.elnonix.mail.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class UpdateMessageFlagError(
    val uid: Long,
    val code: Int,
    val message: String
)
