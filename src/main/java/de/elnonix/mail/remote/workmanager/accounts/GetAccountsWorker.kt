/*
 * Loads the accounts from the repository, saves them in the account store and returns their ids as
 * the worker's output, so chained work can read them under the list key. Errors from loading or
 * saving go to the error handler.
 */
package de.elnonix.mail.remote.workmanager.accounts

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repositories.AccountRepository
import stores.AccountStore

class GetAccountsWorker(context: Context, parameters: WorkerParameters) : BaseCoroutineWorker(context, parameters),
    KoinComponent {

    private val accountService by inject<AccountRepository>()
    private val inboxStatsService by inject<AccountStore>()
    private val errorHandler = CoroutineErrorHandler()

    override suspend fun runWork(): Result {
        return try {
            val accounts = accountService.getAccounts()

            // Unlike the other account workers, this store call is not wrapped in the store's
            // dispatcher.
            inboxStatsService.storeAccountIds(accounts = accounts)

            val accountIds = accounts.map { it.id }

            // The ids are passed as an array because work Data holds arrays, not lists. An empty
            // account list gives an empty array.
            Result.success(workDataOf("account.id.list.key" to accountIds.toTypedArray()))
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
    }
}
