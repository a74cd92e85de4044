/*
 * Serializable auto-responder settings for one settings account; subject, text and endDate are
 * nullable but have no defaults, so they must still be present.
 */
package de.elnonix.mail.models.settings

import dates.DateString

import de.elnonix.mail.core.utils.SettingsAccountId

import kotlinx.serialization.Serializable

@Serializable
data class AutoResponderDataModel(
    val isEnabled: Boolean,
    val settingsAccountId: SettingsAccountId,
    val subject: String?,
    val text: String?,
    val endDate: DateString?
)
