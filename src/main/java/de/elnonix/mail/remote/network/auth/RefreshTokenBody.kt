/*
 * Refresh request body. grantType defaults to "refresh_token", so callers pass only the token.
 */
package de.elnonix.mail.remote.network.auth

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenBody(
    val refreshToken: String,
    val grantType: String = "refresh_token"
)
