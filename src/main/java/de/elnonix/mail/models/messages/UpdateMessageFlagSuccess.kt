/*
 * Serializable flag-update result holding only the affected uid as a String.
 */
package de.elnonix.mail.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class UpdateMessageFlagSuccess(
    val uid: String
)
