/*
 * Runs a login request in the background and returns the URL it yields as the worker's output
 * data, or lets the shared error handler turn a failure into the Result.
 */
package de.elnonix.mail.remote.workmanager.session

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import loginsession.LoginRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class CreateHashWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {

    private val errorHandler = CoroutineErrorHandler(0)

    private val loginApi: LoginRepository by inject()

    override suspend fun runWork(): Result = try {
        val loginUrl = loginApi.login()
        // Whoever reads this worker's output must use exactly this key to get the login URL.
        Result.success(workDataOf("in.app.login.url.key" to loginUrl))
    } catch (e: Exception) {
        // Any exception thrown by the login call ends up here and becomes the worker's Result
        // through the handler.
        errorHandler.handleError(e)
    }
}
