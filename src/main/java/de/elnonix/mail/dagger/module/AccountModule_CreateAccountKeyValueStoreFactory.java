/*
 * Dagger factory for the @PreferencesAccount KeyValueStore<String>, built by
 * AccountModule.createAccountKeyValueStore from an AccountHelper. The empty @ScopeMetadata marks
 * the binding as unscoped, so each get() fetches the AccountHelper from its provider and returns a
 * fresh store.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.stores.KeyValueStore;
import de.elnonix.mail.utils.AccountHelper;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.PreferencesAccount")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountModule_CreateAccountKeyValueStoreFactory implements Factory<KeyValueStore<String>> {
  private final AccountModule module;

  private final Provider<AccountHelper> accountHelperProvider;

  public AccountModule_CreateAccountKeyValueStoreFactory(AccountModule module,
      Provider<AccountHelper> accountHelperProvider) {
    this.module = module;
    this.accountHelperProvider = accountHelperProvider;
  }

  @Override
  public KeyValueStore<String> get() {
    // The helper is fetched on every call; because AccountModule binds AccountHelper as a
    // singleton, each new store is built on the same helper.
    return createAccountKeyValueStore(module, accountHelperProvider.get());
  }

  public static AccountModule_CreateAccountKeyValueStoreFactory create(AccountModule module,
      Provider<AccountHelper> accountHelperProvider) {
    return new AccountModule_CreateAccountKeyValueStoreFactory(module, accountHelperProvider);
  }

  public static KeyValueStore<String> createAccountKeyValueStore(AccountModule instance,
      AccountHelper accountHelper) {
    return Preconditions.checkNotNullFromProvides(instance.createAccountKeyValueStore(accountHelper));
  }
}
