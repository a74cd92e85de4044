package repositories

import actions.MessageActions
import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.core.utils.MessageId
import de.elnonix.mail.remote.network.models.messages.DeleteMessageBody
import network.MailApi

/**
 * Messages on the mail API as the message workers change them.
 */
internal class MessageService(private val api: MailApi, private val actions: MessageActions) {

    /**
     * Deletes the messages for good, on the server and then on the device.
     */
    suspend fun hardDeleteMessages(folderId: FolderId, messageIds: List<MessageId>): Result<Unit> = runCatching {
        val response = api.getMailService()
            .deleteMessages(DeleteMessageBody(folderId.rawId.value, messageIds.map { it.uid }, permanent = true))
        with(actions) { response.applyTo(folderId) }
    }
}
