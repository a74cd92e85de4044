/*
 * Bundles everything a client needs to register a new passkey: the challenge, relying party, user,
 * allowed key algorithms, timeout, attestation preference, credentials to exclude and
 * authenticator selection options. equals, hashCode and toString cover all eight properties. The
 * two list properties compare element by element in order, so the same credentials listed in
 * another order make two prompts unequal. Only the nested AuthenticatorSelection has defaults, so
 * all eight properties here must be supplied by a caller or be present in decoded input.
 */
package de.elnonix.mail.models.auth

import kotlinx.serialization.Serializable

@Serializable
public class PasskeyCreationPrompt(
    public val challenge: PasskeyChallenge,
    public val rp: RelyingParty,
    public val user: PasskeyUser,
    public val pubKeyCredParams: List<PublicKeyAlgorithm>,
    public val timeout: Long,
    public val attestation: Attestation,
    public val excludeCredentials: List<PublicKeyCredential>,
    public val authenticatorSelection: AuthenticatorSelection,
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is PasskeyCreationPrompt) {
            false
        } else if (this.challenge != other.challenge) {
            false
        } else if (this.rp != other.rp) {
            false
        } else if (this.user != other.user) {
            false
        } else if (this.pubKeyCredParams != other.pubKeyCredParams) {
            false
        } else if (this.timeout != other.timeout) {
            false
        } else if (this.attestation != other.attestation) {
            false
        } else if (this.excludeCredentials != other.excludeCredentials) {
            false
        } else if (this.authenticatorSelection != other.authenticatorSelection) {
            false
        } else {
            true
        }
    }

    /**
     * Adds each field hash before multiplying by 31, as the other models do, even though some
     * lines put the hash first. Addition commutes and Int overflow wraps, so the operand order
     * does not change the value.
     */
    override fun hashCode(): Int {
        val result: Int = this.challenge.hashCode() * 31
        val result_1: Int = (this.rp.hashCode() + result) * 31
        val result_2: Int = (this.user.hashCode() + result_1) * 31
        val result_3: Int = (this.pubKeyCredParams.hashCode() + result_2) * 31
        val result_4: Int = (result_3 + this.timeout.hashCode()) * 31
        val result_5: Int = (result_4 + this.attestation.hashCode()) * 31
        val result_6: Int = (this.excludeCredentials.hashCode() + result_5) * 31
        return this.authenticatorSelection.hashCode() + result_6
    }

    /**
     * rp, user and both lists are appended through their own toString, so the nested models print
     * in full.
     */
    override fun toString(): String {
        return StringBuilder("PasskeyCreationPrompt(challenge=").append(
            this.challenge.toString()
        ).append(", rp=").append(this.rp).append(", user=").append(this.user).append(
            ", pubKeyCredParams="
        ).append(this.pubKeyCredParams).append(", timeout=").append(this.timeout).append(
            ", attestation="
        ).append(this.attestation.toString()).append(", excludeCredentials=").append(
            this.excludeCredentials
        ).append(", authenticatorSelection=").append(this.authenticatorSelection).append(")").toString()
    }

    @Serializable
    @JvmInline
    public value class Attestation(
        public val value: String,
    ) {
        override fun toString(): String {
            return "Attestation(value=" + this.value + ")"
        }
    }

    /**
     * Groups optional authenticator preferences as free-form strings plus one flag. Absent strings
     * decode to null and requireResidentKey to false.
     */
    @Serializable
    public class AuthenticatorSelection(
        public val residentKey: String? = null,
        public val userVerification: String? = null,
        public val authenticatorAttachment: String? = null,
        public val requireResidentKey: Boolean = false,
    ) {
        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other !is AuthenticatorSelection) {
                false
            } else if (this.residentKey != other.residentKey) {
                false
            } else if (this.userVerification != other.userVerification) {
                false
            } else if (this.authenticatorAttachment != other.authenticatorAttachment) {
                false
            } else if (this.requireResidentKey != other.requireResidentKey) {
                false
            } else {
                true
            }
        }

        /**
         * Each null string adds 0, so with every default the running value stays 0 and only
         * Boolean.hashCode(false), 1237, remains; true would give 1231 instead.
         */
        override fun hashCode(): Int {
            val result_1: Int = run {
                val residentKey: String? = this.residentKey
                val result: Int = (residentKey?.hashCode() ?: 0) * 31
                val userVerification: String? = this.userVerification
                val result_2: Int = (result + (userVerification?.hashCode() ?: 0)) * 31
                val authenticatorAttachment: String? = this.authenticatorAttachment
                (result_2 + (authenticatorAttachment?.hashCode() ?: 0)) * 31
            }
            return result_1 + this.requireResidentKey.hashCode()
        }

        /**
         * Null strings print as the text null, so a default instance gives
         * AuthenticatorSelection(residentKey=null, userVerification=null,
         * authenticatorAttachment=null, requireResidentKey=false).
         */
        override fun toString(): String {
            return StringBuilder("AuthenticatorSelection(residentKey=").append(
                this.residentKey
            ).append(", userVerification=").append(this.userVerification).append(
                ", authenticatorAttachment="
            ).append(this.authenticatorAttachment).append(", requireResidentKey=").append(
                this.requireResidentKey
            ).append(")").toString()
        }
    }
}
