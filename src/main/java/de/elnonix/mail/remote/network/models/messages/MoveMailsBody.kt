/*
 * Request body that moves the listed message uids from one remote folder to another.
 */
package de.elnonix.mail.remote.network.models.messages

import de.elnonix.mail.core.utils.RawFolderId
import kotlinx.serialization.Serializable

@Serializable
data class MoveMailsBody(
    val sourceFolderId: RawFolderId.RemoteFolderId,
    val targetFolderId: RawFolderId.RemoteFolderId,
    val uids: List<String>
)
