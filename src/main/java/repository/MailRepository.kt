/*
 * Moves messages to the trash and unsubscribes from newsletters; moves go through MessageActions,
 * the unsubscribe through the mail API directly.
 */
package repository

import actions.MessageActions
import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.core.utils.ImapUid
import de.elnonix.mail.core.utils.MessageId
import de.elnonix.mail.core.utils.RawFolderId
import de.elnonix.mail.remote.network.models.messages.NewsletterUnsubscribeBody
import network.MailApi

/**
 * The customer's mails on the mail API as the message workers reach them.
 */
internal class MailRepository(private val api: MailApi, private val actions: MessageActions) {

    /**
     * A soft delete moves the messages to the trash folder.
     */
    suspend fun softDeleteMessages(fromFolderId: FolderId, trashFolderId: FolderId, uids: List<ImapUid>): Result<Unit> =
        actions.moveMessages(fromFolderId, trashFolderId, uids)

    suspend fun unsubscribeFromNewsletter(messageId: MessageId) {
        val response = api.getMailService().newsletterUnsubscribe(
            NewsletterUnsubscribeBody(messageId.uid, RawFolderId.RemoteFolderId(messageId.folderId.rawId.value))
        )
        // A reply saying not unsubscribed becomes an exception, so callers see the same failure as
        // a network error.
        if (!response.data.isUnsubscribed) throw IllegalStateException("not unsubscribed: $messageId")
    }
}
