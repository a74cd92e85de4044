/*
 * Serializable set of four required link strings: body, headers, raw and self.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class Urls(
    val body: String,
    val headers: String,
    val raw: String,
    val self: String,
)
