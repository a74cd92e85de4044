/*
 * Keeps a per-folder record of local flags and an optional date, stored as FolderEntry rows keyed
 * by raw folder id. Every single-folder change goes through updateFlags, which first confirms the
 * folder with findAccountFolder, then reads the stored entry or starts from FolderFlags.DEFAULT,
 * applies a copy-based transform and writes the result with insert or update. normalizeFlags
 * instead rewrites all entries in one saveAll batch.
 */
package de.elnonix.mail.local.persistence.room.daos

import dao.FolderLocalFlagsDao
import dates.DateTime
import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.core.utils.RawFolderId
import folders.FolderEntry
import folders.FolderFlags

interface FolderLocalFlagsDaoImpl : FolderLocalFlagsDao {

    suspend fun insert(entry: FolderEntry)

    suspend fun update(update: FolderEntry)

    suspend fun saveAll(entries: List<FolderEntry>)

    suspend fun findAccountFolder(accountId: String, rawId: RawFolderId): FolderId?

    suspend fun findEntry(rawId: RawFolderId): FolderEntry?

    suspend fun getAllEntries(): List<FolderEntry>

    // Applies the transform to the stored entry, or to a default entry when none is stored yet
    suspend fun updateFlags(id: FolderId, transform: (FolderEntry) -> FolderEntry) {
        // A folder that findAccountFolder does not resolve for this account is skipped silently,
        // so no entry is ever created for it.
        if (findAccountFolder(id.accountId, id.rawId) == null) {
            return
        }
        val stored = findEntry(id.rawId)
        val entry = stored ?: FolderEntry(FolderFlags.DEFAULT, id)
        val updated = transform(entry)
        // The choice rests on stored, not entry: a first write inserts the transformed default,
        // and later writes update the existing row.
        if (stored == null)
            insert(updated)
        else
            update(updated)
    }

    // Keeps only the first flag value of each entry and resets the rest to the defaults
    override suspend fun normalizeFlags() {
        saveAll(getAllEntries().map {
            val folderId = it.folderId
            val flags = it.flags
            FolderEntry(
                flags = FolderFlags.DEFAULT.copy(flags1 = flags.flags1),
                folderId = folderId
            )
        })
    }

    override suspend fun resetFlags(id: FolderId) {
        updateFlags(id) {
            // With no stored entry this still inserts a row holding the default flags.
            it.copy(flags = FolderFlags.DEFAULT)
        }
    }

    override suspend fun setDate(date: DateTime, id: FolderId) {
        updateFlags(id) {
            it.copy(flags = it.flags.copy(date = date))
        }
    }

    override suspend fun removeDate(id: FolderId) {
        updateFlags(id) {
            it.copy(flags = it.flags.copy(date = null))
        }
    }

    override suspend fun setFlagAt(id: FolderId, index: Int) {
        updateFlags(id) {
            it.copy(flags = it.flags.setFlagAt(index, true))
        }
    }

    override suspend fun clearFlagAt(id: FolderId, index: Int) {
        updateFlags(id) {
            it.copy(flags = it.flags.setFlagAt(index, false))
        }
    }
}
