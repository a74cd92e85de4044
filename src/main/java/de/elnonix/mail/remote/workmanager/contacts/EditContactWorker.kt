/*
 * Pushes a locally edited contact to the repository, uploads its photo when it is flagged as
 * changed, and writes the result back to the local contact service. The stored contact is read
 * once from the service's flow and sent through updateContact. The returned contact, whose id may
 * differ, then drives both the photo upload and the local write. If the photo upload throws, the
 * local copy is still rewritten with the repository's version before the error reaches the error
 * handler.
 */
package de.elnonix.mail.remote.workmanager.contacts

import android.content.Context
import android.net.Uri
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import contactentity.toContactEntity
import contactmodel.Contact
import contactrepository.ContactRepository
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import kotlinx.coroutines.flow.first
import localstore.ContactService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EditContactWorker(context: Context, params: WorkerParameters) :
    BaseCoroutineWorker(context, params), KoinComponent {
    private val errorHandler: CoroutineErrorHandler = CoroutineErrorHandler()
    private val contactRepository: ContactRepository by inject()
    private val contactService: ContactService by inject()

    override suspend fun runWork(): Result {
        return try {
            val id = inputData.getInt("contact.id.key", -1)
            if (id == -1) throw NullPointerException()

            // first() takes the current value of the observed flow; a null contact ends the work
            // through the handler.
            val storedContact: Contact = contactService.observeContact(id).first() ?: throw NullPointerException()
            val updatedContact = contactRepository.updateContact(storedContact)
            val contact = try {
                uploadPhoto(storedContact, updatedContact)
            } catch (e: Exception) {
                // Keep the local copy in sync even when the photo upload fails
                updatePhoto(storedContact, updatedContact)
                throw e
            }
            updatePhoto(storedContact, contact)
            Result.success()
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
    }

    private suspend fun uploadPhoto(
        storedContact: Contact,
        updatedContact: Contact,
    ): Contact {
        return if (storedContact.photoChanged) {
            // Reads the photo from the stored contact's local uri, but uploads it under the id the
            // repository returned.
            val uri = Uri.parse(storedContact.photoUri!!)
            val mimeType = applicationContext.contentResolver.getType(uri)!!
            val bytes = applicationContext.contentResolver.openInputStream(uri)?.use { inputStream ->
                inputStream.buffered().readBytes()
            }!!
            val photo = contactRepository.uploadContactPhoto(updatedContact.id, mimeType, bytes)
            updatedContact.copy(photo = photo)
        } else {
            updatedContact
        }
    }

    private suspend fun updatePhoto(
        storedContact: Contact,
        updatedContact: Contact,
    ) {
        // When the repository kept the same id, the entity is saved directly; otherwise
        // updateContact receives the old id alongside the new entity.
        if (updatedContact.id == storedContact.id) {
            contactService.saveContact(updatedContact.toContactEntity())
        } else {
            contactService.updateContact(updatedContact.toContactEntity(), storedContact.id)
        }
    }
}
