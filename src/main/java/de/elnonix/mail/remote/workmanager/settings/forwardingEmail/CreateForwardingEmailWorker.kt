/*
 * Creates a forwarding rule on the server for the active account and caches the returned model
 * locally. The keep-copy flag and target address come from the work data. The account's
 * settingsAccountId comes from the first value of the active-account flow. A missing address or a
 * missing account throws, and every exception goes to the error handler.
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

class CreateForwardingEmailWorker(context: Context, params: WorkerParameters) : BaseCoroutineWorker(context, params),
    KoinComponent {

    private val errorHandler = CoroutineErrorHandler()
    private val accountProvider: AccountStore by inject()
    private val forwardingEmailStore: LocalMailSettingsStore by inject()
    private val remoteService: IRemoteMailSettingsService by inject()

    override suspend fun runWork(): Result {
        return try {
            val keepCopy = inputData.getBoolean(
                "settings.forwarding.email.keep.copy.key",
                false
            )
            // A missing target address fails the job through the error handler before any server
            // call is made.
            val targetAddress = inputData.getString("settings.forwarding.email.target.address.key")
                ?: throw NullPointerException()
            val account = accountProvider.activeAccount.first() ?: throw NullPointerException()
            val accountId = account.settingsAccountId
            val createForwardingEmailModel = remoteService.createForwardingEmail(
                keepCopy,
                accountId,
                targetAddress
            )
            // If the service returns null, nothing is written locally and the job still reports
            // success.
            createForwardingEmailModel?.let {
                ((forwardingEmailStore as AutoResponderRepository).forwardingEmailDao as AutoResponderApi).insert(it)
            }
            Result.success()
        } catch (e: Exception) {
            errorHandler.handleError(e)
        }
    }
}
