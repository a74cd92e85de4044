/*
 * Fetches and deletes messages through the mail API and turns each answer into MailMessage.
 * Fetches return the messages together with the folder counts from the answer's meta part. Hard
 * deletes go to the server first and only then to the device through MessageActions.
 */
package repositories

import actions.MessageActions
import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.core.utils.MessageId
import de.elnonix.mail.local.persistence.room.models.message.RecipientEntity
import de.elnonix.mail.models.messages.MessageFolderStats
import de.elnonix.mail.remote.network.models.messages.DeleteMessageBody
import de.elnonix.mail.remote.network.models.messages.MessageResponse
import mailmodel.DownloadState
import mailmodel.MailMessage
import network.MailApi

/**
 * Messages on the mail API as the message workers change them.
 */
internal class MessageService(private val api: MailApi, private val actions: MessageActions) {

    /**
     * The message with its body, and the counts of its folder.
     */
    suspend fun fetchMessage(messageId: MessageId): Pair<MailMessage, MessageFolderStats> {
        // The id is split into its uid and folder for the request.
        val response = api.getMailService().getMessage(messageId.uid, messageId.folderId)
        // The folder counts come from meta.status, not from the message data.
        return response.data.toMailMessage() to response.meta.status
    }

    /**
     * limit messages of the folder from start on, with their bodies if withBody, and the
     * folder's counts.
     */
    suspend fun fetchMessages(
        folderId: FolderId,
        limit: Int,
        start: Int,
        withBody: Boolean,
    ): Pair<List<MailMessage>, MessageFolderStats> {
        val response = api.getMailService()
            .messages(folderId, start, limit, includes = if (withBody) INCLUDE_BODY else null)
        return response.data.map { it.toMailMessage() } to response.meta.status
    }

    /**
     * Deletes the messages for good, on the server and then on the device.
     */
    suspend fun hardDeleteMessages(folderId: FolderId, messageIds: List<MessageId>): Result<Unit> = runCatching {
        // Any exception here or in applyTo ends as a failed Result instead of being thrown.
        val response = api.getMailService()
            .deleteMessages(DeleteMessageBody(folderId.rawId.value, messageIds.map { it.uid }, permanent = true))
        // Runs only after the server answered, so the device never drops messages the server kept.
        with(actions) { response.applyTo(folderId) }
    }

    /**
     * The API's flags carry no flagged mark, so a fetched message is not flagged.
     */
    private fun MessageResponse.toMailMessage() = MailMessage(
        messageId = messageId,
        sender = RecipientEntity(from.email, null, from.name),
        recipients = (to + cc + bcc).map { RecipientEntity(it.email, null, it.name) },
        subject = subject,
        date = date,
        preview = preview,
        body = body,
        isSeen = flags.isSeen,
        isFlagged = false,
        isAnswered = flags.isAnswered,
        isForwarded = flags.isForwarded,
        hasAttachments = hasAttachments,
        priority = priority,
        downloadState = if (body != null) DownloadState.DOWNLOADED else DownloadState.NOT_DOWNLOADED,
    )

    private companion object {
        const val INCLUDE_BODY = "body"
    }
}
