/*
 * Dagger factory for the singleton AccountManager: get() reads a Context from its provider and
 * passes it through AccountModule.providesAccountManager to AccountManager.get. The factory keeps
 * no instance, so scope caching happens outside it. The static method lets a caller that already
 * has a Context invoke the module directly.
 */
package de.elnonix.mail.dagger.module;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountModule_ProvidesAccountManagerFactory implements Factory<AccountManager> {
  private final AccountModule module;

  private final Provider<Context> contextProvider;

  public AccountModule_ProvidesAccountManagerFactory(AccountModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {
    return providesAccountManager(module, contextProvider.get());
  }

  public static AccountModule_ProvidesAccountManagerFactory create(AccountModule module,
      Provider<Context> contextProvider) {
    return new AccountModule_ProvidesAccountManagerFactory(module, contextProvider);
  }

  public static AccountManager providesAccountManager(AccountModule instance, Context context) {
    // A null from the module method raises a NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesAccountManager(context));
  }
}
