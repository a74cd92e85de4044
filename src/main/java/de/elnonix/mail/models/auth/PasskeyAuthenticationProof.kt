/*
 * Models the signed answer a client returns for a passkey sign-in: the credential id twice (id and
 * rawId), its type, the authenticator's response and extension results, plus an optional challenge
 * id. The nested AuthenticatorResponse groups the client data, signature, authenticator data and
 * algorithm id. The small value classes keep each encoded string in its own type while still
 * serializing as a bare string. Every class here compares and hashes all of its properties, so two
 * proofs are equal only when every nested value matches.
 */
package de.elnonix.mail.models.auth

import kotlinx.serialization.Serializable

@Serializable
public class PasskeyAuthenticationProof(
    public val id: PublicKeyCredential.Id,
    public val rawId: PublicKeyCredential.Id,
    public val type: PublicKeyCredential.Type,
    public val response: AuthenticatorResponse,
    public val clientExtensionResults: ClientExtensionResults,
    public val challengeID: PasskeyChallenge.ChallengeId? = null,
) {
    /**
     * Checks the properties in declaration order and returns false at the first one that differs.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is PasskeyAuthenticationProof) {
            false
        } else if (this.id != other.id) {
            false
        } else if (this.rawId != other.rawId) {
            false
        } else if (this.type != other.type) {
            false
        } else if (this.response != other.response) {
            false
        } else if (this.clientExtensionResults != other.clientExtensionResults) {
            false
        } else if (this.challengeID != other.challengeID) {
            false
        } else {
            true
        }
    }

    /**
     * Folds the six hashes left to right, multiplying by 31 after each step. The response and
     * extension hashes come from their own hashCode methods, and a null challengeID adds 0.
     */
    override fun hashCode(): Int {
        run {
            val result = this.id.hashCode() * 31
            run {
                val result_1 = (result + this.rawId.hashCode()) * 31
                val result_2 = (result_1 + this.type.hashCode()) * 31
                val result_3 = (result_2 + this.response.hashCode()) * 31
                val result_4 = (result_3 + this.clientExtensionResults.hashCode()) * 31
                val challengeID: PasskeyChallenge.ChallengeId? = this.challengeID
                return result_4 + (challengeID?.hashCode() ?: 0)
            }
        }
    }

    /**
     * A null challengeID is written as the text null, the same text StringBuilder.append produces
     * for a null reference.
     */
    override fun toString(): String {
        val tmp3: PasskeyChallenge.ChallengeId? = this.challengeID
        val tmp4: String = if (tmp3 == null) {
            "null"
        } else {
            tmp3.toString()
        }
        return StringBuilder("PasskeyAuthenticationProof(id=").append(this.id.toString()).append(", rawId=").append(
            this.rawId.toString()
        ).append(", type=").append(this.type.toString()).append(", response=").append(this.response).append(
            ", clientExtensionResults="
        ).append(this.clientExtensionResults).append(", challengeID=").append(tmp4).append(
            ")"
        ).toString()
    }

    @Serializable
    @JvmInline
    public value class AuthenticatorData(
        public val value: String,
    ) {
        /**
         * Prints the full wrapped string, for example AuthenticatorData(value=abc).
         */
        override fun toString(): String {
            return "AuthenticatorData(value=" + this.value + ")"
        }
    }

    /**
     * When publicKeyAlgorithm is missing from the input or left out by a caller, it becomes
     * Id(-7). That default is compared and hashed like any other value, so equality needs
     * all four fields to match.
     */
    @Serializable
    public class AuthenticatorResponse(
        public val clientDataJSON: ClientDataJson,
        public val signature: Signature,
        public val authenticatorData: AuthenticatorData,
        public val publicKeyAlgorithm: PublicKeyAlgorithm.Id = PublicKeyAlgorithm.Id(-7),
    ) {
        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other !is AuthenticatorResponse) {
                false
            } else if (this.clientDataJSON != other.clientDataJSON) {
                false
            } else if (this.signature != other.signature) {
                false
            } else if (this.authenticatorData != other.authenticatorData) {
                false
            } else if (this.publicKeyAlgorithm != other.publicKeyAlgorithm) {
                false
            } else {
                true
            }
        }

        /**
         * Computes ((clientDataJSON*31 + signature)*31 + authenticatorData)*31 +
         * publicKeyAlgorithm. Because these are value classes, each term is the hash of the
         * wrapped value.
         */
        override fun hashCode(): Int {
            run {
                val result = this.clientDataJSON.hashCode() * 31
                run {
                    val result_1 = (result + this.signature.hashCode()) * 31
                    val result_2 = (result_1 + this.authenticatorData.hashCode()) * 31
                    return result_2 + this.publicKeyAlgorithm.hashCode()
                }
            }
        }

        /**
         * Each part uses its own toString, so the output reads like
         * AuthenticatorResponse(clientDataJSON=ClientDataJson(string=...),
         * signature=Signature(value=...), ...).
         */
        override fun toString(): String {
            return StringBuilder("AuthenticatorResponse(clientDataJSON=").append(this.clientDataJSON.toString()).append(
                ", signature="
            ).append(this.signature.toString()).append(", authenticatorData=").append(
                this.authenticatorData.toString()
            ).append(
                ", publicKeyAlgorithm="
            ).append(
                this.publicKeyAlgorithm.toString()
            ).append(")").toString()
        }
    }

    @Serializable
    @JvmInline
    public value class Signature(
        public val value: String,
    ) {
        /**
         * Like the other wrappers, this puts the whole signature string into the text.
         */
        override fun toString(): String {
            return "Signature(value=" + this.value + ")"
        }
    }
}
