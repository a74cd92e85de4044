package mailmodel

import dates.DateTime
import de.elnonix.mail.core.utils.MessageId
import de.elnonix.mail.local.persistence.room.models.message.RecipientEntity
import kotlinx.serialization.Serializable

/**
 * A message as the device keeps it; body is null until the message is downloaded.
 */
@Serializable
data class MailMessage(
    val messageId: MessageId,
    val sender: RecipientEntity?,
    val recipients: List<RecipientEntity>,
    val subject: String,
    val date: DateTime,
    val preview: String?,
    val body: String?,
    val isSeen: Boolean,
    val isFlagged: Boolean,
    val isAnswered: Boolean,
    val isForwarded: Boolean,
    val hasAttachments: Boolean,
    val priority: Int,
    val downloadState: DownloadState,
)
