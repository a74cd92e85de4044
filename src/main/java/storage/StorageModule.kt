/*
 * Koin module of the device stores, each one created once.
 */
package storage

import customerstore.CustomerSaver
import datasource.LocalSettingsDataSource
import localstore.ContactService
import localstore.LocalStore
import manager.AdManager
import localstore.MessageTable
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module
import repositories.LocalMailSettingsStore
import sender.MessageSender
import settingsrepository.AutoResponderStorage
import stores.AccountStore
import sync.ContactsSaver
import sync.FolderStore
import sync.FolderSyncService

/**
 * The device's stores that the workers write to.
 */
val storageModule = module {
    // single keeps one instance per Koin container; every get() of the type returns it.
    single { AccountStore(androidContext()) }
    single { FolderStore(androidContext()) }
    // get() resolves the FolderStore above, so the sync service and other users share one folder
    // list.
    single { FolderSyncService(get()) }
    single { MessageTable(androidContext()) }
    single { LocalStore(get()) }
    // MessageStoreService and MessageSender get the same MessageTable.
    single { MessageStoreService(get()) }
    single { MessageSender(get()) }
    single { LocalSettingsDataSource(androidContext()) }
    single { CustomerSaver(androidContext()) }
    single { AdManager() }
    single { ContactService(androidContext()) }
    single { ContactsSaver(get()) }
    // binds makes this one instance also resolvable as LocalMailSettingsStore and
    // AutoResponderStorage.
    single { AutoResponderRepository(androidContext()) } binds arrayOf(LocalMailSettingsStore::class, AutoResponderStorage::class)
}
