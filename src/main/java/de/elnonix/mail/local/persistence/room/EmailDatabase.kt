/*
 * Declares the Room database for mail storage as an abstract base; a concrete subclass,
 * EmailDatabase_Impl here, supplies its DAO accessors.
 */
package de.elnonix.mail.local.persistence.room

import de.elnonix.mail.local.persistence.room.daos.AccountsDao
import de.elnonix.mail.local.persistence.room.daos.AttachmentsDaoImpl
import de.elnonix.mail.local.persistence.room.daos.ContactsDao
import de.elnonix.mail.local.persistence.room.daos.FolderDaoImpl
import de.elnonix.mail.local.persistence.room.daos.FolderLocalFlagsDaoImpl
import de.elnonix.mail.local.persistence.room.daos.MessagesDaoImpl
import de.elnonix.mail.local.persistence.room.daos.MessagesLocalFlagsDaoImpl
import androidx.room.RoomDatabase

abstract class EmailDatabase : RoomDatabase() {

    /**
     * Callers obtain every DAO through these properties instead of constructing one, so each DAO
     * is tied to this database instance.
     */
    abstract val contactsDao: ContactsDao

    abstract val folderDao: FolderDaoImpl

    abstract val folderLocalFlagsDao: FolderLocalFlagsDaoImpl

    abstract val messagesDao: MessagesDaoImpl

    abstract val messagesLocalFlagsDao: MessagesLocalFlagsDaoImpl

    abstract val accountsDao: AccountsDao

    abstract val attachmentsDao: AttachmentsDaoImpl
}
