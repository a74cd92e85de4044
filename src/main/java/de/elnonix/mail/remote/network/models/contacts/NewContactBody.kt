/*
 * Serializable request body describing a contact to create, with nested value types for addresses,
 * emails, phones, messengers and URLs that are encoded as lists inside it.
 */
package de.elnonix.mail.remote.network.models.contacts

import dates.ContactDate
import de.elnonix.mail.core.utils.ContactId
import kotlinx.serialization.Serializable

/**
 * Only custom, customField1 and customField2 have defaults, so callers must pass every other
 * property, even when its value is null or an empty list.
 */
@Serializable
data class NewContactBody(
    val addresses: List<Address>,
    val anniversary: ContactDate?,
    val birthday: ContactDate?,
    val company: String?,
    val custom: List<String> = emptyList(),
    val customField1: String? = null,
    val customField2: String? = null,
    val emails: List<Email>,
    val firstName: String?,
    val id: ContactId?,
    val jobTitle: String?,
    val lastName: String?,
    val messengers: List<Messenger>,
    val middleName: String?,
    val nickname: String?,
    val notes: String?,
    val phones: List<Phone>,
    val salutation: String?,
    val title: String?,
    val urls: List<Url>
    ) {

    /**
     * Phone, Email and Messenger each carry an isDefault flag per entry, and the type is kept as a
     * free string rather than an enum.
     */
    @Serializable
    data class Phone(
        val isDefault: Boolean,
        val number: String,
        val phoneType: String
    )

    @Serializable
    data class Url(
        val type: String,
        val url: String
    )

    @Serializable
    data class Email(
        val address: String,
        val isDefault: Boolean,
        val type: String
    )

    @Serializable
    data class Messenger(
        val isDefault: Boolean,
        val login: String,
        val messengerType: String
    )

    /**
     * Every part of an address is nullable, unlike the other nested types, whose fields are all
     * required.
     */
    @Serializable
    data class Address(
        val city: String?,
        val country: String?,
        val state: String?,
        val street: String?,
        val type: String?,
        val zipCode: String?
    )
}
