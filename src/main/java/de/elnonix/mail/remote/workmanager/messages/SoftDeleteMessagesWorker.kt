/*
 * Moves a set of messages from one folder to a trash folder as background work. Both folder ids
 * and the message uid strings are read from the work input. A missing uid array raises an
 * exception, and an empty one succeeds without calling the repository. Otherwise the repository's
 * soft-delete result becomes the work result, and any exception is turned into a Result by the
 * error handler.
 */
package de.elnonix.mail.remote.workmanager.messages

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import de.elnonix.mail.core.utils.ImapUid
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.MailRepository
import workdata.getFolderId
import workdata.toWorkResult

class SoftDeleteMessagesWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {

    private val mailRepository by inject<MailRepository>()
    private val errorHandler = CoroutineErrorHandler(0)

    override suspend fun runWork(): Result = try {
        val fromFolderId = inputData.getFolderId(
            "account.id.key",
            "folder.id.key"
        )
        // Each string is wrapped as an ImapUid in array order. A null array throws, and the catch
        // below passes that to the error handler.
        val messageUids = inputData.getStringArray("message.uid.list.key")
            ?.let { it.toList().map { uid -> ImapUid(uid) } }
            ?: throw NullPointerException()

        val trashFolderId = inputData.getFolderId(
            "trash.folder.account.id.key",
            "trash.folder.id.key"
        )

        // This check comes after every input has been read, so an empty list still needs both
        // folder ids to be read without error.
        if (messageUids.isEmpty()) {
            Result.success()
        } else {
            val result = mailRepository.softDeleteMessages(
                fromFolderId,
                trashFolderId,
                messageUids
            )
            result.toWorkResult()
        }
    } catch (e: Exception) {
        errorHandler.handle(e)
    }
}
