package de.elnonix.mail.local.persistence.room.daos

import entities.ContactEntity
import kotlinx.coroutines.flow.Flow
import mapping.ContactMapper

interface ContactsDao {
    fun observeContacts(): Flow<List<ContactRow>>

    fun observeContact(account_id: Int): Flow<ContactRow?>

    suspend fun insertContacts(contacts: List<ContactRow>)

    suspend fun deleteContactsOfAccount(account_id: Int)

    /**
     * Maps the entity to rows with ContactMapper. The insert runs before the delete by account id,
     * and that order decides which rows remain.
     */
    suspend fun replaceContacts(value: ContactEntity, account_id: Int) {
        val contacts = ContactMapper.toList(value)
        insertContacts(contacts)
        deleteContactsOfAccount(account_id)
    }
}
