/*
 * A concrete Room database that supplies the DAOs declared by EmailDatabase and the table metadata
 * Room needs at runtime. Each DAO is created lazily around this database instance. The
 * invalidation tracker and clearAllTables name the same seven tables, and opening the database is
 * handed to EmailDatabaseOpenHelper. No auto-migrations, auto-migration specs or type converters
 * are registered.
 */
package de.elnonix.mail.local.persistence.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import database.EmailDatabaseOpenHelper
import de.elnonix.mail.local.persistence.room.daos.AccountsDao
import de.elnonix.mail.local.persistence.room.daos.AccountsDao_Impl
import de.elnonix.mail.local.persistence.room.daos.AttachmentsDaoImpl
import de.elnonix.mail.local.persistence.room.daos.AttachmentsDaoImpl_Impl
import de.elnonix.mail.local.persistence.room.daos.ContactsDao
import de.elnonix.mail.local.persistence.room.daos.ContactsDao_Impl
import de.elnonix.mail.local.persistence.room.daos.FolderDaoImpl
import de.elnonix.mail.local.persistence.room.daos.FolderDaoImpl_Impl
import de.elnonix.mail.local.persistence.room.daos.FolderLocalFlagsDaoImpl
import de.elnonix.mail.local.persistence.room.daos.FolderLocalFlagsDaoImpl_Impl
import de.elnonix.mail.local.persistence.room.daos.MessagesDaoImpl
import de.elnonix.mail.local.persistence.room.daos.MessagesDaoImpl_Impl
import de.elnonix.mail.local.persistence.room.daos.MessagesLocalFlagsDaoImpl
import de.elnonix.mail.local.persistence.room.daos.MessagesLocalFlagsDaoImpl_Impl
import kotlin.reflect.KClass

/**
 * EmailDatabase_Impl - Room database implementation for email storage.
 */
class EmailDatabase_Impl : EmailDatabase() {
    
    /**
     * Each DAO is built on first access and then reused. The default lazy is synchronized, so
     * threads racing on first access still get a single instance.
     */
    private val _contactsDao: Lazy<ContactsDao> = lazy { ContactsDao_Impl(this) }
    private val _folderDao: Lazy<FolderDaoImpl> = lazy { FolderDaoImpl_Impl(this) }
    private val _folderLocalFlagsDao: Lazy<FolderLocalFlagsDaoImpl> = lazy { FolderLocalFlagsDaoImpl_Impl(this) }
    private val _messagesDao: Lazy<MessagesDaoImpl> = lazy { MessagesDaoImpl_Impl(this) }
    private val _messagesLocalFlagsDao: Lazy<MessagesLocalFlagsDaoImpl> = lazy { MessagesLocalFlagsDaoImpl_Impl(this) }
    private val _accountsDao: Lazy<AccountsDao> = lazy { AccountsDao_Impl(this) }
    private val _attachmentsDao: Lazy<AttachmentsDaoImpl> = lazy { AttachmentsDaoImpl_Impl(this) }

    /**
     * These overrides expose the lazily built instances, so repeated reads of a property return
     * the same DAO object.
     */
    override val contactsDao: ContactsDao
        get() = _contactsDao.value
    override val folderDao: FolderDaoImpl
        get() = _folderDao.value
    override val folderLocalFlagsDao: FolderLocalFlagsDaoImpl
        get() = _folderLocalFlagsDao.value
    override val messagesDao: MessagesDaoImpl
        get() = _messagesDao.value
    override val messagesLocalFlagsDao: MessagesLocalFlagsDaoImpl
        get() = _messagesLocalFlagsDao.value
    override val accountsDao: AccountsDao
        get() = _accountsDao.value
    override val attachmentsDao: AttachmentsDaoImpl
        get() = _attachmentsDao.value

    /**
     * No auto-migrations are registered, which matches the empty spec set returned below.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return mutableListOf()
    }

    /**
     * The two empty maps mean no shadow tables and no views. The listed names are the tables whose
     * changes notify observers, so a table left out of this list would not trigger them when it
     * changes.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        return InvalidationTracker(
            this, 
            mutableMapOf(), 
            mutableMapOf(), 
            "attachments", 
            "contacts", 
            "accounts", 
            "folders", 
            "folder_local_flags", 
            "message_local_flags", 
            "message"
        )
    }

    /**
     * Deletes rows from the same seven tables the tracker watches, so a new table must be added to
     * both lists. The false argument tells performClear that there are no foreign keys to handle.
     */
    override fun clearAllTables() {
        super.performClear(
            false,
            "attachments",
            "contacts",
            "accounts",
            "folders",
            "folder_local_flags",
            "message_local_flags",
            "message"
        )
    }

    /**
     * Every DAO maps to an empty list, so none of them requires a type converter class.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap[AccountsDao::class] = emptyList()
        _typeConvertersMap[AttachmentsDaoImpl::class] = emptyList()
        _typeConvertersMap[ContactsDao::class] = emptyList()
        _typeConvertersMap[FolderDaoImpl::class] = emptyList()
        _typeConvertersMap[FolderLocalFlagsDaoImpl::class] = emptyList()
        _typeConvertersMap[MessagesLocalFlagsDaoImpl::class] = emptyList()
        _typeConvertersMap[MessagesDaoImpl::class] = emptyList()
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    /**
     * Room uses the returned delegate while opening the database; it is built around this
     * instance.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        return EmailDatabaseOpenHelper(this)
    }
}
