/*
 * Turns a forwarding-address change into a remote request and mirrors the returned forwarding
 * setting into local storage. runWork reads the keep-copy flag and target address from the work
 * input, resolves the current account's id through the injected AccountStore, passes all three to
 * the remote data source, and saves any non-null result locally. Missing input or account, and any
 * exception from either data source, are all turned into the failure handler's result instead of
 * escaping the worker.
 */
package de.elnonix.mail.remote.workmanager.settings.forwardingEmail

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import data.AccountStore
import datasource.LocalSettingsDataSource
import datasource.RemoteSettingsDataSource
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import extensions.getAccount
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateForwardingEmailWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {

    private val failureHandler = CoroutineErrorHandler(0)
    private val dispatcher: AccountStore by inject()
    private val forwardingEmailStore: LocalSettingsDataSource by inject()
    private val forwardingEmailLoader: RemoteSettingsDataSource by inject()

    override suspend fun runWork(): Result {
        suspend fun failure(e: Exception) = failureHandler.failureResult(e)

        try {
            val keepCopy = inputData.getBoolean(KEEP_COPY_KEY, false)
            val targetAddress = inputData.getString(TARGET_ADDRESS_KEY) ?: throw NullPointerException()
            // run makes the AccountStore the receiver while getAccount is called on ioContext; no
            // account, or an account without an id, throws here and is reported through the catch
            // block.
            val accountId = dispatcher.run { ioContext.getAccount()?.id } ?: throw NullPointerException()
            val forwardingEmail = forwardingEmailLoader.loadForwardingEmail(keepCopy, accountId, targetAddress)
            // A null answer from the remote source skips the local save but still counts as
            // success.
            forwardingEmail?.let { forwardingEmailStore.saveForwardingEmail(it) }
            return Result.success()
        } catch (e: Exception) {
            return failure(e)
        }
    }

    companion object {
        const val KEEP_COPY_KEY = "settings.forwarding.email.keep.copy.key"
        const val TARGET_ADDRESS_KEY = "settings.forwarding.email.target.address.key"
    }
}
