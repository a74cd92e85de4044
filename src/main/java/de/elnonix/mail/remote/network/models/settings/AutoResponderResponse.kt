/*
 * Response whose data object describes an automatic reply: whether it is enabled, which settings
 * account it belongs to, and its subject, text and end date, each of which may be null.
 */
package de.elnonix.mail.remote.network.models.settings

import dates.DateString
import de.elnonix.mail.core.utils.SettingsAccountId
import kotlinx.serialization.Serializable

@Serializable
data class AutoResponderResponse(
    val data: AutoResponderBody,
) {
    @Serializable
    data class AutoResponderBody(
        val isEnabled: Boolean,
        val settingsAccountId: SettingsAccountId,
        val subject: String?,
        val text: String?,
        val endDate: DateString?,
    )
}
