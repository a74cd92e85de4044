package localstore

import android.content.Context
import contactmodel.Contact
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The contacts on the device, kept in shared preferences as JSON and observable as a flow.
 */
class ContactService(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val state = MutableStateFlow(load())

    val contacts: StateFlow<List<Contact>> = state.asStateFlow()

    /**
     * The stored contacts become exactly these.
     */
    @Synchronized
    fun replaceContacts(contacts: List<Contact>) {
        save(contacts)
    }

    @Synchronized
    fun deleteContact(id: Int) {
        save(state.value.filterNot { it.id == id })
    }

    private fun load(): List<Contact> {
        val json = preferences.getString(KEY_CONTACTS, null) ?: return emptyList()
        return Json.decodeFromString(SERIALIZER, json)
    }

    private fun save(contacts: List<Contact>) {
        preferences.edit().putString(KEY_CONTACTS, Json.encodeToString(SERIALIZER, contacts)).apply()
        state.value = contacts
    }

    private companion object {
        const val PREFERENCES = "contacts.store"
        const val KEY_CONTACTS = "contacts"
        val SERIALIZER = ListSerializer(Contact.serializer())
    }
}
