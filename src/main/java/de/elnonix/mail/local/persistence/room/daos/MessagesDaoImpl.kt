/*
 * Adapts message operations keyed by MessageId to the raw-folder and uid queries declared here,
 * splitting each id into its folder's raw id and its uid. Batch operations convert ids to ImapUid
 * lists and issue one call per batch, while the flow methods look messages up one by one with
 * findMessage. Reference and draft handling read local storage first and only then update or
 * delete.
 */
package de.elnonix.mail.local.persistence.room.daos

import Wd.h_2
import Wd.s
import com.bumptech.glide.c_2
import dao.MessagesDao
import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.core.utils.ImapUid
import de.elnonix.mail.core.utils.MessageId
import de.elnonix.mail.core.utils.RawFolderId
import flows.MessageFlow
import helpers.folderIdOf
import messages.MessageGroup
import messages.MessageGroupKey
import messages.MessageRecord
import model.MessageFlags
import model.MessageType
import paging.MessagePager
import queries.RoomQuery

interface MessagesDaoImpl :
    MessagesDao {

    suspend fun findMessage(rawId: RawFolderId, uid: String): MessageRecord?

    suspend fun deleteMessageByUid(rawId: RawFolderId, uid: String)

    suspend fun deleteFolder(rawId: RawFolderId)

    suspend fun setFlagInUids(rawId: RawFolderId, flag: Boolean, uids: List<ImapUid>)

    suspend fun deleteUids(rawId: RawFolderId, uids: List<ImapUid>)

    fun messagesFor(rawId: RawFolderId): RoomQuery

    fun pagedMessage(rawId: RawFolderId, uid: String): RoomQuery

    fun pagedByUids(rawId: RawFolderId, uids: List<ImapUid>): RoomQuery

    fun pagedFolder(rawId: RawFolderId): RoomQuery

    fun pagedFlags(rawId: RawFolderId, uids: List<ImapUid>): RoomQuery

    fun searchPaged(rawId: RawFolderId, query: String): RoomQuery

    suspend fun updateReference(oldRawFolderId: RawFolderId, oldRawId: String, newRawFolderId: RawFolderId, newRawId: String)

    suspend fun messageByUid(rawId: RawFolderId, uid: String): MessageRecord?

    suspend fun deleteAndCountUids(rawId: RawFolderId, uids: List<ImapUid>): Int

    override suspend fun getMessage(messageId: MessageId): MessageRecord? {
        return messageByUid(messageId.folderId.rawId, messageId.uid)
    }

    override suspend fun setFlagged(flag: Boolean, messageIds: List<MessageId>) {
        // An empty list makes no call. Every uid is applied within the first id's folder, so ids
        // from other folders are matched by uid there.
        if (messageIds.isNotEmpty()) {
            val folder = messageIds.first().folderId
            setFlagInUids(folder.rawId, flag, messageIds.map {
                ImapUid(it.uid)
            })
        }
    }

    override suspend fun deleteAndCount(messageIds: List<MessageId>): Int {
        // Returns 0 for an empty list without touching storage; otherwise the count comes from
        // deleteAndCountUids.
        return if (messageIds.isNotEmpty()) {
            val folder = folderIdOf(messageIds)
            val rawId = folder.rawId
            val uids = messageIds.map {
                ImapUid(it.uid)
            }
            deleteAndCountUids(rawId, uids)
        } else {
            0
        }
    }

    override fun flowForMessageIds(messageIds: List<MessageId>): MessageFlow {
        return MessageFlow {
            // Emits a single list, and ids with no stored message are dropped, so three ids with
            // one missing yield a two-element list.
            emit(messageIds.mapNotNull { findMessage(it.folderId.rawId, it.uid) })
        }
    }

    override fun messagePager(messageId: MessageId): MessagePager {
        return MessagePager(pagedMessage(messageId.folderId.rawId, messageId.uid), this, 4)
    }

    override suspend fun awaitMessage(id: MessageId): MessageRecord? {
        return this.messagePager(id).s()
    }

    override fun messageFlowFor(messageIds: List<MessageId>): MessageFlow {
        return MessageFlow {
            // Unlike flowForMessageIds, this emits once per id in input order, and a missing
            // message is emitted as null.
            messageIds.forEach { emit(findMessage(it.folderId.rawId, it.uid)) }
        }
    }

    override fun searchFlow(folderId: FolderId, query: String): h_2<List<MessageRecord>> {
        return searchPaged(folderId.rawId, c_2.C(query))
    }

    override fun messagesOf(folderId: FolderId): h_2<List<MessageRecord>> {
        return this.messagesFor(folderId.rawId)
    }

    override fun pagedMessagesOf(folderId: FolderId): h_2<List<MessageRecord>> {
        return this.pagedFolder(folderId.rawId)
    }

    override suspend fun removeMessage(messageId: MessageId) {
        deleteMessageByUid(messageId.folderId.rawId, messageId.uid)
    }

    override suspend fun removeMessages(messageIds: List<MessageId>) {
        // As with setFlagged, an empty list is a no-op and all uids are deleted within the first
        // id's folder.
        if (messageIds.isNotEmpty()) {
            val folder = messageIds.first().folderId
            val rawId = folder.rawId
            val uids = messageIds.map {
                ImapUid(it.uid)
            }
            deleteUids(rawId, uids)
        }
    }

    fun Map<MessageGroupKey, List<MessageId>>.toGroups(): List<MessageGroup> {
        return map {
            MessageGroup(it.key, it.value)
        }
    }

    override suspend fun clearFolder(folderId: FolderId) {
        deleteFolder(folderId.rawId)
    }

    override suspend fun clearFolderMessages(folderId: FolderId) {
        removeFolderMessages(folderId.rawId)
    }

    suspend fun removeFolderMessages(rawId: RawFolderId)

    // Only references whose target message is not stored locally are updated
    override suspend fun applyReferences(references: Map<MessageId, MessageId>) {
        // filterValues is inline, so the suspending lookup can run inside it; entries whose value
        // already exists locally are dropped.
        val newReferences = references.filterValues {
            findMessage(it.folderId.rawId, it.uid) == null
        }
        newReferences.forEach {
            val referenceId = it.value
            // The value is passed as the old location and the key as the new one: for the entry A
            // to B with B absent, the reference at B is moved to A.
            updateReference(referenceId.folderId.rawId, referenceId.uid, it.key.folderId.rawId, it.key.uid)
        }
    }

    // A stored draft replaces its original message, so the original is removed
    override suspend fun refreshDraft(messageId: MessageId) {
        val message = findMessage(messageId.folderId.rawId, messageId.uid)
        // Nothing happens if the message is missing, is not a DRAFT, or has no originalId.
        if (message != null && message.type == MessageType.DRAFT) {
            message.originalId?.let {
                // The original is looked up in the draft's own folder using only the uid of
                // originalId, so a draft in Drafts whose originalId has uid 7 removes uid 7 from
                // Drafts.
                removeMessage(MessageId(message.messageId.folderId, it.uid))
            }
        }
    }

    suspend fun hideMessageById(rawId: RawFolderId, uid: String)

    override suspend fun hideMessage(messageId: MessageId) {
        val logTag = MessageFlags.logTag
        hideMessageById(messageId.folderId.rawId, messageId.uid)
    }


}
