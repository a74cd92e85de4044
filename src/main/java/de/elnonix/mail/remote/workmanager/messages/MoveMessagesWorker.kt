/*
 * Runs as a background job that moves messages between two folders. The origin and destination
 * folder ids each come from their own pair of account and folder keys. Each uid string is wrapped
 * in ImapUid, MessageActions.moveMessages does the move, and toWorkResult turns its return value
 * into the work Result. Any exception, including the one thrown for a missing uid list, is turned
 * into a Result by CoroutineErrorHandler.
 */
package de.elnonix.mail.remote.workmanager.messages

import actions.MessageActions
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import de.elnonix.mail.core.utils.ImapUid
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import workdata.getFolderId
import workdata.toWorkResult

class MoveMessagesWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {

    private val exceptionHandler = CoroutineErrorHandler()

    private val messageActionsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<MessageActions>()
    }

    override suspend fun runWork(): Result {
        try {
            val originFolderId = inputData.getFolderId(
                "move.message.origin.folder.account.id.key", "move.message.origin.folder.id.key"
            )
            val destinationFolderId = inputData.getFolderId(
                "move.message.destination.folder.account.id.key", "move.message.destination.folder.id.key"
            )
            // A missing uid list is treated as an error and handed to the error handler
            val messageUids = (inputData.getStringArray("message.uid.list.key")
                ?: throw NullPointerException()).asList().map { uidString ->
                ImapUid(uidString)
            }

            // An empty uid array succeeds at once, so moveMessages is never called with nothing to
            // move.
            if (messageUids.isEmpty()) return Result.success()

            return messageActionsLazy.value
                .moveMessages(originFolderId, destinationFolderId, messageUids)
                .toWorkResult()
        } catch (exception: Exception) {
            return exceptionHandler.handle(exception)
        }
    }
}
