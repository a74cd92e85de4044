/*
 * Deletes one signature, identified by a Long id from the work input, first on the remote side and
 * then from local settings. Because the local removal follows the remote call, an exception from
 * the remote side leaves the local copy in place, and the caught exception becomes the worker's
 * result through the failure handler.
 */
package de.elnonix.mail.remote.workmanager.settings.signature

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import datasource.LocalSettingsDataSource
import datasource.RemoteSettingsDataSource
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeleteSignatureWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {

    private val failureHandler = CoroutineErrorHandler(0)
    private val signatureStore: LocalSettingsDataSource by inject()
    private val mailServiceProvider: RemoteSettingsDataSource by inject()

    override suspend fun runWork(): Result {
        suspend fun failure(e: Exception) = failureHandler.failureResult(e)

        try {
            // -1 marks a missing signature id
            val id = inputData.getLong(ID_KEY, -1).takeIf { it != -1L } ?: throw NullPointerException()
            mailServiceProvider.deleteSignature(id)
            signatureStore.removeSignature(id)
            return Result.success()
        } catch (e: Exception) {
            return failure(e)
        }
    }

    companion object  {
        const val ID_KEY = "settings.signature.id.key"
    }
}
