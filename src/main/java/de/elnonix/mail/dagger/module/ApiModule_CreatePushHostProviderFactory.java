/*
 * Turns a HostPushALot Store<Host> into a Host content Provider via
 * ApiModule.createPushHostProvider. No scope is recorded, so each get() asks the module for a new
 * result, built around whatever store the injected javax.inject.Provider returns at that moment.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.Host;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.Store;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.HostPushALot")
public final class ApiModule_CreatePushHostProviderFactory implements Factory<Provider<Host>> {
  private final ApiModule module;

  /**
   * Its type matches the output of the push host store factory in this package.
   */
  private final javax.inject.Provider<Store<Host>> pushHostStoreProvider;

  public ApiModule_CreatePushHostProviderFactory(ApiModule module,
      javax.inject.Provider<Store<Host>> pushHostStoreProvider) {
    this.module = module;
    this.pushHostStoreProvider = pushHostStoreProvider;
  }

  @Override
  public Provider<Host> get() {
    // The store is resolved first, then handed to the static method.
    return createPushHostProvider(module, pushHostStoreProvider.get());
  }

  public static ApiModule_CreatePushHostProviderFactory create(ApiModule module,
      javax.inject.Provider<Store<Host>> pushHostStoreProvider) {
    return new ApiModule_CreatePushHostProviderFactory(module, pushHostStoreProvider);
  }

  public static Provider<Host> createPushHostProvider(ApiModule instance,
      Store<Host> pushHostStore) {
    // A null from the module method throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createPushHostProvider(pushHostStore));
  }
}
