/*
 * Deletes one contact, using the id passed in the work input. The repository is called first and
 * then the local contact service. A missing id, or a failure in either call, is mapped to a Result
 * by the error handler.
 */
package de.elnonix.mail.remote.workmanager.contacts

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import contactrepository.ContactRepository
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import localstore.ContactService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeleteContactWorker(context: Context, params: WorkerParameters) :
    BaseCoroutineWorker(context, params), KoinComponent {

    private val errorHandler: CoroutineErrorHandler = CoroutineErrorHandler()
    private val contactRepository: ContactRepository by inject()
    private val contactSyncer: ContactService by inject()

    override suspend fun runWork(): Result {
        return try {
            // -1 marks an absent key, so a stored id of -1 is rejected the same way.
            val contactId = inputData.getInt("contact.id.key", -1)
            if (contactId == -1) throw NullPointerException()

            contactRepository.deleteContact(contactId)
            // The local delete runs only if the repository delete did not throw.
            contactSyncer.deleteContact(contactId)

            Result.success()
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
    }
}
