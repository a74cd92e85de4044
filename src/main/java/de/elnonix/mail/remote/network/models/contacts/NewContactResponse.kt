/*
 * Response wrapper holding the newly created contact, reusing the contact shape from
 * ContactsResponse.
 */
package de.elnonix.mail.remote.network.models.contacts

import kotlinx.serialization.Serializable

@Serializable
class NewContactResponse(
    val contact: ContactsResponse.Contact
) {
    companion object
}
