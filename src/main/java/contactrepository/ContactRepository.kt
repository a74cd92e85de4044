package contactrepository

import network.MailApi

/**
 * Changes to the customer's address book on the mail API.
 */
internal class ContactRepository(private val api: MailApi) {

    suspend fun deleteContact(id: Int) {
        api.getMailService().deleteContact(id)
    }
}
