/*
 * Runs as a WorkManager background job that sets or clears the seen state of messages in one
 * folder. It reads the folder id, uids and flag from input data and calls
 * MessageActions.markAsSeen. It reports success once that call returns without throwing, and
 * CoroutineErrorHandler maps any exception to a Result.
 */
package de.elnonix.mail.remote.workmanager.messages

import actions.MessageActions
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import workdata.getFolderId
import workdata.getMessageUids

class MarkMessageAsSeenWorker(
    context: Context,
    parameters: WorkerParameters
) : BaseCoroutineWorker(context, parameters), KoinComponent {

    private val exceptionHandler = CoroutineErrorHandler()

    private val messageActionsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<MessageActions>()
    }

    override suspend fun runWork(): Result {
        try {
            val folderId = inputData.getFolderId("account.id.key", "folder.id.key")
            val messageUids = inputData.getMessageUids(folderId)
            // A missing flag defaults to true, so the messages are then marked as seen.
            val isMessageSeen = inputData.getBoolean("is.message.seen.key", true)

            if (messageUids.isEmpty()) return Result.success()

            messageActionsLazy.value.markAsSeen(folderId, isMessageSeen, messageUids)
            return Result.success()
        } catch (exception: Exception) {
            return exceptionHandler.handle(exception)
        }
    }
}
