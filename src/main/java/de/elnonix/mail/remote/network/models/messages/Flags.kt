/*
 * Serializable set of five message state booleans, all required when decoding.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class Flags(
    val isAnswered: Boolean,
    val isDeleted: Boolean,
    val isDraft: Boolean,
    val isForwarded: Boolean,
    val isSeen: Boolean,
)
