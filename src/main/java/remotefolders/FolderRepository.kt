/*
 * Creates and deletes folders on the server.
 */
package remotefolders

import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.remote.network.models.folders.FolderResponseData

/**
 * The customer's folders on the server.
 */
internal interface FolderRepository {

    /**
     * Creates a folder named name under the parent folder.
     */
    suspend fun create(parentId: FolderId, name: String): FolderResponseData

    /**
     * Removes the folder on the server; the caller updates local stores.
     */
    suspend fun deleteFolder(folderId: FolderId)
}
