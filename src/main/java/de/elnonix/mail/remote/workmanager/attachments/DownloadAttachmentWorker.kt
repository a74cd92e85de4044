/*
 * Downloads one attachment in the background. The attachment id is read from the work input, and
 * the local attachment record is looked up. The bytes are then fetched from the store by upload id
 * and saved, and the saved file path is returned in the output data under filePathKey. Any
 * failure, including a missing record, becomes the Result produced by the error handler.
 */
package de.elnonix.mail.remote.workmanager.attachments

import androidx.work.ListenableWorker.Result
import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import attachmentinput.toAttachmentId
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import localstore.AttachmentDownloader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import remote.AttachmentStore

class DownloadAttachmentWorker(context: Context, params: WorkerParameters) :
    BaseCoroutineWorker(context, params), KoinComponent {

    private val errorHandler: CoroutineErrorHandler = CoroutineErrorHandler()
    private val attachmentStore: AttachmentStore by inject()
    private val attachmentDownloader: AttachmentDownloader by inject()

    override suspend fun runWork(): Result {
        return try {
            val attachmentId = inputData.toAttachmentId()
            // A missing local record is forced into the catch path, so no download starts without
            // it.
            val attachment = attachmentDownloader.getAttachment(attachmentId) ?: throw NullPointerException()
            val inputStream = attachmentStore.download(attachmentId.uploadId)
            val filePath = attachmentDownloader.saveAttachment(attachment, inputStream)
            val data = workDataOf(filePathKey to filePath)
            Result.success(data)
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
    }

    companion object {
        const val filePathKey = "attachment.path.key"
    }
}
