/*
 * Pairs the list of decoded messages with the folder metadata block.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class MessageResponseWrapper(
    val data: List<MessageResponse>,
    val meta: MessageResponseMeta
)
