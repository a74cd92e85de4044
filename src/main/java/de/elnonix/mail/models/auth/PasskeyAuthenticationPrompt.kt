/*
 * Carries what a client needs to ask for a passkey sign-in: a challenge with its id, the relying
 * party id, a timeout and an optional list of accepted credentials. equals, hashCode and toString
 * compare, hash and print all five properties in declaration order.
 */
package de.elnonix.mail.models.auth

import kotlinx.serialization.Serializable

@Serializable
public class PasskeyAuthenticationPrompt(
    public val challengeID: PasskeyChallenge.ChallengeId,
    public val challenge: PasskeyChallenge,
    public val rpId: RelyingParty.Id,
    public val timeout: Long,
    public val allowCredentials: List<PublicKeyCredential>? = null,
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is PasskeyAuthenticationPrompt) {
            false
        } else if (this.challengeID != other.challengeID) {
            false
        } else if (this.challenge != other.challenge) {
            false
        } else if (this.rpId != other.rpId) {
            false
        } else if (this.timeout != other.timeout) {
            false
        } else if (this.allowCredentials != other.allowCredentials) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        run {
            val result = this.challengeID.hashCode() * 31
            run {
                val result_1 = (result + this.challenge.hashCode()) * 31
                run {
                    val result_2 = (result_1 + this.rpId.hashCode()) * 31
                    // Long.hashCode folds the high 32 bits into the low ones, so a timeout of
                    // 60000 contributes exactly 60000.
                    val result_3 = (result_2 + this.timeout.hashCode()) * 31
                    // Null adds 0 here while an empty list's hashCode is 1, so null and
                    // emptyList() hash differently as well as comparing unequal.
                    val allowCredentials: List<PublicKeyCredential>? = this.allowCredentials
                    return result_3 + (allowCredentials?.hashCode() ?: 0)
                }
            }
        }
    }

    override fun toString(): String {
        return StringBuilder("PasskeyAuthenticationPrompt(challengeID=").append(this.challengeID.toString()).append(
            ", challenge="
        ).append(this.challenge.toString()).append(", rpId=").append(this.rpId.toString()).append(", timeout=").append(
            this.timeout
        ).append(", allowCredentials=").append(this.allowCredentials).append(")").toString()
    }
}
