/*
 * Holds the decoded fields of a push notification. From them it derives a folder id, a message id
 * and up to two display lines of the message text.
 */
package de.elnonix.mail.remote.network.models.pushnotifications

import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.core.utils.MessageId
import kotlinx.serialization.Serializable

@Serializable
data class PushNotificationPayload(
    val cid: String,
    val folderName: String,
    val mailBox: String,
    val uid: String,
    val messageContent: String,
    val soundFileName: String,
) {
    // Derived from the fields above; not part of equals/hashCode/toString
    val folderId: FolderId = FolderId.of(folderName, mailBox)
    val lines: List<String> = messageContent.split("\n")
    /**
     * This must stay below folderId, because property initializers run from top to bottom.
     */
    val messageId: MessageId = MessageId(folderId, uid)
    val firstLine: String = lines.firstOrNull() ?: messageContent
    /**
     * This is null when the text has no newline. For example, "A\nB\nC" gives firstLine "A" and
     * secondLine "B".
     */
    val secondLine: String? = lines.getOrNull(1)
}
