/*
 * Sends edits, deletions and photo uploads for the device's contacts to the mail service.
 * updateContact maps the contact into a NewContactBody and maps the server's answer back through
 * toContact, so the caller gets the server's version. Photos travel separately, as raw bytes with
 * their MIME type.
 */
package contactrepository

import contactmodel.Contact
import contactsource.toContact
import de.elnonix.mail.core.utils.ContactId
import de.elnonix.mail.remote.network.models.contacts.NewContactBody
import network.MailApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Changes to the customer's address book on the mail API.
 */
internal class ContactRepository(private val api: MailApi) {

    suspend fun deleteContact(id: Int) {
        api.getMailService().deleteContact(id)
    }

    /**
     * Sends the contact as it is on the device; the answer is the contact as the server keeps it,
     * whose id may differ from the one sent.
     */
    suspend fun updateContact(contact: Contact): Contact =
        api.getMailService().editContact(contact.toNewContactBody()).contact.toContact()

    /**
     * Uploads the picture as the contact's thumbnail; the answer is the thumbnail's URL.
     */
    suspend fun uploadContactPhoto(id: Int, mimeType: String, bytes: ByteArray): String =
        api.getMailService().uploadContactImage(id, mimeType, bytes.toRequestBody(mimeType.toMediaType())).data.url

    /**
     * salutation and title are always sent as null, since Contact has no such fields. The photo
     * fields are not part of the body, so a picture reaches the server only through
     * uploadContactPhoto.
     */
    private fun Contact.toNewContactBody() = NewContactBody(
        addresses = addresses.map { NewContactBody.Address(it.city, it.country, it.state, it.street, it.type, it.zipCode) },
        anniversary = anniversary,
        birthday = birthday,
        company = company,
        emails = emails.map { NewContactBody.Email(it.address, it.isDefault, it.type) },
        firstName = firstName,
        id = ContactId(id),
        jobTitle = jobTitle,
        lastName = lastName,
        messengers = messengers.map { NewContactBody.Messenger(it.isDefault, it.login, it.type) },
        middleName = middleName,
        nickname = nickname,
        notes = notes,
        phones = phones.map { NewContactBody.Phone(it.isDefault, it.number, it.type) },
        salutation = null,
        title = null,
        urls = websites.map { NewContactBody.Url(it.type, it.url) },
    )
}
