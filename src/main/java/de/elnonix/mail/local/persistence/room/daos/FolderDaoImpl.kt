/*
 * Implements most of FolderDao by turning FolderId values into raw folder ids and account ids for
 * abstract queries supplied by an implementing class. The count adjustments read the current
 * folder once through observeFolder, add a delta and write the sum back. Folder updates are
 * grouped per account before they are written.
 */
package de.elnonix.mail.local.persistence.room.daos

import de.elnonix.mail.core.utils.AccountId
import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.core.utils.RawFolderId
import domain.ObservedFolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import models.FolderDetails

interface FolderDaoImpl : FolderDao {
    fun observeFolderInfo(
        rawFolderId: RawFolderId,
        accountId: String
    ): Flow<FolderInfo?>

    suspend fun setFolderCounts(
        id: RawFolderId,
        unread: Int,
        total: Int,
        flags: Int,
    )

    suspend fun relocateFolder(
        fromAccountId: String,
        fromRawId: RawFolderId,
        toAccountId: String,
        toRawId: RawFolderId
    )

    suspend fun setUnreadCount(id: RawFolderId, count: Int)

    suspend fun setTotalCount(id: RawFolderId, count: Int)

    suspend fun getFolder(folderId: FolderId): FolderDetails? {
        // first() suspends until the flow emits once and returns that value; null means no folder
        // was found.
        return observeFolder(folderId).first()
    }

    suspend fun updateAccountFolders(accountId: String, ids: ArrayList<RawFolderId>)

    suspend fun deleteFolderById(id: RawFolderId)

    fun observeFolderById(id: RawFolderId): Flow<FolderDetails?>

    suspend fun setFolderUnreadCount(folderId: FolderId, count: Int) {
        setUnreadCount(folderId.rawId, count)
    }

    // The stored total count never drops below zero.
    override suspend fun updateTotalCount(folderId: FolderId, count: Int) {
        // When no folder is found, the call returns without writing anything.
        val details = getFolder(folderId) ?: return
        val total = details.folder.entity
        val totalCount = total.total + count
        // Example: a stored total of 3 with count -5 gives -2, so 0 is stored.
        setTotalCount(total.folderId.rawId, maxOf(0, totalCount))
    }

    override suspend fun updateUnreadCount(folderId: FolderId, count: Int) {
        val details = getFolder(folderId) ?: return
        val folder = details.folder.entity
        // The unread sum is passed on unclamped, so unread 1 with count -3 gives -2.
        val unreadCount = folder.unread + count
        setFolderUnreadCount(folder.folderId, unreadCount)
    }

    override suspend fun updateFolders(value: ArrayList<FolderId>) {
        // Example: two folders of account A and one of B lead to two calls, one per account, with
        // the raw ids in their original order.
        val groupedFolders = value.groupBy { AccountId(it.accountId) }
        groupedFolders.forEach { (accountId, folders) ->
            val newIds = folders.map { it.rawId }
            updateAccountFolders(accountId.value, ArrayList(newIds))
        }
    }

    override suspend fun updateFolderCounts(
        folderId: FolderId,
        unread: Int,
        total: Int,
        flags: Int
    ) {
        setFolderCounts(folderId.rawId, unread, total, flags)
    }

    override fun observeFolderWithInfo(folderId: FolderId): ObservedFolder {
        val accountId = folderId.accountId
        // distinctUntilChanged drops consecutive equal emissions, so observers see only real
        // changes.
        val folderInfo = observeFolderInfo(folderId.rawId, accountId).distinctUntilChanged()
        return ObservedFolder(folderInfo, folderId)
    }

    override suspend fun deleteFolder(folderId: FolderId) {
        // Only the raw id is passed; the account id of folderId is not used.
        deleteFolderById(folderId.rawId)
    }

    override suspend fun moveFolder(from: FolderId, to: FolderId) {
        relocateFolder(
            from.accountId,
            from.rawId,
            to.accountId,
            to.rawId
        )
    }


    override fun observeFolder(folderId: FolderId): Flow<FolderDetails?> {
        // As in deleteFolder, the lookup uses the raw id alone.
        return observeFolderById(folderId.rawId)
    }
}
