/*
 * Serializable passkey user with a typed Id that encodes as a bare string.
 */
package de.elnonix.mail.models.auth

import kotlinx.serialization.Serializable

@Serializable
data class PasskeyUser(
    val id: Id,
    val name: String,
    val displayName: String,
) {
    @Serializable
    @JvmInline
    value class Id(val value: String)
}
