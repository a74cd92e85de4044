/*
 * Password change request carrying the old password, the new one and its confirmation.
 */
package de.elnonix.mail.remote.network.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordBody(
    val oldPassword: String,
    val password: String,
    val passwordConfirmation: String,
)
