/*
 * Refreshes the locally stored auto-responder settings. It takes the first value of the
 * active-account flow and fetches that account's auto-responder by its settings account id. It
 * then saves the result through the storage implementation's API. A missing account, a failed
 * request or a failed cast all go to the error handler, which produces the Result.
 */
package de.elnonix.mail.remote.workmanager.settings.autoresponder

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import settingsrepository.AutoResponderStorage
import settingsrepository.SettingsRepository
import stores.AccountStore
import storage.AutoResponderRepository

class FetchAutoResponderWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {

    private val errorHandler = CoroutineErrorHandler(0)

    private val settingsLazy: AccountStore by inject()
    private val repositoryLazy: AutoResponderStorage by inject()
    private val apiLazy: SettingsRepository by inject()

    override suspend fun runWork(): Result = try {
        val accountProvider = settingsLazy.activeAccount

        // first() suspends until one value arrives and then stops collecting; a null there means
        // no active account and aborts through the catch.
        val account = accountProvider.first() ?: throw NullPointerException()
        val accountId = account.settingsAccountId

        val dataModel = apiLazy.getAutoResponder(accountId = accountId)
        // Stored directly through the implementation's API.
        (repositoryLazy as AutoResponderRepository).api.save(dataModel)
        Result.success()
    } catch (e: Exception) {
        errorHandler.handleError(e)
    }
}
