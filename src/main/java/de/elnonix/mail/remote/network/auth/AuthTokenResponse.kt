/*
 * Token grant result: the access and refresh tokens with their lifetimes as Long, the token type,
 * and the signed-in user's cid and username.
 */
package de.elnonix.mail.remote.network.auth

import kotlinx.serialization.Serializable

@Serializable
data class AuthTokenResponse(
    val accessToken: String,
    val expiresIn: Long,
    val refreshToken: String,
    val refreshTokenExpiresIn: Long,
    val tokenType: String,
    val user: User,
) {
    @Serializable
    data class User(val cid: Int, val username: String)
}
