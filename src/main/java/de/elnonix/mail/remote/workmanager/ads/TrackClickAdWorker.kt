/*
 * Reports a click on one ad. runWork reads the ad position from the work input and looks up the
 * matching ad among the manager's current ads. It then sends that ad's click tracking through a
 * ClickTrackingBody on the IO dispatcher. Exceptions become the result via the error handler.
 */
package de.elnonix.mail.remote.workmanager.ads

import android.content.Context
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import manager.AdManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.AdRepository
import repository.ClickTrackingBody

class TrackClickAdWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {
    val errorHandler = CoroutineErrorHandler(0)
    private val adRepository: AdRepository by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val adManager: AdManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override suspend fun runWork(): Result {
        return try {
            // -1 marks a missing position and fails the work via the error handler
            val adPosition = inputData.getInt("ad.position.key", -1).takeIf { it != -1 }!!
            // If several ads share the position, only the first is used. An empty list or no match
            // gives null.
            val trackClickAdBody = adManager.ads.value.firstOrNull {
                it.position == adPosition
            }

            // When nothing matched, no tracking is sent, yet the work still returns success below.
            trackClickAdBody?.run {
                withContext(Dispatchers.IO) {
                    ClickTrackingBody(adRepository, tracking.click).invoke()
                }
            }
            Result.success()
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
    }
}
