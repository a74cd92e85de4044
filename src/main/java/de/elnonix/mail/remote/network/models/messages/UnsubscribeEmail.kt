/*
 * Nullable body, subject and recipient strings for composing an unsubscribe email.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class UnsubscribeEmail(
    val unsubscribeEmailBody: String?,
    val unsubscribeEmailSubject: String?,
    val unsubscribeEmailTo: String?,
)
