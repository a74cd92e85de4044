/*
 * Wraps one JSON string in a serializable value class that encodes as that bare string.
 */
package de.elnonix.mail.models.auth

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
public value class ClientDataJson(public val json: String) {
    override fun toString(): String {
        return "ClientDataJson(string=" + this.json + ")"
    }
}
