/*
 * Groups the serializable value types of a contact: postal address, email, messenger login, phone
 * number and website. Each is a kotlinx.serialization data class with an empty companion object.
 */
package de.elnonix.mail.local.persistence.room.models

import kotlinx.serialization.Serializable

class ContactEntity {
    /**
     * Every address part is nullable, while the other types have only non-null fields.
     */
    @Serializable
    data class Address(val city: String?, val country: String?, val state: String?, val street: String?, val type: String?, val zipCode: String?) {
        companion object
    }

    @Serializable
    data class Email(val address: String, val isDefault: Boolean, val type: String) {
        companion object
    }

    @Serializable
    data class Messenger(val isDefault: Boolean, val login: String, val type: String) {
        companion object
    }

    @Serializable
    data class Phone(val isDefault: Boolean, val number: String, val type: String) {
        companion object
    }

    @Serializable
    data class Website(val type: String, val url: String) {
        companion object
    }
}
