/*
 * Wraps the Store<SelectedEmailAddress> into a SelectedEmailAddress content Provider through
 * ApiModule.useSelectedEmailAddressStore, exposed as a singleton-scoped binding with no qualifier.
 * Its input type comes from the CreateSelectedEmailAddressStore factory, and its output type is
 * one of the ErrorReporter factory's inputs.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.Store;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class ApiModule_UseSelectedEmailAddressStoreFactory implements Factory<Provider<SelectedEmailAddress>> {
  private final ApiModule module;

  /**
   * Full package name for javax.inject.Provider, because the imported Provider is the content
   * type.
   */
  private final javax.inject.Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider;

  public ApiModule_UseSelectedEmailAddressStoreFactory(ApiModule module,
      javax.inject.Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider) {
    this.module = module;
    this.selectedEmailAddressStoreProvider = selectedEmailAddressStoreProvider;
  }

  @Override
  public Provider<SelectedEmailAddress> get() {
    // The store is fetched on each call and passed straight to the static method.
    return useSelectedEmailAddressStore(module, selectedEmailAddressStoreProvider.get());
  }

  public static ApiModule_UseSelectedEmailAddressStoreFactory create(ApiModule module,
      javax.inject.Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider) {
    return new ApiModule_UseSelectedEmailAddressStoreFactory(module, selectedEmailAddressStoreProvider);
  }

  public static Provider<SelectedEmailAddress> useSelectedEmailAddressStore(ApiModule instance,
      Store<SelectedEmailAddress> selectedEmailAddressStore) {
    // NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.useSelectedEmailAddressStore(selectedEmailAddressStore));
  }
}
