/*
 * Serializable affiliate link: display text paired with its url, both required.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class Affiliate(
    val text: String,
    val url: String,
)
