/*
 * Id and Type wrap strings as separate types, yet both serialize as plain strings.
 */
package de.elnonix.mail.models.auth

import kotlinx.serialization.Serializable

@Serializable
data class PublicKeyCredential(val id: Id, val type: Type) {
    @Serializable
    @JvmInline
    value class Id(val value: String)

    @Serializable
    @JvmInline
    value class Type(val value: String)
}
