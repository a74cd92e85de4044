/*
 * Fetches the current ads in the background and publishes them to shared state. runWork asks the
 * repository for ads, writes them into the manager's mutable ads value and reports success. Any
 * exception becomes the work result through the error handler.
 */
package de.elnonix.mail.remote.workmanager.ads

import android.content.Context
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import manager.AdManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.AdRepository

class FetchAdsWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {
    val errorHandler = CoroutineErrorHandler(0)
    private val adRepository: AdRepository by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val adManager: AdManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override suspend fun runWork(): Result {
        return try {
            val adResponses = adRepository.fetchAds()
            // Replaces the stored value with the whole new response.
            adManager.mutableAds.value = adResponses
            Result.success()
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
    }
}
