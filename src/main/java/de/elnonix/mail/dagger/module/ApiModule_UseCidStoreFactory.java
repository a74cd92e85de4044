/*
 * Wraps the Cid Store into a Cid content Provider through ApiModule.useCidStore and exposes it as
 * a singleton-scoped binding with no qualifier. The same Provider type is a constructor input of
 * both the MailEndpoints and PushalotClient factories in this package.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.Store;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class ApiModule_UseCidStoreFactory implements Factory<Provider<Cid>> {
  private final ApiModule module;

  /**
   * The imported Provider is the content type, so the javax.inject one is written with its full
   * package name.
   */
  private final javax.inject.Provider<Store<Cid>> cidStoreProvider;

  public ApiModule_UseCidStoreFactory(ApiModule module,
      javax.inject.Provider<Store<Cid>> cidStoreProvider) {
    this.module = module;
    this.cidStoreProvider = cidStoreProvider;
  }

  @Override
  public Provider<Cid> get() {
    // The store is fetched on each call; this class keeps no result between calls.
    return useCidStore(module, cidStoreProvider.get());
  }

  public static ApiModule_UseCidStoreFactory create(ApiModule module,
      javax.inject.Provider<Store<Cid>> cidStoreProvider) {
    return new ApiModule_UseCidStoreFactory(module, cidStoreProvider);
  }

  public static Provider<Cid> useCidStore(ApiModule instance, Store<Cid> cidStore) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.useCidStore(cidStore));
  }
}
