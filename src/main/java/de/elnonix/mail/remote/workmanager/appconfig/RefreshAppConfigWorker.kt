/*
 * Loads the app configuration from its source and passes it to the updater in one background run.
 * Koin supplies both dependencies lazily. Any exception from either step is turned into the work
 * Result by the error handler, so it never escapes runWork.
 */
package de.elnonix.mail.remote.workmanager.appconfig

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import appconfig.AppConfigSource
import appconfig.AppConfigUpdater
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RefreshAppConfigWorker(context: Context, params: WorkerParameters) :
    BaseCoroutineWorker(context, params), KoinComponent {

    private val errorHandler: CoroutineErrorHandler = CoroutineErrorHandler()
    private val appConfigSource: AppConfigSource by inject()
    private val appConfigUpdater: AppConfigUpdater by inject()

    override suspend fun runWork(): Result {
        return try {
            val appConfig = appConfigSource.load()
            // The updater is called only after load returns, so a failed load never reaches it.
            appConfigUpdater.update(appConfig)
            Result.success()
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
    }
}
