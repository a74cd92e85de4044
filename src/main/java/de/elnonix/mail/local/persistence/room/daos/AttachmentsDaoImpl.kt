/*
 * Maps the attachment API, which is keyed by MessageId and AttachmentId, onto abstract queries
 * addressed by raw folder id, message uid and upload id; each override splits its id into those
 * parts and delegates. The main logic runs when messages move. For each source-to-target pair it
 * reads the source's attachments with their indexes, derives the upload id each should carry under
 * the target, and rewrites the row. The abstract queries are supplied by an implementing class.
 */
package de.elnonix.mail.local.persistence.room.daos

import de.elnonix.mail.core.utils.AttachmentId
import de.elnonix.mail.core.utils.MessageId
import de.elnonix.mail.core.utils.RawFolderId
import de.elnonix.mail.core.utils.UploadId
import domain.localUploadId
import entities.AttachmentEntity
import persistence.AttachmentsDao

interface AttachmentsDaoImpl : AttachmentsDao {
    // Re-links the attachments of each source message (key) to its target message (value).
    override suspend fun updateAttachmentEntries(movedMessages: Map<MessageId, MessageId>) {
        movedMessages.forEach { (sourceMessageId, messageId) ->
            val attachments = getAttachmentIndexes(sourceMessageId.folderId.rawId, sourceMessageId.uid)
            attachments.forEach { (attachmentId, index) ->
                val folderRawId = messageId.folderId.rawId
                // A "local" prefix gets a fresh id from UploadId.localUploadId. A "mail" prefix is
                // rebuilt only when the target is not local, so index 2 gives
                // "mail:<messageId>:2". Any other id, or a mail id moving to a local message, is
                // kept as it is.
                val uniqueUploadId =
                    if (attachmentId.uploadId.startsWith("local")) UploadId.localUploadId(
                        index,
                        messageId
                    )
                    else if (attachmentId.uploadId.startsWith("mail") && !messageId.isLocal()) "mail:$messageId:$index"
                    else attachmentId.uploadId


                // Passes the target folder, the target uid and the derived id first, then the
                // folder, uid and upload id taken from the attachment's own id.
                updateAttachmentData(
                    folderRawId, messageId.uid, uniqueUploadId,
                    attachmentId.messageId.folderId.rawId,
                    attachmentId.messageId.uid,
                    attachmentId.uploadId
                )
            }
        }
    }

    suspend fun updateAttachmentData(
        folderRawId: RawFolderId,
        uid: String,
        name: String,
        newFolderRawId: RawFolderId,
        newUid: String,
        uploadId: String
    )

    suspend fun getAttachmentIndexes(folderRawId: RawFolderId, uid: String): Map<AttachmentId, Int>

    override suspend fun getMessageAttachments(
        id: MessageId
    ): List<AttachmentEntity> {
        // Uses only the raw folder id and uid; the rest of the MessageId is not passed on.
        return getAttachments(id.folderId.rawId, id.uid)
    }

    suspend fun getAttachments(folderRawId: RawFolderId, uid: String): List<AttachmentEntity>

    override suspend fun setAttachmentName(id: AttachmentId, name: String) {
        val messageId = id.messageId
        updateAttachmentName(messageId.folderId.rawId, messageId.uid, id.uploadId, name)
    }

    suspend fun updateAttachmentName(folderRawId: RawFolderId, uid: String, uploadId: String, name: String)

    override suspend fun deleteAttachments(
        account_id: String,
        folderId: String,
        uid: String
    ) {
        // Reorders the arguments: the account id moves from first to last.
        removeAttachments(folderId, uid, account_id)
    }

    suspend fun removeAttachments(folderId: String, uid: String, accountId: String)

    override suspend fun getAttachment(id: AttachmentId): AttachmentEntity? {
        val messageId = id.messageId
        return findAttachment(messageId.folderId.rawId, messageId.uid, id.uploadId)
    }

    suspend fun findAttachment(folderRawId: RawFolderId, uid: String, uploadId: String): AttachmentEntity?

    override suspend fun deleteAttachment(id: AttachmentId) {
        // The message id supplies the folder and uid, and the upload id picks the single row.
        val messageId = id.messageId
        deleteAttachmentRow(messageId.folderId.rawId, messageId.uid, id.uploadId)
    }

    suspend fun deleteAttachmentRow(folderRawId: RawFolderId, uid: String, uploadId: String)

}
