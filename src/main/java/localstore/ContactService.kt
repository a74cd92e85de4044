/*
 * Holds the device's contacts in memory as a StateFlow, read once from shared preferences at
 * construction. Every change builds a new list from the current value and passes it to save, which
 * writes the JSON and then publishes the list, so collectors of contacts and observeContact see
 * each change. The public methods that change the list are synchronized, so two concurrent updates
 * can't both start from the same old list.
 */
package localstore

import android.content.Context
import contactmodel.Contact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The contacts on the device, kept in shared preferences as JSON and observable as a flow.
 */
class ContactService(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    /**
     * Declared after preferences because load reads it during construction; in the other order,
     * load would find preferences still null.
     */
    private val state = MutableStateFlow(load())

    val contacts: StateFlow<List<Contact>> = state.asStateFlow()

    /**
     * The stored contacts become exactly these.
     */
    @Synchronized
    fun replaceContacts(contacts: List<Contact>) {
        save(contacts)
    }

    /**
     * Emits null while no contact has the id, and emits again on any change to the list, even when
     * this contact is unchanged.
     */
    fun observeContact(id: Int): Flow<Contact?> = contacts.map { stored -> stored.find { it.id == id } }

    /**
     * Stores the contact in place of the one with its id, or adds it.
     */
    @Synchronized
    fun saveContact(contact: Contact) {
        updateContact(contact, contact.id)
    }

    /**
     * Stores the contact in place of the one stored under oldId (the server may give a contact a
     * new id), or adds it.
     */
    @Synchronized
    fun updateContact(contact: Contact, oldId: Int) {
        val index = state.value.indexOfFirst { it.id == oldId }
        // For example, with stored ids [1, 2], a contact with id 5 and oldId 2 gives [1, 5] in the
        // same position, while oldId 9 gives [1, 2, 5].
        save(if (index < 0) state.value + contact else state.value.toMutableList().apply { set(index, contact) })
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
        // apply writes to disk in the background while the flow is updated right away, so readers
        // see the new list before it is on disk.
        preferences.edit().putString(KEY_CONTACTS, Json.encodeToString(SERIALIZER, contacts)).apply()
        state.value = contacts
    }

    private companion object {
        const val PREFERENCES = "contacts.store"
        const val KEY_CONTACTS = "contacts"
        val SERIALIZER = ListSerializer(Contact.serializer())
    }
}
