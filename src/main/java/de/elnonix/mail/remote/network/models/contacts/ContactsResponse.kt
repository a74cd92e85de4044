/*
 * Models a contacts payload for kotlinx.serialization: a list of contacts plus a metadata block.
 * Each contact nests its addresses, emails, messengers, phones and urls as separate serializable
 * types. Data flows one way, from the decoder into these immutable data classes. They hold no
 * logic and share no state.
 */
package de.elnonix.mail.remote.network.models.contacts

import dates.ContactDate
import de.elnonix.mail.core.utils.ContactId
import kotlinx.serialization.Serializable

@Serializable
data class ContactsResponse(
    val data: List<Contact>,
    val meta: Meta
) {
    /**
     * The name, job and note fields, the thumbnail and both dates are nullable, but the five lists
     * are not, so a contact always holds lists, possibly empty. ContactId and ContactDate need
     * serializers of their own for this class to compile.
     */
    @Serializable
    data class Contact(
        val id: ContactId,
        val firstName: String?,
        val lastName: String?,
        val middleName: String?,
        val nickname: String?,
        val jobTitle: String?,
        val company: String?,
        val title: String?,
        val salutation: String?,
        val notes: String?,
        val hasThumbnail: Boolean,
        val thumbnail: String?,
        val birthday: ContactDate?,
        val anniversary: ContactDate?,
        val addresses: List<Address>,
        val emails: List<Email>,
        val messengers: List<Messenger>,
        val phones: List<Phone>,
        val urls: List<Url>
    ) {
        /**
         * Every address part except id is nullable, so a decoded address may carry only its id.
         */
        @Serializable
        data class Address(
            val id: Int,
            val city: String?,
            val country: String?,
            val state: String?,
            val street: String?,
            val type: String?,
            val zipCode: String?
        )

        @Serializable
        data class Email(
            val id: Int,
            val address: String,
            val isDefault: Boolean,
            val type: String
        )

        @Serializable
        data class Messenger(
            val id: Int,
            val isDefault: Boolean,
            val login: String,
            val messengerType: String
        )

        @Serializable
        data class Phone(
            val id: Int,
            val isDefault: Boolean,
            val number: String,
            val phoneType: String
        )

        @Serializable
        data class Url(
            val id: Int,
            val type: String,
            val url: String
        )
    }

    /**
     * total is read independently of data, so nothing here makes it equal data.size.
     */
    @Serializable
    data class Meta(
        val total: Int
    )
}
