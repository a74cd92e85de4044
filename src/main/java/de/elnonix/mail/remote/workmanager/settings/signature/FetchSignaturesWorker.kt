/*
 * Pulls the full list of signatures from the remote settings source and writes it into local
 * settings, taking no input data. Any exception from the fetch or the save is caught and handed to
 * the failure handler, whose result becomes the worker's result.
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

class FetchSignaturesWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {

    private val failureHandler = CoroutineErrorHandler(0)
    private val signatureStore: LocalSettingsDataSource by inject()
    private val signatureFetcher: RemoteSettingsDataSource by inject()

    override suspend fun runWork(): Result {
        suspend fun failure(e: Exception) = failureHandler.failureResult(e)

        try {
            val signatures = signatureFetcher.fetchSignatures()
            // Runs only once the fetch has returned, so a failed fetch never touches the stored
            // signatures.
            signatureStore.saveSignatures(signatures)
            return Result.success()
        } catch (e: Exception) {
            return failure(e)
        }
    }
}
