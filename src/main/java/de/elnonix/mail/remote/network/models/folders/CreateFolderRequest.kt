/*
 * Request body for creating a folder named folderName under the given remote parent folder.
 */
package de.elnonix.mail.remote.network.models.folders

import de.elnonix.mail.core.utils.RawFolderId

import kotlinx.serialization.Serializable

@Serializable
internal data class CreateFolderRequest(
    val parentRawFolderId: RawFolderId.RemoteFolderId,
    val folderName: String,
)
