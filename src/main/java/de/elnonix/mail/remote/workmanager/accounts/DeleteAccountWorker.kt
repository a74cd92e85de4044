/*
 * Deletes one account in the background: it reads the id from the worker input, has the remote
 * mail service delete it, then removes it from the local account store. Any exception, including a
 * missing id or a failed cast, yields whatever result the error handler returns.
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
import services.AccountService
import stores.AccountStore

class DeleteAccountWorker(context: Context, params: WorkerParameters) : BaseCoroutineWorker(context, params),
    KoinComponent {

    private val accountService by inject<AccountRepository>()
    private val inboxStatsService by inject<AccountStore>()
    private val errorHandler: CoroutineErrorHandler = CoroutineErrorHandler()

    override suspend fun runWork(): Result {
        return try {
            // A missing id becomes an exception, so the catch block handles it and no delete runs.
            val accountId = inputData.getString("account.id.key") ?: throw NullPointerException()
            // The deletion goes straight through the service's API client.
            (accountService as AccountService).api.getMailService().deleteAccount(accountId)
            // This runs only after the remote delete returns, so a failed remote call leaves the
            // local entry in place.
            withContext(inboxStatsService.dispatcher) { inboxStatsService.remove(accountId) }
            Result.success()
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
    }
}
