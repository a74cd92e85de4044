/*
 * Runs as a background job that sets or clears the spam state of messages in one folder. It reads
 * the folder id, uids and flag from input data and passes them to MessageActions.markAsSpam. The
 * value that call returns is converted into the work Result, and CoroutineErrorHandler maps any
 * thrown exception to a Result.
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
import workdata.toWorkResult

class MarkMessageAsSpamWorker(
    context: Context,
    parameters: WorkerParameters
) : BaseCoroutineWorker(context, parameters), KoinComponent {

    private val exceptionHandler = CoroutineErrorHandler()

    /**
     * MessageActions is fetched from Koin only on first access, and the synchronized lazy keeps
     * concurrent first reads to a single lookup.
     */
    private val messageActionsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<MessageActions>()
    }

    override suspend fun runWork(): Result {
        try {
            val folderId = inputData.getFolderId("account.id.key", "folder.id.key")
            val messageUids = inputData.getMessageUids(folderId)
            val isMessageSpam = inputData.getBoolean("is.message.spam.key", true)

            // An empty uid list succeeds at once without calling markAsSpam.
            if (messageUids.isEmpty()) return Result.success()

            // The worker's Result comes from toWorkResult on what markAsSpam returns, so the
            // action's outcome decides success or failure.
            return messageActionsLazy.value.markAsSpam(folderId, isMessageSpam, messageUids)
                .toWorkResult()
        } catch (exception: Exception) {
            return exceptionHandler.handle(exception)
        }
    }
}
