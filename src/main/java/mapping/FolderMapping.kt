/*
 * Converts a server folder response into the device's Folder. Both ids are built with the account
 * id from the response's meta, and the name, type flags and counts are copied over.
 */
package mapping

import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.core.utils.RawFolderId
import de.elnonix.mail.remote.network.models.folders.FolderResponseData
import sync.Folder

/**
 * The device's folder for a folder that the server sent.
 */
internal fun FolderResponseData.toFolder(): Folder {
    val accountId = meta.account.accountId
    // An empty parent id value means a top-level folder and gives a null parentId.
    return Folder(
        id = FolderId(RawFolderId.RemoteFolderId(id), accountId),
        parentId = parentId.value.takeIf { it.isNotEmpty() }?.let { FolderId(parentId, accountId) },
        name = name,
        displayName = displayName,
        type = meta.type,
        isSystemFolder = meta.isSystemFolder,
        isDeletable = meta.isDeletable,
        unseen = count.unseen,
        total = count.total,
        recent = count.recent,
    )
}
