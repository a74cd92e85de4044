/*
 * Fetches messages for one folder and saves them. The count of messages already stored locally for
 * that folder is passed to the service, and the stats returned with the messages then update the
 * folder.
 */
package de.elnonix.mail.remote.workmanager.messages

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import folders.MessageStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repositories.MessageService
import storage.MessageStoreService
import workdata.getFolderId

class FetchMessagesWorker(
    context: Context,
    parameters: WorkerParameters
) : BaseCoroutineWorker(context, parameters), KoinComponent {

    private val exceptionHandler = CoroutineErrorHandler(0)

    private val messageStore = MessageStore()

    private val folderUpdater by inject<MessageStoreService>()

    private val messageFetcherProvider by inject<MessageService>()

    override suspend fun runWork(): Result {
        return try {
            val folderId = inputData.getFolderId("account.id.key", "folder.id.key")
            // Counted before fetching. With 60 messages stored, 60 is passed to fetchMessages
            // together with 30 and true.
            val existingMessages = folderUpdater.messageDao.countMessages(folderId)

            // fetchMessages returns a pair that is split here into the message list and the folder
            // stats.
            val (messages, stats) = messageFetcherProvider.fetchMessages(folderId, 30, existingMessages, true)
            folderUpdater.saveMessages(messages)
            // Runs only after saveMessages succeeded, since any exception jumps to the handler.
            messageStore.updateFolderStats(folderId, stats)
            Result.success()
        } catch (e: Exception) {
            exceptionHandler.handle(e)
        }
    }
}
