/*
 * Login request whose subtypes fix the grant type. Password sends "password" with a username and
 * password, and Passkey sends "webauthn" with a passkey proof. Both also carry deviceName and
 * version 2 by default.
 */
package de.elnonix.mail.remote.network.auth

import android.os.Build
import de.elnonix.mail.models.GrantType
import de.elnonix.mail.models.auth.PasskeyAuthenticationProof
import kotlinx.serialization.Serializable

@Serializable
sealed class LoginBody(
    val deviceName: String = DEVICE_NAME,
    val grantType: GrantType,
    val version: Int = 2
) {

    @Serializable
    data class Password(
        val username: String,
        val password: String
    ) : LoginBody(grantType = GrantType("password"))

    @Serializable
    data class Passkey(
        val passkey: PasskeyAuthenticationProof
    ) : LoginBody(grantType = GrantType("webauthn"))

    companion object {
        /**
         * Computed once when the companion is initialised, as the manufacturer and model joined by
         * one space.
         */
        val DEVICE_NAME = "${Build.MANUFACTURER} ${Build.MODEL}"
    }
}
