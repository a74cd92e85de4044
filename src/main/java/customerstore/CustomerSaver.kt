/*
 * Keeps the last saved customer both in shared preferences and in a StateFlow, so readers get the
 * stored value right after construction and after every later save.
 */
package customerstore

import android.content.Context
import de.elnonix.mail.models.CustomerDataModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json

/**
 * The customer's data on the device, kept in shared preferences as JSON and observable as a flow.
 */
class CustomerSaver(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    /**
     * Read once at construction. It is null when nothing was saved yet, and stored text that fails
     * to decode makes the constructor throw.
     */
    private val state = MutableStateFlow(
        preferences.getString(KEY_CUSTOMER, null)?.let { Json.decodeFromString(CustomerDataModel.serializer(), it) }
    )

    val customer: StateFlow<CustomerDataModel?> = state.asStateFlow()

    @Synchronized
    fun save(customer: CustomerDataModel) {
        // apply writes to disk in the background, while the flow gets the new value at once.
        preferences.edit()
            .putString(KEY_CUSTOMER, Json.encodeToString(CustomerDataModel.serializer(), customer))
            .apply()
        state.value = customer
    }

    private companion object {
        const val PREFERENCES = "customer.store"
        const val KEY_CUSTOMER = "customer"
    }
}
