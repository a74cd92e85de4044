/*
 * Serializable image group holding an Icons pair and a Single entry, both non-null.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class Images(
    val icons: Icons,
    val single: Single,
)
