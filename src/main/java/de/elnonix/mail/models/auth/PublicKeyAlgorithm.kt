/*
 * Pairs an integer algorithm Id with a PublicKeyCredential.Type for serialization.
 */
package de.elnonix.mail.models.auth

import kotlinx.serialization.Serializable

@Serializable
data class PublicKeyAlgorithm(val id: Id, val type: PublicKeyCredential.Type) {
    @Serializable
    @JvmInline
    value class Id(val value: Int)
}
