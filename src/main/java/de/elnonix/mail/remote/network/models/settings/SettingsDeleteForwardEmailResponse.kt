/*
 * Serializable reply model of deleteForwardingEmail, holding only a Boolean data flag.
 */
package de.elnonix.mail.remote.network.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class SettingsDeleteForwardEmailResponse(
    val data: Boolean
)
