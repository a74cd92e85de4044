/*
 * Serializable outgoing-message request with action, account, sender, recipient lists, subject,
 * body, attachment upload ids and a remote folder id.
 */
package de.elnonix.mail.remote.network.models.messages.send

import de.elnonix.mail.core.utils.RawFolderId
import de.elnonix.mail.remote.network.models.messages.From
import kotlinx.serialization.Serializable

/**
 * uid defaults to null, so callers may leave it out.
 */
@Serializable
data class MessageBody(
    val action: String,
    val accountId: String,
    val attachmentsUploadIds: List<String>,
    val bcc: List<String>,
    val body: String,
    val cc: List<String>,
    val from: From,
    val rawFolderId: RawFolderId.RemoteFolderId,
    val uid: String? = null,
    val subject: String,
    val to: List<String>
)
