/*
 * Dagger factory for the singleton Store<Cid>. get() fetches the AccountHelper and the
 * @PreferencesAccount string store, then ApiModule.createCidStore builds the DataStore. If nothing
 * is saved, that method tries to copy the cid from the account's user data. The qualifier in the
 * metadata belongs to the key-value store parameter; the Store<Cid> result has no qualifier.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.stores.KeyValueStore;
import de.elnonix.mail.utils.AccountHelper;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.PreferencesAccount")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_CreateCidStoreFactory implements Factory<Store<Cid>> {
  private final ApiModule module;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<KeyValueStore<String>> stringKeyValueStoreProvider;

  public ApiModule_CreateCidStoreFactory(ApiModule module,
      Provider<AccountHelper> accountHelperProvider,
      Provider<KeyValueStore<String>> stringKeyValueStoreProvider) {
    this.module = module;
    this.accountHelperProvider = accountHelperProvider;
    this.stringKeyValueStoreProvider = stringKeyValueStoreProvider;
  }

  @Override
  public Store<Cid> get() {
    // No instance is cached here, so each get() repeats the construction and the account-data
    // lookup. Keeping a single store relies on the Singleton scope being applied outside this
    // class.
    return createCidStore(module, accountHelperProvider.get(), stringKeyValueStoreProvider.get());
  }

  public static ApiModule_CreateCidStoreFactory create(ApiModule module,
      Provider<AccountHelper> accountHelperProvider,
      Provider<KeyValueStore<String>> stringKeyValueStoreProvider) {
    return new ApiModule_CreateCidStoreFactory(module, accountHelperProvider, stringKeyValueStoreProvider);
  }

  public static Store<Cid> createCidStore(ApiModule instance, AccountHelper accountHelper,
      KeyValueStore<String> keyValueStore) {
    return Preconditions.checkNotNullFromProvides(instance.createCidStore(accountHelper, keyValueStore));
  }
}
