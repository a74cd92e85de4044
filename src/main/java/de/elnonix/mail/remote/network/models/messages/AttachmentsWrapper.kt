/*
 * Serializable attachment listing holding a count, the attachment entries and an optional zip
 * string.
 */
package de.elnonix.mail.remote.network.models.messages

import de.elnonix.mail.core.utils.Bytes

import kotlinx.serialization.Serializable

@Serializable
data class AttachmentsWrapper(
    val count: Int,
    val data: List<Attachment>,
    val zip: String?,
) {
    /**
     * One entry per attachment; size uses the Bytes type, and only thumbnail may be null.
     */
    @Serializable
    data class Attachment(
        val download: String,
        val name: String,
        val size: Bytes,
        val index: Int,
        val mimeType: String,
        val thumbnail: String?,
        val uploadId: String,
    )
}
