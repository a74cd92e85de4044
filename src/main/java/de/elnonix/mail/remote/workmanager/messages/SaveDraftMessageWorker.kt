/*
 * Uploads a locally stored draft, found by the message id in the input data, and replaces the
 * local draft with the version the server returns. Each attempt is run by the retrying base
 * worker. A failed upload or replacement marks the local draft as failed before the exception
 * reaches the error handler, whose return value becomes the result.
 */
package de.elnonix.mail.remote.workmanager.messages

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.workmanager.utils.RetriableWorker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import remote.MailRepository
import sender.MessageSender
import validation.MissingValueException
import workdata.getMessageId
import errorhandling.CoroutineErrorHandler

internal class SaveDraftMessageWorker(context: Context, params: WorkerParameters) :
    RetriableWorker(context, params),
    KoinComponent {

    private val errorHandler = CoroutineErrorHandler(0)
    private val remoteService: MailRepository by inject()
    private val repository: MessageSender by inject()

    override suspend fun doAttempt(): ListenableWorker.Result {
        return try {
            val messageId = inputData.getMessageId()

            // A missing local draft throws here, outside the inner try, so no draft is marked as
            // failed in that case.
            val message = repository.loadMessage(messageId)
                ?: throw MissingValueException("message")

            try {
                // Only the first component of the returned pair is used.
                val savedMessage = remoteService.saveDraft(message).first
                // This call is inside the inner try, so a failure while replacing the draft also
                // marks it as failed.
                repository.replaceDraft(messageId, savedMessage)
                ListenableWorker.Result.success()
            } catch (e: Exception) {
                // The local draft is marked before the error is handed on
                repository.markSaveFailed(messageId)
                throw e
            }
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
    }
}
