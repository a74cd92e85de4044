/*
 * Removes the forwarding rule for the active account on the server, then clears the locally stored
 * forwarding entries. The remote delete runs first. If it throws, the local rows stay in place and
 * the error handler decides the Result.
 */
package de.elnonix.mail.remote.workmanager.settings.forwardingEmail

import android.content.Context
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import persistence.AutoResponderApi
import remote.AccountService2
import repositories.IRemoteMailSettingsService
import repositories.LocalMailSettingsStore
import stores.AccountStore
import storage.AutoResponderRepository

class DeleteForwardingEmailWorker(context: Context, params: WorkerParameters) : BaseCoroutineWorker(context, params),
    KoinComponent {

    private val errorHandler = CoroutineErrorHandler()
    private val localStore: LocalMailSettingsStore by inject()
    private val accountProvider: AccountStore by inject()
    private val remoteService: IRemoteMailSettingsService by inject()

    override suspend fun runWork(): Result {
        return try {
            // Only the first value of the active-account flow is read. A null account aborts
            // before any remote or local change.
            val account = accountProvider.activeAccount.first() ?: throw NullPointerException()
            val accountId = account.settingsAccountId
            (remoteService as AccountService2).api.getMailService().deleteForwardingEmail(settingsAccountId = accountId)
            ((localStore as AutoResponderRepository).forwardingEmailDao as AutoResponderApi).deleteAll()
            // Reached only after both the server delete and the local clear return without
            // throwing.
            Result.success()
        } catch (e: Exception) {
            errorHandler.handleError(e)
        }
    }
}
