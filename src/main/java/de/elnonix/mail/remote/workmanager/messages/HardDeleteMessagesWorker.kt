/*
 * Permanently deletes the message ids given in the work input from one folder. The ids are read
 * relative to that folder. With no ids, the worker succeeds without calling the service. Otherwise
 * the service's return value decides the Result.
 */
package de.elnonix.mail.remote.workmanager.messages

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repositories.MessageService
import workdata.getFolderId
import workdata.getMessageIds
import workdata.toWorkResult

class HardDeleteMessagesWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {

    private val exceptionHandler = CoroutineErrorHandler(0)

    private val messageDeleterProvider by inject<MessageService>()

    override suspend fun runWork(): Result {
        return try {
            val folderId = inputData.getFolderId("account.id.key", "folder.id.key")
            // The folder identifier is passed along so the ids are read in the context of that
            // folder.
            val messages = inputData.getMessageIds(folderId)
            if (messages.isEmpty()) {
                // Returning inside try exits runWork directly, skipping the delete call.
                return Result.success()
            }
            // The service result decides success or failure through toWorkResult. Only thrown
            // exceptions reach the error handler.
            messageDeleterProvider.hardDeleteMessages(folderId, messages).toWorkResult()
        } catch (e: Exception) {
            exceptionHandler.handle(e)
        }
    }
}
