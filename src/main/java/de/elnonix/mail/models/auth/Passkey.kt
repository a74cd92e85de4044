/*
 * Describes one stored passkey record: its numeric id, the credential id, an optional display
 * name, the authenticator name and two timestamps. Equality and hashing cover all six properties,
 * so two records for the same credential stop being equal once lastUsedAt changes. The nested
 * value classes wrap the id and the authenticator name, so neither can be swapped with a plain Int
 * or String, yet both serialize as those bare values.
 */
package de.elnonix.mail.models.auth

import dates.DateTime
import kotlinx.serialization.Serializable

@Serializable
public class Passkey(
    public val id: PasskeyId,
    public val credentialID: PublicKeyCredential.Id,
    public val passkeyName: String?,
    public val authenticator: Authenticator,
    public val createdAt: DateTime,
    public val lastUsedAt: DateTime,
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is Passkey) {
            false
        } else if (this.id != other.id) {
            false
        } else if (this.credentialID != other.credentialID) {
            false
        } else if (this.passkeyName != other.passkeyName) {
            false
        } else if (this.authenticator != other.authenticator) {
            false
        } else if (this.createdAt != other.createdAt) {
            false
        } else if (this.lastUsedAt != other.lastUsedAt) {
            false
        } else {
            true
        }
    }

    /**
     * Folds the six hashes left to right and multiplies by 31 after each one, as in ((((id*31 +
     * cred)*31 + name)*31 + auth)*31 + created)*31 + lastUsed. A null passkeyName adds 0, and Int
     * overflow wraps without error.
     */
    override fun hashCode(): Int {
        run {
            val result = this.id.hashCode() * 31
            run {
                val result_1 = (result + this.credentialID.hashCode()) * 31
                run {
                    val result_2 = (result_1 + (this.passkeyName?.hashCode() ?: 0)) * 31
                    val result_3 = (result_2 + this.authenticator.hashCode()) * 31
                    val result_4 = (result_3 + this.createdAt.hashCode()) * 31
                    return result_4 + this.lastUsedAt.hashCode()
                }
            }
        }
    }

    override fun toString(): String {
        return StringBuilder("Passkey(id=").append(this.id.toString()).append(", credentialID=").append(
            this.credentialID.toString()
        ).append(", passkeyName=").append(this.passkeyName).append(", authenticator=").append(
            this.authenticator.toString()
        ).append(", createdAt=").append(this.createdAt).append(", lastUsedAt=").append(
            this.lastUsedAt
        ).append(")").toString()
    }

    @Serializable
    @JvmInline
    public value class Authenticator(
        public val name: String,
    ) {
        override fun toString(): String {
            return "Authenticator(name=" + this.name + ")"
        }
    }

    @Serializable
    @JvmInline
    public value class PasskeyId(
        public val value: Int,
    ) {
        /**
         * Prints under the short label Id rather than the class name, for example Id(value=5).
         */
        override fun toString(): String {
            return "Id(value=" + this.value + ")"
        }
    }
}
