/*
 * Synchronises one mail folder with the server. The folder id comes from the worker's input data.
 * The local messages are compared by message id with one remote fetch, called with the fixed
 * arguments 30 and 0. From that comparison the worker either inserts new messages or updates the
 * known ones, then stores folder stats and deletes stale downloaded messages. Any exception is
 * passed to the error handler, whose return value becomes the worker result.
 */
package de.elnonix.mail.remote.workmanager.messages

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import de.elnonix.mail.models.messages.MessageFolderStats
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import folders.MessageStore
import kotlinx.coroutines.flow.firstOrNull
import mailmodel.DownloadState
import mailmodel.MailMessage
import mailmodel.MailMessageItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repositories.MessageService
import sender.MessageSender
import workdata.getFolderId
import errorhandling.CoroutineErrorHandler

internal class RefreshMessagesWorker(context: Context, parameters: WorkerParameters) :
    BaseCoroutineWorker(context, parameters),
    KoinComponent {

    private val errorHandler = CoroutineErrorHandler(0)
    private val repository: MessageSender by inject()
    private val remoteService: MessageService by inject()
    private val statsUpdater = MessageStore()

    override suspend fun runWork(): ListenableWorker.Result {
        return try {
            val folderId = inputData.getFolderId("account.id.key", "folder.id.key")

            // Only the first emission of the local flow is read; if the flow ends without
            // emitting, the folder is treated as having no local messages.
            val localMessages = repository.loadMessages(folderId).firstOrNull() ?: emptyList()
            val localMessageIds = localMessages.map { it.messageId }

            // The last argument is true only when the folder has no local messages yet.
            val (remoteMessages: List<MailMessage>, remoteStats: MessageFolderStats) =
                remoteService.fetchMessages(folderId, 30, 0, localMessageIds.isEmpty())

            // This set is built from the first fetch only, so a refetch below does not change
            // which local messages count as removed.
            val mailMessageUids = remoteMessages.map { it.messageId }.toSet()

            var updatedMessages: List<MailMessageItem>? = null
            var newMessages: List<MailMessage>? = null
            var stats = remoteStats

            val (knownMessages, unknownMessages) =
                remoteMessages.partition { it.messageId in localMessageIds }

            // Only one branch writes messages in a run. For example, 2 unknown and 28 known remote
            // messages lead to an insert of new messages with no update of the 28, while 0 unknown
            // messages lead to all of them being updated.
            if (unknownMessages.isNotEmpty()) {
                if (unknownMessages.any { it.body != null }) {
                    newMessages = unknownMessages
                } else {
                    // None of the new messages has a body yet, so the folder is fetched again with the flag set
                    val (refetchedMessages: List<MailMessage>, refetchedStats: MessageFolderStats) =
                        remoteService.fetchMessages(folderId, 30, 0, true)
                    // The refetched list is stored whole, not filtered down to the unknown ids.
                    newMessages = refetchedMessages
                    stats = refetchedStats
                }
            } else {
                updatedMessages = knownMessages.map { copyMessage(it) }
            }

            // The stats come from the refetch when one happened, otherwise from the first fetch.
            statsUpdater.updateFolderStats(folderId, stats)

            // Downloaded local messages that the server no longer returns are removed
            val removedMessageIds = localMessages
                .filter { it.messageId !in mailMessageUids && it.downloadState == DownloadState.DOWNLOADED }
                .map { it.messageId }
            // This delete is called on every successful run, even with an empty id list, and local
            // messages that are not downloaded are kept even when the server no longer lists them.
            repository.deleteMessages(removedMessageIds)

            // At most one of these two values is non-null.
            updatedMessages?.let { repository.updateMessages(it) }
            newMessages?.let { repository.insertMessages(it) }

            ListenableWorker.Result.success()
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
    }

    companion object {
        /**
         * Builds the list item positionally, so the argument order must match the item
         * constructor; the body is not carried over.
         */
        fun copyMessage(messages: MailMessage): MailMessageItem {

            return MailMessageItem(
                messages.sender,
                messages.isSeen,
                messages.isFlagged,
                messages.isAnswered,
                messages.isForwarded,
                messages.messageId,
                messages.subject,
                messages.hasAttachments,
                messages.date,
                messages.downloadState,
                messages.preview,
                messages.recipients,
                messages.priority
            )
        }
    }


}
