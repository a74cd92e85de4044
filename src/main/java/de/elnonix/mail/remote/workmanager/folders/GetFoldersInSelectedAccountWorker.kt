/*
 * Fetches folders for the active account only, using the same steps as the multi-account worker.
 * It fetches through a block run in a coroutine scope, syncs the successful folders, deletes
 * orphaned folder flags and then reports any fetch errors. A missing active account, or any thrown
 * exception, is routed to the error handler.
 */
package de.elnonix.mail.remote.workmanager.folders

import Cb.AccountRepository
import W8.FolderLocalFlagsDao
import Wa.FetchFoldersBlock
import Wa.FolderRepository
import a9.AccountStore
import a9.FolderSyncService
import a9.LocalDatabase
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import de.elnonix.mail.core.utils.AccountId
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import e9.Folder
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import errorhandling.CoroutineErrorHandler

/**
 * Worker to fetch folders in the active account.
 */
class GetFoldersInSelectedAccountWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {

    private val errorHandler = CoroutineErrorHandler(maxErrorCount = 1)

    private val accountStore: AccountStore by inject()
    private val localDatabase: LocalDatabase by inject()
    private val accountRepository: AccountRepository by inject()
    private val folderSyncService: FolderSyncService by inject()

    override suspend fun runWork(): ListenableWorker.Result {
        return try {
            // first() suspends until the active-account flow emits and takes only that value. A
            // null account becomes a NullPointerException, so the worker fails through
            // handleException.
            val activeAccount = accountStore.activeAccount.first()
                ?: throw NullPointerException()
            val accountId = AccountId(activeAccount.id)

            val foldersResult: List<Result<Folder>> =
                coroutineScope(
                    FetchFoldersBlock(
                        accountIds = listOf(accountId),
                        folderRepository = accountRepository as FolderRepository
                    )
                )
            // If the fetch failed, it contributes no folders to syncFolders, but the orphan
            // cleanup on the next lines still runs.
            val folders = foldersResult.mapNotNull { it.getOrNull() }
            folderSyncService.syncFolders(folders)
            (localDatabase.roomDatabase.folderLocalFlagsDao() as FolderLocalFlagsDao).deleteOrphanedFlags()
            val errors = foldersResult.mapNotNull { it.exceptionOrNull() }
            // Success is returned only when no fetch produced an exception. Otherwise the
            // collected exceptions decide the result through the handler.
            if (errors.isNotEmpty()) {
                errorHandler.handleErrors(errors)
            } else {
                ListenableWorker.Result.success()
            }
        } catch (e: Exception) {
            errorHandler.handleException(e)
        }
    }
}
