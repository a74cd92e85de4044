/*
 * Serializable holder of three required integer counts: total, recent and unseen.
 */
package de.elnonix.mail.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class MessageFolderStats(
    val total: Int,
    val recent: Int,
    val unseen: Int
)
