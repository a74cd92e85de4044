/*
 * Asks the mail repository to unsubscribe from the newsletter tied to the message id in the work
 * input, and reports success once that call returns.
 */
package de.elnonix.mail.remote.workmanager.messages

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.MailRepository
import workdata.getMessageId

class UnsubscribeFromNewsletterWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {

    private val mailRepository by inject<MailRepository>()
    private val errorHandler = CoroutineErrorHandler(0)

    override suspend fun runWork(): Result = try {
        // Any exception here, including one from reading the message id, goes to the error
        // handler, and its result becomes the work result.
        mailRepository.unsubscribeFromNewsletter(inputData.getMessageId())

        Result.success()
    } catch (e: Exception) {
        errorHandler.handle(e)
    }
}
