/*
 * Serializable forwarding target address plus a flag for keeping a copy.
 */
package de.elnonix.mail.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class ForwardingEmailDataModel(
    val email: String,
    val shouldKeepCopy: Boolean
)
