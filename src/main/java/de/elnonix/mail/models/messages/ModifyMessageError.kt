/*
 * Serializable error for a message modification, carrying a numeric code, text, the message uid
 * and both remote folder ids.
 */
package de.elnonix.mail.models.messages

import de.elnonix.mail.core.utils.RawFolderId

import kotlinx.serialization.Serializable

@Serializable
data class ModifyMessageError(
    val code: Int,
    val message: String,
    val newRawFolderId: RawFolderId.RemoteFolderId,
    val oldRawFolderId: RawFolderId.RemoteFolderId,
    val uid: String
)
