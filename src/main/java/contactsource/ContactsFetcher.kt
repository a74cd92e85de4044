/*
 * Downloads the address book and converts each server contact into the device's Contact.
 * ContactRepository uses the same toContact for the contact that the edit call returns.
 */
package contactsource

import contactmodel.Contact
import de.elnonix.mail.local.persistence.room.models.ContactEntity
import de.elnonix.mail.remote.network.models.contacts.ContactsResponse
import network.MailApi

/**
 * The customer's address book on the mail API.
 */
internal class ContactsFetcher(private val api: MailApi) {

    /**
     * The order and count of contacts follow the server's data list. photoUri and photoChanged
     * keep their defaults, so no fetched contact has a picture waiting for upload.
     */
    suspend fun fetch(): List<Contact> = api.getMailService().fetchContacts().data.map { it.toContact() }
}

/**
 * The contact as the server sent it, in the form the device keeps.
 */
internal fun ContactsResponse.Contact.toContact() = Contact(
    id = id.value,
    firstName = firstName,
    lastName = lastName,
    middleName = middleName,
    nickname = nickname,
    jobTitle = jobTitle,
    company = company,
    notes = notes,
    birthday = birthday,
    anniversary = anniversary,
    emails = emails.map { ContactEntity.Email(it.address, it.isDefault, it.type) },
    phones = phones.map { ContactEntity.Phone(it.isDefault, it.number, it.phoneType) },
    addresses = addresses.map { ContactEntity.Address(it.city, it.country, it.state, it.street, it.type, it.zipCode) },
    messengers = messengers.map { ContactEntity.Messenger(it.isDefault, it.login, it.messengerType) },
    websites = urls.map { ContactEntity.Website(it.type, it.url) },
    photo = thumbnail.takeIf { hasThumbnail },
)
