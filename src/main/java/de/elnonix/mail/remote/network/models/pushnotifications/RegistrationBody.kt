/*
 * Request body for registering a token. @Required means decoding fails unless appIdentifier is
 * present, despite its default.
 */
package de.elnonix.mail.remote.network.models.pushnotifications

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationBody(
    val token: String,
    val deviceToken: String,
    @Required val appIdentifier: String = "YOUR_APP_IDENTIFIER"
)
