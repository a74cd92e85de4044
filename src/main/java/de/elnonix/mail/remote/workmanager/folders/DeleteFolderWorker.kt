package de.elnonix.mail.remote.workmanager.folders

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import localstore.LocalStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import remotefolders.FolderRepository
import sync.FolderSyncService
import workdata.getFolderId

/**
 * This [CoroutineWorker] is responsible tells the server to delete a certain folder, then removes all emails of that folder
 * from the local database and in the end removes the folder itself from the local database.
 */
class DeleteFolderWorker(appContext: Context, workerParams: WorkerParameters) :
    BaseCoroutineWorker(appContext, workerParams), KoinComponent {

    private val exceptionHandler: CoroutineErrorHandler = CoroutineErrorHandler(0)

    private val remoteFolderDeleter: FolderRepository by inject()
    private val localFolderStore: FolderSyncService by inject()
    private val localMessageStore: LocalStore by inject()

    override suspend fun runWork(): Result =
        try {
            // Uses the same input keys as the other folder workers.
            val folderId = inputData.getFolderId(
                accountIdKey = "account.id.key",
                folderIdKey = "folder.id.key",
            )

            // The server delete comes first. If it throws, neither the messages nor the folder are
            // removed locally.
            remoteFolderDeleter.deleteFolder(folderId)
            localMessageStore.messages.clearMessages(folderId)
            // The folder row is removed last, so a failure while clearing its messages leaves the
            // folder in the local store.
            localFolderStore.folderStore.remove(folderId)
            Result.success()
        } catch (exception: Exception) {
            exceptionHandler.handle(exception)
        }
}
