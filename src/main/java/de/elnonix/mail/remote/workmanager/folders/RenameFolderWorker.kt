/*
 * Renames one folder. It reads the account id, folder id and new name from the worker input, then
 * asks the account repository to rename the folder. The outcome is then handed to a rename block
 * that runs on the folder sync service's dispatcher, with that service as its local data source.
 */
package de.elnonix.mail.remote.workmanager.folders

import repositories.AccountRepository
import sync.FolderSyncService
import sync.RenameFolderBlock
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import workdata.getFolderId
import errorhandling.CoroutineErrorHandler

/**
 * Worker for renaming a folder
 */
class RenameFolderWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {

    private val errorHandler = CoroutineErrorHandler()

    private val accountRepository: AccountRepository by inject()
    private val folderSyncService: FolderSyncService by inject()

    override suspend fun runWork(): ListenableWorker.Result {
        return try {
            // The folder id is built from two input keys. A missing new name becomes a
            // NullPointerException, which the catch below handles.
            val folderId = inputData.getFolderId(accountIdKey = "account.id.key",
                                                    folderIdKey = "folder.id.key")
            val name = inputData.getString("folder.name.key") ?: throw NullPointerException()
            // The rename result is not inspected here; it is handed unchanged to the block as
            // remoteResult.
            val result = accountRepository.renameFolder(folderId, name)
            withContext(
                folderSyncService.dispatcher, RenameFolderBlock(
                    localDataSource = folderSyncService,
                    remoteResult = result,
                    folderId = folderId
                )
            )
            // Success is returned once the block on the sync dispatcher completes without
            // throwing.
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            errorHandler.handleException(e)
        }
    }
}
