/*
 * Serializable holder of three strings: alias, data and iv.
 */
package de.elnonix.lockscreen.migrate.v1

import kotlinx.serialization.Serializable

@Serializable
data class DecryptionSecret(
    val alias: String,
    val data: String,
    val iv: String
)
