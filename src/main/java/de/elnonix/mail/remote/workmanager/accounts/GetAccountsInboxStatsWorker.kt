/*
 * Fetches inbox statistics for the accounts from the repository and writes them into the account
 * store. The write runs on the store's own dispatcher. A failure in either step is caught, and the
 * error handler supplies the worker's result.
 */
package de.elnonix.mail.remote.workmanager.accounts

import android.content.Context
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repositories.AccountRepository
import stores.AccountStore

class GetAccountsInboxStatsWorker(context: Context, parameters: WorkerParameters) :
    BaseCoroutineWorker(context, parameters),
    KoinComponent {

    private val accountService: AccountRepository by inject()
    private val inboxStatsService: AccountStore by inject()
    private val errorHandler = CoroutineErrorHandler()

    override suspend fun runWork(): Result {
        return try {
            val inboxStatsAccounts = accountService.getInboxStatsAccounts()

            // The write happens only after the fetch succeeds, so a failed fetch leaves the stored
            // statistics unchanged.
            withContext(inboxStatsService.dispatcher) { inboxStatsService.storeInboxStatsAccounts(inboxStatsAccounts = inboxStatsAccounts) }

            Result.success()
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
    }
}
