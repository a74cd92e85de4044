/*
 * Serializable relying party made of a name and an Id that encodes as a bare string.
 */
package de.elnonix.mail.models.auth

import kotlinx.serialization.Serializable

@Serializable
data class RelyingParty(
    val id: Id,
    val name: String,
) {
    @Serializable
    @JvmInline
    value class Id(val value: String)
}
