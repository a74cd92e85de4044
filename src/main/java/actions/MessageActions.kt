/*
 * Sends seen, spam and move requests for some uids of one folder to the mail service. Afterwards
 * it changes the device's message table only for the uids listed in the answer's success list.
 * Seen and unseen rewrite those rows in place, while spam and moves delete them from the folder.
 * The spam and move calls return a Result that turns into a failure when the answer lists errors,
 * but only after the done uids were applied, so a partial success still changes the device.
 */
package actions

import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.core.utils.ImapUid
import de.elnonix.mail.core.utils.RawFolderId
import de.elnonix.mail.remote.network.models.messages.ModifyMessageResponse
import de.elnonix.mail.remote.network.models.messages.MoveMailsBody
import de.elnonix.mail.remote.network.models.messages.SetMessageAsSpamBody
import de.elnonix.mail.remote.network.models.messages.SetMessagesFlagBody
import localstore.MessageTable
import network.MailApi

/**
 * Flags and moves messages on the mail API, then changes the messages the device keeps as the
 * server answered: only the uids it reports done are changed.
 */
internal class MessageActions(private val api: MailApi, private val messageTable: MessageTable) {

    /**
     * The request carries the folder's raw id and the plain uid values. Rows change only for the
     * uids in response.success, so uids the server did not confirm keep their old seen state on
     * the device.
     */
    suspend fun markAsSeen(folderId: FolderId, isSeen: Boolean, uids: List<ImapUid>) {
        val response = api.getMailService().setMessagesFlag(
            SetMessagesFlagBody(folderId.rawId.value, if (isSeen) FLAG_SEEN else FLAG_UNSEEN, uids.map { it.value })
        )
        messageTable.updateMessages(folderId, response.success) { it.copy(isSeen = isSeen) }
    }

    /**
     * Spam goes through the spam call, which takes the messages out of the folder; "not spam" is
     * the flag of that name.
     */
    suspend fun markAsSpam(folderId: FolderId, isSpam: Boolean, uids: List<ImapUid>): Result<Unit> = runCatching {
        val rawUids = uids.map { it.value }
        if (isSpam) {
            val response = api.getMailService()
                .setMessagesAsSpam(SetMessageAsSpamBody(folderId.toString(), folderId.rawId.value, rawUids))
            // Removal comes before the error check, so uids the server took as spam leave the
            // device even when others failed.
            messageTable.removeMessages(folderId, response.success)
            response.errors.throwIfAny()
        } else {
            val response = api.getMailService().setMessagesFlag(SetMessagesFlagBody(folderId.rawId.value, FLAG_NO_SPAM, rawUids))
            // Marking as not spam changes no rows on the device; only errors in the answer affect
            // the result.
            response.errors.throwIfAny()
        }
    }

    /**
     * The moved messages leave the origin folder on the device; they arrive in the destination
     * with the server's new uids at its next fetch.
     */
    suspend fun moveMessages(origin: FolderId, destination: FolderId, uids: List<ImapUid>): Result<Unit> = runCatching {
        val response = api.getMailService().moveMails(
            MoveMailsBody(
                RawFolderId.RemoteFolderId(origin.rawId.value),
                RawFolderId.RemoteFolderId(destination.rawId.value),
                uids.map { it.value }
            )
        )
        response.applyTo(origin)
    }

    /**
     * Removes the messages the server reports done from the folder; fails for the others.
     */
    fun ModifyMessageResponse.applyTo(folderId: FolderId) {
        messageTable.removeMessages(folderId, success)
        errors.throwIfAny()
    }

    private fun List<String>.throwIfAny() {
        // Any uid in the list fails the whole call, which runCatching turns into a failed Result.
        // For example, errors ["7", "9"] give "not done for uids 7, 9".
        if (isNotEmpty()) throw IllegalStateException("not done for uids " + joinToString())
    }

    private companion object {
        // The names of the flags as the program's MailEndpoints.MessageFlag sends them.
        const val FLAG_SEEN = "seen"
        const val FLAG_UNSEEN = "unseen"
        const val FLAG_NO_SPAM = "no_spam"
    }
}
