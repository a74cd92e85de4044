/*
 * Forwarding settings as returned: a Long account id, a mode flag, the target address and whether
 * a copy is kept.
 */
package de.elnonix.mail.remote.network.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class ForwardingSettingsDataResponse(
    val accountId: Long,
    val forwardMode: Boolean,
    val targetAddress: String,
    val shouldKeepCopy: Boolean,
)
