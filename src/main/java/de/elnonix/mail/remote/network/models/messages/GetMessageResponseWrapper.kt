/*
 * Serializable envelope pairing a message's data with its meta, both required.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class GetMessageResponseWrapper(
    val data: MessageResponse,
    val meta: MessageResponseMeta,
)
