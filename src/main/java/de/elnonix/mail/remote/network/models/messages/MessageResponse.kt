/*
 * Decodes one message from the remote mail API and gives it a local identity. After decoding fills
 * the constructor fields, the class builds a MessageId from the remote folder, the account's
 * accountId and the private uid, so callers get the uid only through messageId.
 */
package de.elnonix.mail.remote.network.models.messages

import dates.DateTime
import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.core.utils.MessageId
import de.elnonix.mail.core.utils.RawFolderId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class MessageResponse(
    private val affiliate: Affiliate?,
    val account: Account,
    val action: String?,
    val attachments: AttachmentsWrapper,
    val bcc: List<MessageTo>,
    val body: String?,
    val cc: List<MessageTo>,
    val contentType: String,
    val date: DateTime,
    val flags: Flags,
    val folder: String,
    val from: From,
    val hasAttachments: Boolean,
    val imagesBlocked: Boolean,
    val isContact: Boolean,
    val isEncrypted: Boolean,
    val isHtml: Boolean,
    val preview: String?,
    val priority: Int,
    val folderId: RawFolderId.RemoteFolderId,
    val references: String,
    val size: Int,
    val subject: String,
    val to: List<MessageTo>,
    val isTrusted: Trusted,
    private val uid: String,
    val urls: Urls,
    private val unsubscribe: Unsubscribe
) {
    // Derived from the response, not part of the serialized form
    @Transient
    val messageId = MessageId(FolderId(folderId, account.accountId), uid)
}
