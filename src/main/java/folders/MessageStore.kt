/*
 * Looks up the folder by id in the folder store's current list and inserts a copy of it with the
 * fetch's unseen, total and recent counts; if the id is not in the list, nothing is written.
 */
package folders

import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.models.messages.MessageFolderStats
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sync.FolderStore

/**
 * Writes the counts that a message fetch reported for a folder into the stored folder; a folder
 * the device does not keep is left alone.
 */
class MessageStore : KoinComponent {

    private val folderStore: FolderStore by inject()

    fun updateFolderStats(folderId: FolderId, stats: MessageFolderStats) {
        val folder = folderStore.folders.value.find { it.id == folderId } ?: return
        // Only the three counts change; copy keeps every other field of the stored folder.
        folderStore.insert(listOf(folder.copy(unseen = stats.unseen, total = stats.total, recent = stats.recent)))
    }
}
