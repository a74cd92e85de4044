/*
 * Reads a folder id from the worker's input data, using the account and folder keys. It empties
 * that folder on the server, then clears the folder's messages from the local store. Any exception
 * from these steps is passed to the error handler, whose return value becomes the work result.
 */
package de.elnonix.mail.remote.workmanager.folders

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import localstore.LocalStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.RemoteMailApi
import workdata.getFolderId

/**
 * This [CoroutineWorker] is responsible tells the server to delete all emails from a certain folder and then removes them
 * from the local database.
 */
class ClearMessagesInFolderWorker(appContext: Context, workerParams: WorkerParameters) :
    BaseCoroutineWorker(appContext, workerParams), KoinComponent {

    private val exceptionHandler: CoroutineErrorHandler = CoroutineErrorHandler(0)

    private val remoteMailApi: RemoteMailApi by inject()
    private val localFolderStore: LocalStore by inject()

    override suspend fun runWork(): Result =
        try {
            val folderId = inputData.getFolderId(
                accountIdKey = "account.id.key",
                folderIdKey = "folder.id.key",
            )

            // The server call runs first, so if it throws, the local messages stay in place and
            // the catch decides the result.
            remoteMailApi.provider.getMailService().emptyFolder(folderId)
            localFolderStore.messages.clearMessages(folderId)
            Result.success()
        } catch (exception: Exception) {
            exceptionHandler.handle(exception)
        }
}
