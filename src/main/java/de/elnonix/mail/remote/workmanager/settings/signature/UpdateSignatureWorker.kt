/*
 * Sends an edited signature, given by id, text, title and default flag in the work input, to the
 * remote source and saves the returned signature locally. All input checks happen before the
 * remote call, so a missing id, text or title throws before anything is sent. That throw, like any
 * exception from either data source, is caught and turned into the failure handler's result.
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

class UpdateSignatureWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {

    private val failureHandler = CoroutineErrorHandler(0)
    private val signatureStore: LocalSettingsDataSource by inject()
    private val signatureUpdater: RemoteSettingsDataSource by inject()

    override suspend fun runWork(): Result {
        suspend fun failure(e: Exception) = failureHandler.failureResult(e)

        try {
            val isDefault = inputData.getBoolean(IS_DEFAULT_KEY, false)
            // -1 marks a missing signature id
            val id = inputData.getLong(ID_KEY, -1).takeIf { it != -1L } ?: throw NullPointerException()
            val text = inputData.getString(TEXT_KEY) ?: throw NullPointerException()
            val title = inputData.getString(TITLE_KEY) ?: throw NullPointerException()
            val signature = signatureUpdater.updateSignature(isDefault, id, text, title)
            // The result goes through saveSignatures, the same method CreateSignatureWorker and
            // FetchSignaturesWorker use, so an updated signature is stored through the same local
            // path.
            signatureStore.saveSignatures(signature)
            return Result.success()
        } catch (e: Exception) {
            return failure(e)
        }
    }

    /**
     * ID_KEY holds the same string as DeleteSignatureWorker.ID_KEY, and the other three keys match
     * CreateSignatureWorker's.
     */
    companion object  {
        const val IS_DEFAULT_KEY = "settings.signature.is.default.key"
        const val ID_KEY = "settings.signature.id.key"
        const val TEXT_KEY = "settings.signature.text.key"
        const val TITLE_KEY = "settings.signature.title.key"
    }
}
