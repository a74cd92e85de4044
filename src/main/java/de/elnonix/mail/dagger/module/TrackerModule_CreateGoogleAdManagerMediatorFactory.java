/*
 * Dagger factory that creates the GoogleAdManagerMediator by passing MailPreferences from its
 * provider to TrackerModule.createGoogleAdManagerMediator. The same mediator type is a dependency
 * of both the consent manager factory and the sent-mail view model factory.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.tracking.GoogleAdManagerMediator;

import javax.inject.Provider;

public final class TrackerModule_CreateGoogleAdManagerMediatorFactory implements Factory<GoogleAdManagerMediator> {
  private final TrackerModule module;

  private final Provider<MailPreferences> preferencesProvider;

  public TrackerModule_CreateGoogleAdManagerMediatorFactory(
      TrackerModule module, Provider<MailPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GoogleAdManagerMediator get() {
    // The preferences are resolved on every get(), and a null mediator returned by the module
    // throws here.
    return Preconditions.checkNotNull(
        module.createGoogleAdManagerMediator(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static creator only stores the module and the provider.
   */
  public static Factory<GoogleAdManagerMediator> create(
      TrackerModule module, Provider<MailPreferences> preferencesProvider) {
    return new TrackerModule_CreateGoogleAdManagerMediatorFactory(module, preferencesProvider);
  }
}
