/*
 * Declares account storage: flows that emit the account list, the account ids, one account or the
 * count, plus suspend calls that toggle flags, delete accounts and record sync times.
 */
package de.elnonix.mail.local.persistence.room.daos

import kotlinx.coroutines.flow.Flow

interface AccountsDao {
    fun observeAccountList(): Flow<List<AccountEntity>>

    fun observeAccountIds(): Flow<List<String>>

    suspend fun setAccountEnabled(id: String, enabled: Boolean)

    suspend fun setAccountSecure(id: String, secure: Boolean)

    suspend fun deleteAccount(id: String)

    suspend fun deleteAccounts(ids: ArrayList<String>)

    /**
     * Sets both sync timestamps together; updateSyncTime below sets only lastSync.
     */
    suspend fun updateSyncTimes(id: String, lastSync: Long, lastFullSync: Long)

    suspend fun updateSyncTime(id: String, lastSync: Long)

    fun observeAccount(id: String): Flow<AccountEntity?>

    fun observeAccountCount(): Flow<Int>
}
