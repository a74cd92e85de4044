/*
 * Serializable icon and logo strings, either of which may be null.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class Icons(
    val icon: String?,
    val logo: String?,
)
