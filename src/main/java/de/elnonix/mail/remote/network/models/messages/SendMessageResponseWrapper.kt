package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

/**
 * Wrapper for the response of the "Send Message" API call.
 */
@Serializable
data class SendMessageResponseWrapper(
    val data: MessageResponse,
    val meta: MessageResponseMeta
)
