/*
 * Keeps all stored messages in one StateFlow list, loaded from shared preferences on construction.
 * Reads filter the current list by folder. Each synchronized change builds a new list from the
 * current value and hands it to save, which writes the JSON and publishes the list to collectors
 * of messages. Messages are matched by their MessageId, whose folderId and uid the folder methods
 * compare.
 */
package localstore

import android.content.Context
import de.elnonix.mail.core.utils.FolderId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import mailmodel.MailMessage

/**
 * The messages on the device, kept in shared preferences as JSON and observable as a flow.
 */
class MessageTable(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    /**
     * Must come after preferences, because load runs during construction and reads it.
     */
    private val state = MutableStateFlow(load())

    val messages: StateFlow<List<MailMessage>> = state.asStateFlow()

    /**
     * Reads the current value without locking, so it reflects the last save that has finished.
     */
    fun messagesOf(folderId: FolderId): List<MailMessage> =
        state.value.filter { it.messageId.folderId == folderId }

    fun countMessages(folderId: FolderId): Int = messagesOf(folderId).size

    /**
     * Adds the messages; one stored under the same id is replaced.
     */
    @Synchronized
    fun saveMessages(messages: List<MailMessage>) {
        val ids = messages.map { it.messageId }.toSet()
        // For example, stored [a, b, c] and messages [b'] give [a, c, b']: replaced messages move
        // to the end.
        save(state.value.filterNot { it.messageId in ids } + messages)
    }

    @Synchronized
    fun clearMessages(folderId: FolderId) {
        save(state.value.filterNot { it.messageId.folderId == folderId })
    }

    /**
     * Changes the stored messages of the folder that have one of the uids.
     */
    @Synchronized
    fun updateMessages(folderId: FolderId, uids: Collection<String>, change: (MailMessage) -> MailMessage) {
        // The list keeps its order. A message in another folder with the same uid is not changed,
        // since both folderId and uid must match.
        save(state.value.map { if (it.messageId.folderId == folderId && it.messageId.uid in uids) change(it) else it })
    }

    @Synchronized
    fun removeMessages(folderId: FolderId, uids: Collection<String>) {
        save(state.value.filterNot { it.messageId.folderId == folderId && it.messageId.uid in uids })
    }

    private fun load(): List<MailMessage> {
        val json = preferences.getString(KEY_MESSAGES, null) ?: return emptyList()
        return Json.decodeFromString(SERIALIZER, json)
    }

    private fun save(messages: List<MailMessage>) {
        preferences.edit().putString(KEY_MESSAGES, Json.encodeToString(SERIALIZER, messages)).apply()
        state.value = messages
    }

    private companion object {
        const val PREFERENCES = "messages.store"
        const val KEY_MESSAGES = "messages"
        val SERIALIZER = ListSerializer(MailMessage.serializer())
    }
}
