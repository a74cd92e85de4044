/*
 * Updates per-message flag state for a batch of message ids by reading the stored flags, applying
 * a copy-based change to each, and writing the results back. Both setters route through
 * updateFlags, which narrows the ids with loadMessageFlags and then splits the changed flags by
 * type between two abstract upsert methods that the implementing DAO supplies.
 */
package de.elnonix.mail.local.persistence.room.daos

import daos.MessagesLocalFlagsDao
import de.elnonix.mail.core.utils.ImapUid
import de.elnonix.mail.core.utils.MessageId
import de.elnonix.mail.core.utils.RawFolderId
import flags.FlagType
import flags.MessageFlag
import flags.MessageFlagEntity
import folders.commonFolderId

interface MessagesLocalFlagsDaoImpl : MessagesLocalFlagsDao {

    override suspend fun setFlag(list: ArrayList<MessageId>, value: Boolean) {
        updateFlags(list) { it.copy(flagged = value) }
    }

    override suspend fun setFlagValue(list: ArrayList<MessageId>, value: Boolean?) {
        updateFlags(list) { it.copy(flagValue = value) }
    }

    suspend fun updateFlags(messageIds: ArrayList<MessageId>, transformation: (MessageFlag) -> MessageFlag) {
        // Ids with no stored entity are dropped here and are never written. For example, with A, B
        // and C where only A and B are stored, C is left untouched, and if none are stored nothing
        // happens.
        val messages = loadMessageFlags(messageIds).takeIf { it.isNotEmpty() } ?: return
        // Account and folder come from the first remaining id and are used for the whole lookup.
        val accountId = messages.first().folderId.accountId
        val rawFolderId = messages.first().folderId.rawId
        val imapUids = ArrayList(messages.map { ImapUid(it.uid) })

        val existingMessageFlags = findFlagsByUids(accountId, rawFolderId, imapUids)

        val updatedMessageFlags = messages.map { messageId ->
            val existingMessageFlag = existingMessageFlags.find { it.messageId == messageId }
            // A remaining id with no matching MessageFlag starts from a fresh DEFAULT flag before
            // the change is applied.
            val messageFlag = existingMessageFlag ?: MessageFlag(type = FlagType.DEFAULT, messageId = messageId)

            transformation(messageFlag)
        }

        // DEFAULT flags go to upsertMatchingFlags and every other type goes to upsertOtherFlags.
        val (defaultFlags, nonDefaultFlags) = updatedMessageFlags.partition { it.type == FlagType.DEFAULT }

        upsertMatchingFlags(defaultFlags)
        upsertOtherFlags(nonDefaultFlags)
    }

    /** Returns the given ids that already have a stored flag entity. */
    suspend fun loadMessageFlags(messageIds: ArrayList<MessageId>): List<MessageId> {
        if (messageIds.isEmpty()) return messageIds

        val folderId = messageIds.commonFolderId()
        val accountId = folderId.accountId
        val rawFolderId = folderId.rawId
        val imapUids = ArrayList(messageIds.map { messageId -> ImapUid(messageId.uid) })

        val existingMessageFlags = findFlagsByUidsPaged(accountId, rawFolderId, imapUids)
        val existingMessageIds = existingMessageFlags.map(MessageFlagEntity::messageId).toSet()

        // intersect keeps the input order and drops duplicate ids, so an id passed twice yields
        // one entry.
        return messageIds.intersect(existingMessageIds).toList()
    }

    suspend fun upsertMatchingFlags(toBeFlaggedMessageIds: List<MessageFlag>)

    suspend fun upsertOtherFlags(toBeFlaggedMessageIds: List<MessageFlag>)

    suspend fun findFlagsByUids(
        accountId: String,
        rawFolderId: RawFolderId,
        uids: ArrayList<ImapUid>
    ): List<MessageFlag>

    suspend fun findFlagsByUidsPaged(
        accountId: String,
        rawFolderId: RawFolderId,
        uids: ArrayList<ImapUid>
    ): List<MessageFlagEntity>
}
