/*
 * Holds an optional map of boolean flags that comes back with a credential. Equality, hashing and
 * text output all work over that single map.
 */
package de.elnonix.mail.models.auth

import kotlinx.serialization.Serializable

@Serializable
public class ClientExtensionResults(public val credProps: Map<String, Boolean>? = null) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is ClientExtensionResults) {
            false
        } else if (this.credProps != other.credProps) {
            false
        } else {
            true
        }
    }

    /**
     * Null and an empty map both hash to 0, but equals still tells them apart, since null !=
     * emptyMap().
     */
    override fun hashCode(): Int {
        val credProps: Map<String, Boolean> = this.credProps ?: return 0
        return credProps.hashCode()
    }

    override fun toString(): String {
        return StringBuilder("""ClientExtensionResults(credProps=""").append(
            this.credProps
        ).append(")").toString()
    }
}
