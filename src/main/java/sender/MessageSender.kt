/*
 * Reads, adds, updates and removes a folder's messages in MessageTable. Updates and removes are
 * grouped by folder, because the table takes one folder per call.
 */
package sender

import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.core.utils.MessageId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import localstore.MessageTable
import mailmodel.MailMessage
import mailmodel.MailMessageItem

/**
 * The messages of a folder on the device as a refresh brings them in line with the server.
 */
class MessageSender(private val messageTable: MessageTable) {

    /**
     * Filters the whole table flow, so every table change emits a fresh list for this folder, even
     * an unchanged one.
     */
    fun loadMessages(folderId: FolderId): Flow<List<MailMessage>> =
        messageTable.messages.map { messages -> messages.filter { it.messageId.folderId == folderId } }

    fun insertMessages(messages: List<MailMessage>) {
        messageTable.saveMessages(messages)
    }

    /**
     * Takes over what the items carry; the stored bodies stay.
     */
    fun updateMessages(items: List<MailMessageItem>) {
        items.groupBy { it.messageId.folderId }.forEach { (folderId, folderItems) ->
            val byUid = folderItems.associateBy { it.messageId.uid }
            // Items in F1 (uids 1, 2) and F2 (uid 5) give two calls: F1 with keys {1, 2}, F2 with
            // {5}.
            messageTable.updateMessages(folderId, byUid.keys) { message ->
                val item = byUid.getValue(message.messageId.uid)
                // copy keeps messageId and body, which the items do not replace.
                message.copy(
                    sender = item.sender,
                    recipients = item.recipients,
                    subject = item.subject,
                    date = item.date,
                    preview = item.preview,
                    isSeen = item.isSeen,
                    isFlagged = item.isFlagged,
                    isAnswered = item.isAnswered,
                    isForwarded = item.isForwarded,
                    hasAttachments = item.hasAttachments,
                    priority = item.priority,
                    downloadState = item.downloadState,
                )
            }
        }
    }

    fun deleteMessages(messageIds: List<MessageId>) {
        // One removeMessages call per folder with that folder's uids.
        messageIds.groupBy { it.folderId }.forEach { (folderId, ids) ->
            messageTable.removeMessages(folderId, ids.map { it.uid })
        }
    }
}
