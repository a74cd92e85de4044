/*
 * Sealed, serializable login credential that holds either a passkey authentication proof or a
 * username and password.
 */
package de.elnonix.mail.models

import de.elnonix.mail.models.auth.PasskeyAuthenticationProof
import kotlinx.serialization.Serializable

@Serializable
sealed class AuthCredential(private val type: String) {

    /**
     * Both subclasses call this no-argument form, which sets type to "password".
     */
    constructor() : this("password")

    @Serializable
    data class Passkey(
        val proof: PasskeyAuthenticationProof,
    ) : AuthCredential()

    @Serializable
    data class Password(
        val username: String,
        val password: String,
    ) : AuthCredential()
}
