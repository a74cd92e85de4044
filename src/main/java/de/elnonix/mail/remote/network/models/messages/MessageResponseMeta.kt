/*
 * Holds the metadata block of a message response, which carries the folder stats.
 */
package de.elnonix.mail.remote.network.models.messages

import de.elnonix.mail.models.messages.MessageFolderStats
import kotlinx.serialization.Serializable

@Serializable
data class MessageResponseMeta (
    val status: MessageFolderStats
)
