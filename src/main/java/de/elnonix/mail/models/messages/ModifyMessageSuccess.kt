/*
 * Serializable result pairing a message's old uid and remote folder id with its new uid and folder
 * id.
 */
package de.elnonix.mail.models.messages

import de.elnonix.mail.core.utils.RawFolderId

import kotlinx.serialization.Serializable

@Serializable
data class ModifyMessageSuccess(
    val newRawFolderId: RawFolderId.RemoteFolderId,
    val newUid: String,
    val oldRawFolderId: RawFolderId.RemoteFolderId,
    val oldUid: String
)
