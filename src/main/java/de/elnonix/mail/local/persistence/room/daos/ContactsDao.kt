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
     * Maps the entity to rows with ContactMapper. The account's old rows are deleted before the
     * new ones are inserted, so only the new rows remain.
     */
    suspend fun replaceContacts(value: ContactEntity, account_id: Int) {
        val contacts = ContactMapper.toList(value)
        deleteContactsOfAccount(account_id)
        insertContacts(contacts)
    }
}
