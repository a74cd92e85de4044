/*
 * Replaces a renamed folder in FolderStore with the server's answer.
 */
package sync

import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.remote.network.models.folders.FolderResponseData
import kotlinx.coroutines.CoroutineScope
import mapping.toFolder

/**
 * Brings a rename that the server made onto the device: the folder under its old id gives way to
 * the folder as the server answered it (new id and name).
 */
internal class RenameFolderBlock(
    private val localDataSource: FolderSyncService,
    private val remoteResult: FolderResponseData,
    private val folderId: FolderId,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The removal must come first: the new id differs, so insert alone would leave the old
        // entry.
        localDataSource.folderStore.remove(folderId)
        // If the server kept the id, insert replaces the same entry.
        localDataSource.folderStore.insert(listOf(remoteResult.toFolder()))
    }
}
