/*
 * Fetches the block-images setting from the remote settings service and saves it to local
 * preferences as a background job. The fetched value goes through BlockImagesSetting.fromValue and
 * is stored by ordinal under BLOCK_IMAGES_KEY. Any exception, including a failed cast of the
 * injected store, goes to the error handler, and its Result becomes the job's outcome.
 */
package de.elnonix.mail.remote.workmanager.settings.blockimages

import android.content.Context
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import persistence.ActionSender
import preferences.BlockImagesSetting
import repositories.IRemoteMailSettingsService
import repositories.LocalMailSettingsStore
import storage.AutoResponderRepository

class FetchBlockImagesWorker(context: Context, params: WorkerParameters) : BaseCoroutineWorker(context, params),
    KoinComponent {

    private val errorHandler = CoroutineErrorHandler()
    private val localStore: LocalMailSettingsStore by inject()
    private val remoteService: IRemoteMailSettingsService by inject()

    override suspend fun runWork(): Result {
        return try {
            val rate = remoteService.fetchBlockImagesSetting()
            // The setting is persisted locally as the enum's ordinal
            ((localStore as AutoResponderRepository).preferencesStore as ActionSender)
                .save(AutoResponderRepository.BLOCK_IMAGES_KEY, BlockImagesSetting.fromValue(rate).ordinal)
            // Success is returned only after both the remote fetch and the local write have
            // finished without throwing.
            Result.success()
        } catch (e: Exception) {
            errorHandler.handleError(e)
        }
    }
}
