/*
 * Serializable session holding an access and refresh token pair with their expiry times, along
 * with the username, customer id, grant and passkey credential it was created with. The companion
 * holds the fixed token lifetimes.
 */
package de.elnonix.mail.models

import dates.DateTime
import de.elnonix.mail.models.auth.PublicKeyCredential
import kotlin.time.Duration.Companion.minutes
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class AuthSession(
    val username: String? = null,
    val customerId: CustomerDataModel.Id? = null,
    val accessToken: String,
    val refreshToken: String,
    @Contextual
    val refreshTokenExpirationDateTime: DateTime,
    @Contextual
    val tokenExpirationDateTime: DateTime,
    val originalGrant: GrantType = GrantType("password"),
    val passkeyCredentialID: PublicKeyCredential.Id? = null,
) {

    companion object {

        val accessTokenLifetime = 5.minutes

        val refreshTokenLifetime = 30.minutes
    }
}
