/*
 * Creates a signature on the remote side from the text, title and default flag passed as work
 * input, then stores what the remote source returns in local settings. The local save runs only
 * after the remote call returns, so a failed creation leaves local data untouched. Every
 * exception, including the ones thrown for missing input, ends in the failure handler's result.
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

class CreateSignatureWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {

    private val failureHandler = CoroutineErrorHandler(0)
    private val signatureStore: LocalSettingsDataSource by inject()
    private val signatureCreator: RemoteSettingsDataSource by inject()

    override suspend fun runWork(): Result {
        suspend fun failure(e: Exception) = failureHandler.failureResult(e)

        try {
            // An absent flag reads as false, so the signature is created as non-default unless the
            // caller sets it.
            val isDefault = inputData.getBoolean(IS_DEFAULT_KEY, false)
            val text = inputData.getString(TEXT_KEY) ?: throw NullPointerException()
            val title = inputData.getString(TITLE_KEY) ?: throw NullPointerException()
            val signature = signatureCreator.createSignature(text, title, isDefault)
            signatureStore.saveSignatures(signature)
            return Result.success()
        } catch (e: Exception) {
            return failure(e)
        }
    }

    /**
     * These key strings equal the matching ones in UpdateSignatureWorker, so input built for one
     * worker is read the same way by the other.
     */
    companion object  {
        const val IS_DEFAULT_KEY = "settings.signature.is.default.key"
        const val TEXT_KEY = "settings.signature.text.key"
        const val TITLE_KEY = "settings.signature.title.key"
    }
}
