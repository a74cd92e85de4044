/*
 * Builds the singleton-scoped Store<SelectedEmailAddress> from an AccountHelper and a String
 * KeyValueStore, with PreferencesAccount recorded as the qualifier, via
 * ApiModule.createSelectedEmailAddressStore. Its output type is the input of the
 * UseSelectedEmailAddressStore factory in this package. get() resolves both inputs on each call
 * and keeps nothing between calls.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.stores.KeyValueStore;
import de.elnonix.mail.utils.AccountHelper;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.PreferencesAccount")
public final class ApiModule_CreateSelectedEmailAddressStoreFactory implements Factory<Store<SelectedEmailAddress>> {
  private final ApiModule module;

  private final Provider<AccountHelper> accountHelperProvider;

  /**
   * Same type as the store the OAuth repository factory takes; the qualifiers recorded on each
   * class, PreferencesAccount here and PreferencesShared there, are what tell the two bindings
   * apart.
   */
  private final Provider<KeyValueStore<String>> stringKeyValueStoreProvider;

  public ApiModule_CreateSelectedEmailAddressStoreFactory(ApiModule module,
      Provider<AccountHelper> accountHelperProvider,
      Provider<KeyValueStore<String>> stringKeyValueStoreProvider) {
    this.module = module;
    this.accountHelperProvider = accountHelperProvider;
    this.stringKeyValueStoreProvider = stringKeyValueStoreProvider;
  }

  @Override
  public Store<SelectedEmailAddress> get() {
    // The AccountHelper is resolved before the key-value store, following argument order.
    return createSelectedEmailAddressStore(module, accountHelperProvider.get(), stringKeyValueStoreProvider.get());
  }

  public static ApiModule_CreateSelectedEmailAddressStoreFactory create(ApiModule module,
      Provider<AccountHelper> accountHelperProvider,
      Provider<KeyValueStore<String>> stringKeyValueStoreProvider) {
    return new ApiModule_CreateSelectedEmailAddressStoreFactory(module, accountHelperProvider, stringKeyValueStoreProvider);
  }

  public static Store<SelectedEmailAddress> createSelectedEmailAddressStore(ApiModule instance,
      AccountHelper accountHelper, KeyValueStore<String> stringKeyValueStore) {
    // NullPointerException if the module returns null, so no null store is ever injected.
    return Preconditions.checkNotNullFromProvides(instance.createSelectedEmailAddressStore(accountHelper, stringKeyValueStore));
  }
}
