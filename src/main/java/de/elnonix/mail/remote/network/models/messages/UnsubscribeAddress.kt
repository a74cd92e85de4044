/*
 * Two nullable unsubscribe routes: an email template object and a URL string.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class UnsubscribeAddress(
    val email: UnsubscribeEmail?,
    val unsubscribeUrl: String?,
)
