/*
 * Asks the mail service to delete the ad at a position taken from the work input under
 * "ad.position.key". Success is reported once that call returns. Any exception becomes the work
 * result through the error handler.
 */
package de.elnonix.mail.remote.workmanager.ads

import android.content.Context
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.AdRepository

class HideAdPositionWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {
    val errorHandler = CoroutineErrorHandler(0)
    /**
     * Koin resolves this lazily on first use, and SYNCHRONIZED lets only one thread do that
     * resolution.
     */
    private val adRepository: AdRepository by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override suspend fun runWork(): Result {
        return try {
            // -1 marks a missing position and fails the work via the error handler
            val position = inputData.getInt("ad.position.key", -1).takeIf { it != -1 }!!
            adRepository.apiProvider.getMailService().deleteAd(position)
            Result.success()
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
    }
}
