/*
 * Request body deleting message ids from a folder; permanent defaults to false.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
class DeleteMessageBody(
    val folder: String,
    val messageIds: List<String>,
    val permanent: Boolean = false,
)
