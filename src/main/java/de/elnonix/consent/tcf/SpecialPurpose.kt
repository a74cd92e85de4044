/*
 * Describes a serializable TCF special purpose whose Id also acts as a bit-mask offset and a
 * six-bit TC value.
 */
package de.elnonix.consent.tcf

import kotlinx.serialization.Serializable

@Serializable
data class SpecialPurpose(
    val id: Id,
    val name: String,
    val description: String,
    val illustrations: List<String>
) {
    @Serializable
    @JvmInline
    value class Id(override val value: Int) : BitMaskOffset, TCValue6 {
        // Ids start at 1, bit offsets at 0
        override val offset get() = value - 1

        /**
         * These ids map to offsets 0 to 2; privacy, Id(3), maps to offset 2.
         */
        companion object {
            val securityAndFraudPrevention = Id(1)
            val advertising = Id(2)
            val privacy = Id(3)
        }
    }
}
