/*
 * Runs display-ad tracking as background work. runWork builds a TrackDisplayAdsBody, passing the
 * worker itself as applicationContext, and invokes it. It then reports success. Any exception is
 * handed to the error handler, whose result is returned.
 */
package de.elnonix.mail.remote.workmanager.ads

import android.content.Context
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import kotlinx.coroutines.coroutineScope
import manager.AdManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.AdRepository
import tracking.TrackDisplayAdsBody

class TrackDisplayAdsWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {
    val errorHandler = CoroutineErrorHandler(0)
    private val adRepository: AdRepository by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val adManager: AdManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override suspend fun runWork(): Result {
        return try {
            // coroutineScope returns only after every child coroutine started inside has finished.
            // A failing child rethrows here, so the catch below handles it.
            coroutineScope {
                TrackDisplayAdsBody(applicationContext = this@TrackDisplayAdsWorker).invoke()
            }
            Result.success()
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
    }
}
