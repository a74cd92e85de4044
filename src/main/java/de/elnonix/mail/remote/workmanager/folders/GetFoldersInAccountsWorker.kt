/*
 * Reads a list of account ids from the worker input, fetches folders for those accounts through a
 * block run in a coroutine scope, passes every successful result to the folder sync service and
 * then deletes orphaned local folder flags. Per-account failures are checked only after that and
 * go to the error handler, as does any thrown exception.
 */
package de.elnonix.mail.remote.workmanager.folders

import Cb.AccountRepository
import W8.FolderLocalFlagsDao
import Wa.FetchFoldersBlock
import Wa.FolderRepository
import a9.FolderSyncService
import a9.LocalDatabase
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import de.elnonix.mail.core.utils.AccountId
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import e9.Folder
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import errorhandling.CoroutineErrorHandler

/**
 * Worker to fetch folders in multiple accounts
 */
class GetFoldersInAccountsWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {

    private val errorHandler = CoroutineErrorHandler(maxErrorCount = 1)

    private val accountRepository: AccountRepository by inject()
    private val folderSyncService: FolderSyncService by inject()
    private val localDatabase: LocalDatabase by inject()

    override suspend fun runWork(): ListenableWorker.Result {
        return try {
            // An absent array and an empty one both become a NullPointerException, so the worker
            // ends in handleException instead of fetching with no accounts.
            val accountIds = inputData.getStringArray("account.id.list.key")
                ?.takeIf { it.isNotEmpty() }
                ?.map { AccountId(it) } ?: throw NullPointerException()

            val foldersResult: List<Result<Folder>> =
                coroutineScope(
                    FetchFoldersBlock(
                        accountIds = accountIds,
                        folderRepository = accountRepository as FolderRepository
                    )
                )
            // Failures do not hold back successes: with three accounts where one fetch fails, the
            // other two results are still synced.
            val folders = foldersResult.mapNotNull { it.getOrNull() }
            folderSyncService.syncFolders(folders)

            (localDatabase.roomDatabase.folderLocalFlagsDao() as FolderLocalFlagsDao).deleteOrphanedFlags()
            // Errors are inspected only after syncing and orphan cleanup, so a partial failure
            // still leaves local data updated.
            val errors = foldersResult.mapNotNull { it.exceptionOrNull() }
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
