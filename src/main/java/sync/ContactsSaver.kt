/*
 * Hands a fetched contact list to ContactService in one call.
 */
package sync

import contactmodel.Contact
import localstore.ContactService

/**
 * Brings the fetched address book onto the device: contacts the server no longer lists are dropped.
 */
class ContactsSaver(private val contactService: ContactService) {

    fun save(contacts: List<Contact>) {
        // The whole list replaces what is stored.
        contactService.replaceContacts(contacts)
    }
}
