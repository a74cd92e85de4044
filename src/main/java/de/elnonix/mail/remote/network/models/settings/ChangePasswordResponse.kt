/*
 * Password change reply: exception, code and status default to null when missing, but message must
 * be present.
 */
package de.elnonix.mail.remote.network.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordResponse(
    val message: String?,
    val exception: String? = null,
    val code: Int? = null,
    val status: Int? = null
)
