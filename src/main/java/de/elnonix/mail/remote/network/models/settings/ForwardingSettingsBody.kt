/*
 * Request body for an account's forwarding. Because accountId and targetAddress come after
 * defaulted fields, callers must use named arguments to leave out keepCopy or settingName.
 */
package de.elnonix.mail.remote.network.models.settings

import de.elnonix.mail.core.utils.SettingsAccountId
import kotlinx.serialization.Serializable

@Serializable
class ForwardingSettingsBody(
    val forwardEnabled: Boolean,
    val keepCopy: Boolean = true,
    val settingName: String = "mail.accounts.internal.forwards",
    val accountId: SettingsAccountId,
    val targetAddress: String,
)
