/*
 * Holds the folder list in memory as a StateFlow and in SharedPreferences as JSON. All changes go
 * through save, which writes both, under @Synchronized writers, so read-modify-write steps do not
 * interleave.
 */
package sync

import android.content.Context
import de.elnonix.mail.core.utils.FolderId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The folders on the device, kept in shared preferences as JSON and observable as a flow.
 */
class FolderStore(context: Context) {

    /**
     * Must be declared before state, whose initializer calls load(), which reads preferences.
     */
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val state = MutableStateFlow(load())

    val folders: StateFlow<List<Folder>> = state.asStateFlow()

    /**
     * Adds the folders; one stored under the same id is replaced.
     */
    @Synchronized
    fun insert(folders: List<Folder>) {
        val ids = folders.map { it.id }.toSet()
        // Replaced folders move to the end: stored [1, 2] plus a new 1 gives [2, 1'].
        save(state.value.filterNot { it.id in ids } + folders)
    }

    @Synchronized
    fun remove(folderId: FolderId) {
        save(state.value.filterNot { it.id == folderId })
    }

    /**
     * The folders of each account named in the list become exactly the listed ones.
     */
    @Synchronized
    fun replaceAccountFolders(folders: List<Folder>) {
        // Accounts are taken from the listed folders only, so an empty list removes nothing.
        val accounts = folders.map { it.id.accountId }.toSet()
        // Stored A:1, A:2, B:1 and given A:1': A:2 is dropped, B:1 stays, giving B:1, A:1'.
        save(state.value.filterNot { it.id.accountId in accounts } + folders)
    }

    private fun load(): List<Folder> {
        // No stored JSON gives an empty list.
        val json = preferences.getString(KEY_FOLDERS, null) ?: return emptyList()
        return Json.decodeFromString(SERIALIZER, json)
    }

    private fun save(folders: List<Folder>) {
        preferences.edit().putString(KEY_FOLDERS, Json.encodeToString(SERIALIZER, folders)).apply()
        state.value = folders
    }

    private companion object {
        const val PREFERENCES = "folders.store"
        const val KEY_FOLDERS = "folders"
        val SERIALIZER = ListSerializer(Folder.serializer())
    }
}
