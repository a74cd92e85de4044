/*
 * Writes fetched folders into FolderStore, account by account.
 */
package sync

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Brings fetched folders into the device's folder store.
 */
class FolderSyncService(val folderStore: FolderStore) {

    /**
     * Dispatchers.IO for callers; syncFolders itself runs on the caller's thread.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The accounts the folders belong to get exactly these folders; folders that the server no
     * longer lists are dropped.
     */
    fun syncFolders(folders: List<Folder>) {
        // Accounts absent from the list keep their stored folders.
        folderStore.replaceAccountFolders(folders)
    }
}
