/*
 * Sends a block-images value from the work input to the server, then copies it into local
 * preferences as the enum's ordinal. The local write runs only after the remote save returns. If
 * the request throws, the local setting stays unchanged and the error handler turns the exception
 * into the job's Result.
 */
package de.elnonix.mail.remote.workmanager.settings.blockimages

import android.content.Context
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.network.models.settings.BlockImagesSettingBody
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import persistence.ActionSender
import preferences.BlockImagesSetting
import remote.AccountService2
import repositories.IRemoteMailSettingsService
import repositories.LocalMailSettingsStore
import storage.AutoResponderRepository

class UpdateBlockImagesWorker(context: Context, params: WorkerParameters) : BaseCoroutineWorker(context, params),
    KoinComponent {

    private val errorHandler = CoroutineErrorHandler()
    private val localStore: LocalMailSettingsStore by inject()
    private val remoteService: IRemoteMailSettingsService by inject()

    override suspend fun runWork(): Result {
        return try {
            // The server receives this raw int, but local storage keeps only the ordinal that
            // fromValue maps it to, so the two stored forms can differ.
            val rate = inputData.getInt(
                "settings.block.images.setting.key",
                2
            )
            val service = (remoteService as AccountService2).api.getMailService()
            service.saveBlockImagesSetting(BlockImagesSettingBody(rate))
            // The setting is persisted locally as the enum's ordinal
            ((localStore as AutoResponderRepository).preferencesStore as ActionSender)
                .save(AutoResponderRepository.BLOCK_IMAGES_KEY, BlockImagesSetting.fromValue(rate).ordinal)
            Result.success()
        } catch (e: Exception) {
            errorHandler.handleError(e)
        }
    }
}
