/*
 * Serializable attachment-upload reply that holds a single required uploadId string.
 */
package de.elnonix.mail.remote.network.models.messages.send

import kotlinx.serialization.Serializable

@Serializable
data class UploadAttachmentResponse(
    val uploadId: String
)
