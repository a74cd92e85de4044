/*
 * Reads a folder id and a folder name from the worker's input data and asks the remote repository
 * to create the folder. The returned remote folder is mapped to the local folder type and inserted
 * into the local folder store. The local insert happens only after the remote creation returns,
 * and any exception is handed to the error handler for the work result.
 */
package de.elnonix.mail.remote.workmanager.folders

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import mapping.toFolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import remotefolders.FolderRepository
import sync.FolderSyncService
import workdata.getFolderId

class CreateFolderWorker(appContext: Context, workerParams: WorkerParameters) :
    BaseCoroutineWorker(appContext, workerParams), KoinComponent {

    private val exceptionHandler: CoroutineErrorHandler = CoroutineErrorHandler(0)

    private val remoteFolderCreator: FolderRepository by inject()
    private val localFolderStore: FolderSyncService by inject()

    override suspend fun runWork(): Result =
        try {
            val folderId = inputData.getFolderId(
                accountIdKey = "account.id.key",
                folderIdKey = "folder.id.key",
            )
            // A missing name is thrown as a NullPointerException, so the catch sends it to the
            // error handler before any server call is made.
            val name = inputData.getString("folder.name.key") ?: throw NullPointerException()

            val remoteFolder = remoteFolderCreator.create(folderId, name)
            val localFolder = remoteFolder.toFolder()
            localFolderStore.folderStore.insert(listOf(localFolder))
            Result.success()
        } catch (exception: Exception) {
            exceptionHandler.handle(exception)
        }
}
