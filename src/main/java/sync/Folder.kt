package sync

import de.elnonix.mail.core.utils.FolderId
import kotlinx.serialization.Serializable

/**
 * A mail folder as the device keeps it, with its counts at the last fetch.
 */
@Serializable
data class Folder(
    val id: FolderId,
    val parentId: FolderId?,
    val name: String,
    val displayName: String,
    val type: String,
    val isSystemFolder: Boolean,
    val isDeletable: Boolean,
    val unseen: Int,
    val total: Int,
    val recent: Int,
)
