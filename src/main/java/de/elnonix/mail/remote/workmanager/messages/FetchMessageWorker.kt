/*
 * Fetches a single message named by the work input and saves it locally. It then updates its
 * folder's stats with the second value of the pair the service returns. The save happens before
 * the stats update, so a failing save leaves the stats untouched.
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
import workdata.getMessageId

class FetchMessageWorker(
    context: Context,
    parameters: WorkerParameters
) : BaseCoroutineWorker(context, parameters), KoinComponent {

    private val exceptionHandler = CoroutineErrorHandler(0)

    /**
     * Created directly per worker instance, unlike the Koin-injected services.
     */
    private val messageStore = MessageStore()

    private val folderUpdater by inject<MessageStoreService>()

    private val messageFetcherProvider by inject<MessageService>()

    override suspend fun runWork(): Result {
        return try {
            // Holds the message identifier. Its folderId property selects the folder whose stats
            // are updated.
            val folderId = inputData.getMessageId()
            val result = messageFetcherProvider.fetchMessage(folderId)
            // The single fetched message is wrapped in a list so it fits saveMessages.
            folderUpdater.saveMessages(listOf(result.first))
            messageStore.updateFolderStats(folderId.folderId, result.second)
            Result.success()
        } catch (e: Exception) {
            exceptionHandler.handle(e)
        }
    }
}
