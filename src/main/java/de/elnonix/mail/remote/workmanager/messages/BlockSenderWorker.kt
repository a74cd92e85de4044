/*
 * Blocks the sender addresses passed in the work input, sending them all in one request through
 * the mail service obtained from BlockSenderService. A missing or empty address array throws
 * before any request is made, and the exception handler turns that into the Result.
 */
package de.elnonix.mail.remote.workmanager.messages

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.network.models.messages.BlockSenderBody
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repositories.BlockSenderService

class BlockSenderWorker(
   context: Context,
   params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {

    private val exceptionHandler = CoroutineErrorHandler(0)

    private val mailServiceProvider by inject<BlockSenderService>()

    override suspend fun runWork(): Result {
        return try {
            // A missing key and an empty array both end in the NullPointerException.
            val blockedList = inputData.getStringArray("sender.email.list.key")
                ?.takeIf { it.isNotEmpty() }
                ?.toList()
                ?: throw NullPointerException()
            // The mail service is fetched on every run, not kept in a field.
            val mailService = mailServiceProvider.api.getMailService()
            mailService.blockSender(BlockSenderBody(blockedList))
            Result.success()
        } catch (e: Exception) {
            exceptionHandler.handle(e)
        }
    }
}
