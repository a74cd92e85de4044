package mailmodel

import dates.DateTime
import de.elnonix.mail.core.utils.MessageId
import de.elnonix.mail.local.persistence.room.models.message.RecipientEntity

/**
 * What a message list shows of a message: everything but the body.
 */
data class MailMessageItem(
    val sender: RecipientEntity?,
    val isSeen: Boolean,
    val isFlagged: Boolean,
    val isAnswered: Boolean,
    val isForwarded: Boolean,
    val messageId: MessageId,
    val subject: String,
    val hasAttachments: Boolean,
    val date: DateTime,
    val downloadState: DownloadState,
    val preview: String?,
    val recipients: List<RecipientEntity>,
    val priority: Int,
)
