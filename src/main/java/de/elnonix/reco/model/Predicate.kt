/*
 * Optional conditions on app version, OS version and environment, each defaulting to null when
 * absent from serialized data.
 */
package de.elnonix.reco.model

import kotlinx.serialization.Serializable

@Serializable
data class Predicate (
    val app: VersionPredicate? = null,
    val os: VersionPredicate? = null,
    val environment: Environment? = null,
) {
    @Serializable
    data class VersionPredicate(
        val from: Version? = null,
        val to: Version? = null,
        val exact: Version? = null,
    ) {
        fun matches(version: Version): Boolean = when {
            // Exact takes precedence and bounds are inclusive: exact 2.0 with from 3.0 matches
            // only 2.0, and from 1.0 to 2.0 accepts 2.0.
            exact != null -> version == exact
            from != null && to != null -> version >= from && version <= to
            from != null -> version >= from
            to  != null -> version <= to
            else -> true
        }
    }
}
