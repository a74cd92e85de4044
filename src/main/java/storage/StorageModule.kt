package storage

import datasource.LocalSettingsDataSource
import localstore.LocalStore
import localstore.MessageTable
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import stores.AccountStore
import sync.FolderStore
import sync.FolderSyncService

/**
 * The device's stores that the workers write to.
 */
val storageModule = module {
    single { AccountStore(androidContext()) }
    single { FolderStore(androidContext()) }
    single { FolderSyncService(get()) }
    single { MessageTable(androidContext()) }
    single { LocalStore(get()) }
    single { LocalSettingsDataSource(androidContext()) }
}
