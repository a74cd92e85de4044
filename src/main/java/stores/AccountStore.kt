/*
 * Holds the account list in memory as a StateFlow and in SharedPreferences as JSON. Every change
 * goes through save, which writes the preferences and then replaces the flow value, so collectors
 * and later launches see the same list. The public writers are @Synchronized, so a
 * read-modify-write of state.value cannot lose a concurrent change.
 */
package stores

import android.content.Context
import de.elnonix.mail.remote.network.models.accounts.EmailAccountsStatsResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The accounts on the device, kept in shared preferences as JSON and observable as a flow. The
 * active account is the first one the server listed (the customer's own mailbox).
 */
class AccountStore(context: Context) {

    /**
     * Dispatchers.IO for callers; the methods here do not switch dispatcher.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Must be declared before state: initializers run in order, and load() reads preferences.
     */
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val state = MutableStateFlow(load())

    val accounts: StateFlow<List<Account>> = state.asStateFlow()

    /**
     * Emits null when no accounts are stored.
     */
    val activeAccount: Flow<Account?> = state.map { it.firstOrNull() }

    /**
     * Replaces the stored accounts with the fetched ones; the counts of accounts known before are
     * kept until the next stats fetch.
     */
    @Synchronized
    fun storeAccountIds(accounts: List<Account>) {
        // Keyed by the address id, to carry counts over by account.
        val known = state.value.associateBy { it.id }
        // Known "a" with unseen 3, fetched "a" and "b": "a" keeps 3 and "b" gets 0; stored
        // accounts that were not fetched are dropped.
        save(accounts.map { account ->
            known[account.id]?.let { account.copy(unseen = it.unseen, total = it.total, recent = it.recent) }
                ?: account
        })
    }

    /**
     * Writes the inbox counts into the stored accounts; stats of unknown accounts are dropped.
     */
    @Synchronized
    fun storeInboxStatsAccounts(inboxStatsAccounts: List<EmailAccountsStatsResponse.Data>) {
        // Stats are matched on accountId against Account.id; if an id occurs twice, the last one
        // wins.
        val stats = inboxStatsAccounts.associateBy { it.accountId }
        // Stored "a" and "b", stats for "a" only: "a" gets the new counts, "b" keeps its old ones.
        save(state.value.map { account ->
            stats[account.id]?.let { account.copy(unseen = it.unseen, total = it.total, recent = it.recent) }
                ?: account
        })
    }

    @Synchronized
    fun remove(accountId: String) {
        // An unknown id leaves the list as it is but still writes it.
        save(state.value.filterNot { it.id == accountId })
    }

    private fun load(): List<Account> {
        // No stored JSON, as on the first launch, gives an empty list.
        val json = preferences.getString(KEY_ACCOUNTS, null) ?: return emptyList()
        return Json.decodeFromString(SERIALIZER, json)
    }

    private fun save(accounts: List<Account>) {
        // apply writes to disk in the background; state is updated right after, in the same locked
        // call.
        preferences.edit().putString(KEY_ACCOUNTS, Json.encodeToString(SERIALIZER, accounts)).apply()
        state.value = accounts
    }

    private companion object {
        const val PREFERENCES = "accounts.store"
        const val KEY_ACCOUNTS = "accounts"
        val SERIALIZER = ListSerializer(Account.serializer())
    }
}
