/*
 * Describes one inbox ad entry that kotlinx.serialization decodes, with its icons and tracking
 * values nested as their own serializable types. No property has a default, so a missing field
 * fails decoding.
 */
package de.elnonix.mail.remote.network.models.ads

import kotlinx.serialization.Serializable

@Serializable
data class InboxAdResponse(
    val contentUrl: String,
    val isDeleted: Boolean,
    val hash: String,
    val icons: Icons,
    val position: Int,
    val preview: String,
    val promoText: String,
    val sender: String,
    val subject: String,
    val tracking: Tracking,
    val isUnseen: Boolean
) {
    @Serializable
    data class Icons(
        val high: String,
        val low: String
    )

    @Serializable
    data class Tracking(
        val click: String,
        val delete: String,
        val display: String
    )
}
