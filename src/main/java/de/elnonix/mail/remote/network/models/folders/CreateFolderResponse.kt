/*
 * Decodes the reply to folder creation: the created folder plus a top-level Meta that is separate
 * from the folder's own nested Meta.
 */
package de.elnonix.mail.remote.network.models.folders

import de.elnonix.mail.remote.network.models.Meta

import kotlinx.serialization.Serializable

@Serializable
internal data class CreateFolderResponse(
    val data: FolderResponseData,
    val meta: Meta,
)
