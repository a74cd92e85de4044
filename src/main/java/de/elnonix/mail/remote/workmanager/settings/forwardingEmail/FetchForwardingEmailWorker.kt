/*
 * Refreshes the locally cached forwarding setting from the server for the active account. The
 * account is read once from the active-account flow, and its settingsAccountId is passed to
 * fetchForwardingEmail. A non-null result is inserted into the local forwarding store. A failure
 * at any step goes to the error handler.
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
import repositories.IRemoteMailSettingsService
import repositories.LocalMailSettingsStore
import stores.AccountStore
import storage.AutoResponderRepository

class FetchForwardingEmailWorker(context: Context, params: WorkerParameters) : BaseCoroutineWorker(context, params),
    KoinComponent {

    private val errorHandler = CoroutineErrorHandler()
    private val localStore: LocalMailSettingsStore by inject()
    private val accountProvider: AccountStore by inject()
    private val remoteService: IRemoteMailSettingsService by inject()

    override suspend fun runWork(): Result {
        return try {
            // A null active account throws here, so no remote fetch is made.
            val account = accountProvider.activeAccount.first() ?: throw NullPointerException()
            val accountId = account.settingsAccountId
            val forwardingEmailSettingDataModel = remoteService.fetchForwardingEmail(accountId)
            // When the server returns null, the existing local entry is left as is and the job
            // still reports success.
            forwardingEmailSettingDataModel?.let {
                ((localStore as AutoResponderRepository).forwardingEmailDao as AutoResponderApi).insert(it)
            }
            Result.success()
        } catch (e: Exception) {
            errorHandler.handleError(e)
        }
    }
}
