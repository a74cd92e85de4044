/*
 * Decodes the unsubscribe result, which sits under a data key as a single boolean.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class NewsletterUnsubscribeResponse(
    val data: Data
) {
    @Serializable
    data class Data(
        val isUnsubscribed: Boolean
    )
}
