/*
 * A version string compared by the numeric dot-separated parts before the first hyphen, with
 * trailing zeros ignored. Because equals and hashCode use the same parts, they agree with
 * compareTo.
 */
package de.elnonix.reco.model

import kotlinx.serialization.Serializable
import serializers.VersionSerializer

@Serializable(with = VersionSerializer::class)
data class Version(val value: String) : Comparable<Version> {

    private val baseVersion: String =
        value.split("-").first()

    /**
     * Non-numeric tokens are dropped rather than treated as zero: "1.x.3-beta" gives [1, 3], and
     * so equals 1.3, while "2.0.0" gives [2].
     */
    private fun numericParts(): List<Int> {
        // Extract numeric parts of the version
        return baseVersion.split(".")
            .mapNotNull { token -> token.toIntOrNull() }
            .dropLastWhile { it == 0 }
    }

    override fun compareTo(other: Version): Int {
        val selfParts = numericParts().toMutableList()
        val otherParts = other.numericParts().toMutableList()

        // Make both lists equal in length (after the last significant part, we use 0s)
        val maxLength = maxOf(selfParts.size, otherParts.size)
        // Padding with zeros lets 1.2 be compared with 1.2.5 as [1, 2, 0] against [1, 2, 5], which
        // returns -1 at the third part.
        while (selfParts.size < maxLength) selfParts.add(0)
        while (otherParts.size < maxLength) otherParts.add(0)

        // Compare part by part
        when {
            selfParts == otherParts -> return 0
            else -> selfParts.zip(otherParts).forEach { (a, b) ->
                if (a < b) return -1
                if (a > b) return 1
            }
        }
        return 0
    }

    final override fun equals(other: Any?): Boolean =
        ((other as? Version)?.let { compareTo(it) } == 0)

    override fun hashCode(): Int = numericParts().hashCode()
}
