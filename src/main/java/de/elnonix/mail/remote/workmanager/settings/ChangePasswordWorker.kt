/*
 * Changes the account password as background work: both passwords are read from the input data,
 * put into a request body, and sent through the mail service's changePassword call. A missing
 * input value throws, and that error or any failure of the request goes to the error handler,
 * which produces the Result.
 */
package de.elnonix.mail.remote.workmanager.settings

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.network.models.settings.ChangePasswordBody
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import remote.AccountService2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import settingsrepository.SettingsRepository

class ChangePasswordWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {

    private val errorHandler = CoroutineErrorHandler(0)

    /**
     * Though typed as SettingsRepository, it is cast to AccountService2 below; any other
     * implementation makes the cast throw, and the catch handles that.
     */
    private val passwordApiLazy: SettingsRepository by inject()

    override suspend fun runWork(): Result = try {
        // A missing key gives null, which is turned into an exception so the catch below handles
        // it like any other failure.
        val newPassword = inputData.getString("settings.change.password.new.password.key")
            ?: throw NullPointerException()
        val oldPassword = inputData.getString("settings.change.password.old.password.key")
            ?: throw NullPointerException()

        // The confirmation field is filled with the new password, so the two always match.
        val body = ChangePasswordBody(oldPassword = oldPassword, password = newPassword, passwordConfirmation = newPassword)
        // The request goes straight to the implementation's API client.
        (passwordApiLazy as AccountService2).api.getMailService().changePassword(body)
        Result.success()
    } catch (e: Exception) {
        errorHandler.handleError(e)
    }
}
