package repositories

import de.elnonix.mail.remote.network.models.accounts.EmailAccountsStatsResponse
import stores.Account

/**
 * The customer's mail accounts on the server.
 */
interface AccountRepository {

    suspend fun getAccounts(): List<Account>

    /**
     * The inbox counts of every account.
     */
    suspend fun getInboxStatsAccounts(): List<EmailAccountsStatsResponse.Data>
}
