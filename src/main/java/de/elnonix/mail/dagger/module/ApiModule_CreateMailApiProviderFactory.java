/*
 * Supplies a Host content Provider for the HostMail qualifier by passing a Store<Host> to
 * ApiModule.createMailApiProvider. get() takes the store from the injected javax.inject.Provider
 * and hands it to the static createMailApiProvider, which rejects a null result. The scope
 * metadata is empty, so no scope is recorded; each get() calls the module method again.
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
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.HostMail")
public final class ApiModule_CreateMailApiProviderFactory implements Factory<Provider<Host>> {
  private final ApiModule module;

  /**
   * The outer type is javax.inject.Provider, spelled out in full because the imported Provider
   * here is the content type of the same simple name.
   */
  private final javax.inject.Provider<Store<Host>> mailApiHostStoreProvider;

  public ApiModule_CreateMailApiProviderFactory(
      ApiModule module,
      javax.inject.Provider<Store<Host>> mailApiHostStoreProvider) {
    this.module = module;
    this.mailApiHostStoreProvider = mailApiHostStoreProvider;
  }

  @Override
  public Provider<Host> get() {
    // The store is looked up on every call and never kept, so which store instance arrives is
    // decided by whoever supplies this javax.inject.Provider.
    return createMailApiProvider(module, mailApiHostStoreProvider.get());
  }

  public static ApiModule_CreateMailApiProviderFactory create(ApiModule module,
      javax.inject.Provider<Store<Host>> mailApiHostStoreProvider) {
    return new ApiModule_CreateMailApiProviderFactory(module, mailApiHostStoreProvider);
  }

  public static Provider<Host> createMailApiProvider(ApiModule instance,
      Store<Host> mailApiHostStore) {
    return Preconditions.checkNotNullFromProvides(instance.createMailApiProvider(mailApiHostStore));
  }
}
