/*
 * Reads accounts and their inbox counts and renames folders on the server.
 */
package repositories

import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.remote.network.models.accounts.EmailAccountsStatsResponse
import de.elnonix.mail.remote.network.models.folders.FolderResponseData
import stores.Account

/**
 * The customer's mail accounts on the server.
 */
internal interface AccountRepository {

    /**
     * The accounts as the device keeps them, with counts left at their defaults.
     */
    suspend fun getAccounts(): List<Account>

    /**
     * The inbox counts of every account.
     */
    suspend fun getInboxStatsAccounts(): List<EmailAccountsStatsResponse.Data>

    /**
     * The folder as the server answers it after the rename (its id changes with its name).
     */
    suspend fun renameFolder(folderId: FolderId, name: String): FolderResponseData
}
