/*
 * Wraps a challenge string and, nested inside it, a separate string id type. Both serialize as
 * bare strings and print their wrapped value.
 */
package de.elnonix.mail.models.auth

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
public value class PasskeyChallenge(
    public val value: String,
) {
    override fun toString(): String {
        return "PasskeyChallenge(value=" + this.value + ")"
    }

    @Serializable
    @JvmInline
    public value class ChallengeId(
        public val value: String,
    ) {
        override fun toString(): String {
            return "Id(value=" + this.value + ")"
        }
    }
}
