package contactmodel

import dates.ContactDate
import de.elnonix.mail.local.persistence.room.models.ContactEntity
import kotlinx.serialization.Serializable

/**
 * A contact of the customer's address book as the device keeps it. photo is the thumbnail's URL
 * on the server; photoUri and photoChanged mark a picture chosen on the device that is still to
 * be uploaded.
 */
@Serializable
data class Contact(
    val id: Int,
    val firstName: String?,
    val lastName: String?,
    val middleName: String?,
    val nickname: String?,
    val jobTitle: String?,
    val company: String?,
    val notes: String?,
    val birthday: ContactDate?,
    val anniversary: ContactDate?,
    val emails: List<ContactEntity.Email>,
    val phones: List<ContactEntity.Phone>,
    val addresses: List<ContactEntity.Address>,
    val messengers: List<ContactEntity.Messenger>,
    val websites: List<ContactEntity.Website>,
    val photo: String?,
    val photoUri: String? = null,
    val photoChanged: Boolean = false,
)
