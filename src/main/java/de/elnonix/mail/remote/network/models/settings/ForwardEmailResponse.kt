/*
 * Response that wraps forwarding settings in data, which may be null.
 */
package de.elnonix.mail.remote.network.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class ForwardEmailResponse(val data: ForwardingSettingsDataResponse?)
