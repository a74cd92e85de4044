/*
 * Uploads the pending attachments of one message as background work. After an optional delay taken
 * from the input, it fetches the message's pending attachments and uploads them all. It then saves
 * the new reference of each successful upload that is marked as changed. If any upload failed, the
 * collected exceptions go to the error handler. Otherwise the work succeeds and outputs the
 * message's account id, folder id and uid.
 */
package de.elnonix.mail.remote.workmanager.messages

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import attachments.AttachmentService
import de.elnonix.mail.remote.workmanager.utils.RetriableWorker
import errorhandling.CoroutineErrorHandler
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.AttachmentUploader
import workdata.getMessageId

class UploadAttachmentsWorker(
    context: Context,
    params: WorkerParameters
) : RetriableWorker(context, params), KoinComponent {

    private val attachmentService by inject<AttachmentService>()
    private val attachmentUploader by inject<AttachmentUploader>()
    private val uploadErrorHandler = CoroutineErrorHandler(1)

    override suspend fun doAttempt(): Result = try {
        // The delay defaults to 0 ms when the key is absent, in which case delay returns at once.
        val initialDelay = inputData.getLong(
            "worker.initial.delay",
            0L
        )
        delay(initialDelay)

        val messageId = inputData.getMessageId()
        val pendingUploads = attachmentService.getPendingAttachments(messageId)

        val uploadResults = attachmentUploader.uploadAll(pendingUploads)

        // References are saved even when other uploads in the same batch failed, and getOrNull
        // drops any success whose value is null.
        uploadResults.filter { it.isSuccess }
            .mapNotNull { it.getOrNull() }
            .filter { it.changed }
            .forEach { result ->
                attachmentService.attachmentStore.saveReference(result.attachmentId, result.reference)
            }

        // Failures are reported together: the exception of each failed result is gathered into one
        // list for onFailures.
        if (uploadResults.any { it.isFailure }) {
            uploadErrorHandler.onFailures(uploadResults.mapNotNull { it.exceptionOrNull() })
        } else {
            // The output splits the message id into account id, raw folder id value and uid under
            // separate keys.
            Result.success(
                workDataOf(
                    "account.id.key" to messageId.folderId.accountId,
                    "folder.id.key" to messageId.folderId.rawId.value,
                    "message.uid.key" to messageId.uid
                )
            )
        }
    } catch (e: Exception) {
        // Exceptions thrown outside the upload results, such as from the delay or from loading
        // pending attachments, go to onFailure instead.
        uploadErrorHandler.onFailure(e)
    }
}
