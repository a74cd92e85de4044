/*
 * Declares folder storage: flows of folders per account, by name or by id, and suspend calls that
 * insert, update, move and delete folders and set or adjust their unread and total counts.
 */
package de.elnonix.mail.local.persistence.room.daos

import de.elnonix.mail.core.utils.FolderId
import domain.FolderNameBlock
import domain.ObservedFolder
import kotlinx.coroutines.flow.Flow
import models.FolderDetails

interface FolderDao {
    fun observeFoldersByAccount(accountId: String): Flow<List<FolderInfo>>

    fun observeFolderByName(accountId: String, name: FolderNameBlock): Flow<FolderInfo?>


    suspend fun insertFolders(value: ArrayList<FolderId>)

    suspend fun deleteFolders(id: List<FolderId>)

    suspend fun deleteAccountFolders(id: String)

    suspend fun updateFolders(value: ArrayList<FolderId>)

    suspend fun updateFolderCounts(folderId: FolderId, unread: Int, total: Int, flags: Int)

    suspend fun updateUnreadCount(folderId: FolderId, count: Int)

    suspend fun updateTotalCount(folderId: FolderId, count: Int)

    suspend fun moveFolder(from: FolderId, to: FolderId)

    suspend fun deleteFolder(folderId: FolderId)

    fun observeFolder(folderId: FolderId): Flow<FolderDetails?>

    /**
     * Returns an ObservedFolder directly, not a Flow; FolderDaoImpl builds it around a
     * deduplicated info flow.
     */
    fun observeFolderWithInfo(folderId: FolderId): ObservedFolder


}
