/*
 * Turns a worker's input Data into folder and message ids, and a repository call's Kotlin Result
 * into the work's result. getMessageId builds on getFolderId with the fixed account and folder
 * keys, and getMessageUids builds on getMessageIds. Each reader throws at the first missing key,
 * so a worker's input needs every key that its reader uses.
 */
package workdata

import androidx.work.Data
import androidx.work.ListenableWorker
import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.core.utils.ImapUid
import de.elnonix.mail.core.utils.MessageId
import de.elnonix.mail.core.utils.RawFolderId
import errorhandling.CoroutineErrorHandler

/**
 * Reads the input data that the workers are given: a folder as its account id and raw folder id,
 * a message as its folder plus "message.uid.key", several messages as "message.uid.list.key".
 * A missing value throws NullPointerException, which the workers hand to their error handler.
 */
fun Data.getFolderId(accountIdKey: String, folderIdKey: String): FolderId {
    // The thrown message is the key itself, so the failure names the value that was missing.
    val accountId = getString(accountIdKey) ?: throw NullPointerException(accountIdKey)
    val rawId = getString(folderIdKey) ?: throw NullPointerException(folderIdKey)
    // rawFolderIdOf decides local or remote by prefix: "local" gives a LocalFolderId, while
    // "INBOX" gives a RemoteFolderId.
    return FolderId(rawFolderIdOf(rawId), accountId)
}

fun Data.getMessageId(): MessageId {
    val folderId = getFolderId(ACCOUNT_ID_KEY, FOLDER_ID_KEY)
    val uid = getString(MESSAGE_UID_KEY) ?: throw NullPointerException(MESSAGE_UID_KEY)
    return MessageId(folderId, uid)
}

/**
 * Each stored uid string is wrapped as ImapUid in the array's order, and an empty array gives an
 * empty list.
 */
fun Data.getMessageUids(folderId: FolderId): List<ImapUid> =
    getMessageIds(folderId).map { ImapUid(it.uid) }

fun Data.getMessageIds(folderId: FolderId): List<MessageId> {
    val uids = getStringArray(MESSAGE_UID_LIST_KEY) ?: throw NullPointerException(MESSAGE_UID_LIST_KEY)
    return uids.map { MessageId(folderId, it) }
}

/**
 * Ids that start with "local" name folders that exist on the device only.
 */
fun rawFolderIdOf(value: String): RawFolderId =
    if (value.startsWith("local")) RawFolderId.LocalFolderId(value) else RawFolderId.RemoteFolderId(value)

const val ACCOUNT_ID_KEY = "account.id.key"
const val FOLDER_ID_KEY = "folder.id.key"
const val MESSAGE_UID_KEY = "message.uid.key"
const val MESSAGE_UID_LIST_KEY = "message.uid.list.key"

/**
 * The work's result from the outcome of a repository call: success, or what the error handler
 * makes of the failure.
 */
fun Result<*>.toWorkResult(): ListenableWorker.Result =
    fold({ ListenableWorker.Result.success() }, { CoroutineErrorHandler().handle(it) })
