/*
 * Sends one stored outgoing message as background work. It loads the message by the id in the work
 * input, sends it through the mail repository, and stores the sent copy under the same id. If
 * sending or storing fails, the message is marked as failed. Every exception, a missing message
 * included, ends in the error handler's result.
 */
package de.elnonix.mail.remote.workmanager.messages

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.workmanager.utils.RetriableWorker
import errorhandling.CoroutineErrorHandler
import exception.MissingValueException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.MailRepository
import sending.MessageSender
import workdata.getMessageId

class SendMessageWorker(
    context: Context,
    params: WorkerParameters
) : RetriableWorker(context, params), KoinComponent {

    private val mailRepository by inject<MailRepository>()
    private val messageSender by inject<MessageSender>()
    private val errorHandler = CoroutineErrorHandler(0)

    override suspend fun doAttempt(): Result = try {
        val messageId = inputData.getMessageId()
        // A null load throws here, outside the inner try, so a missing message goes straight to
        // the outer handler and is never marked as failed.
        val message = messageSender.loadMessage(messageId) ?: throw MissingValueException("message")
        try {
            // Only the first element of the returned pair is kept, and it is what gets stored as
            // the sent message.
            val sentMessage = mailRepository.sendMessage(message).first

            messageSender.storeSentMessage(messageId, sentMessage)

            Result.success()
        } catch (e: Exception) {
            // The message is marked as failed before the error is handed on
            messageSender.messageStore.markAsFailed(messageId)
            throw e
        }
    } catch (e: Exception) {
        // The Result for any failure comes from the handler, not from this method.
        errorHandler.handle(e)
    }
}
