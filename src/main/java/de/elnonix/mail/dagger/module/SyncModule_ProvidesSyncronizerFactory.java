/*
 * Supplies the Syncronizer binding by resolving one AccountHelper on each get() and passing it to
 * SyncModule.providesSyncronizer, which must not return null.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.sync.Syncronizer;
import de.elnonix.mail.utils.AccountHelper;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SyncModule_ProvidesSyncronizerFactory implements Factory<Syncronizer> {
  private final SyncModule module;

  private final Provider<AccountHelper> accountHelperProvider;

  public SyncModule_ProvidesSyncronizerFactory(SyncModule module,
      Provider<AccountHelper> accountHelperProvider) {
    this.module = module;
    this.accountHelperProvider = accountHelperProvider;
  }

  @Override
  public Syncronizer get() {
    // The AccountHelper is fetched on every call, so its own binding decides whether successive
    // Syncronizers share one helper.
    return providesSyncronizer(module, accountHelperProvider.get());
  }

  public static SyncModule_ProvidesSyncronizerFactory create(SyncModule module,
      Provider<AccountHelper> accountHelperProvider) {
    return new SyncModule_ProvidesSyncronizerFactory(module, accountHelperProvider);
  }

  public static Syncronizer providesSyncronizer(SyncModule instance, AccountHelper accountHelper) {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesSyncronizer(accountHelper));
  }
}
