/*
 * Supplies AdStorage<MailAd, String> instances. Building the factory only stores the module and
 * two providers. get() then fetches a MailDatabase and a Store<SelectedEmailAddress> and hands
 * them, with the module, to the static providesMailAdStore. That static method calls
 * RepositoryModule and can also be used directly with values already resolved.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.AdStorage;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.services.network.model.MailAd;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvidesMailAdStoreFactory implements Factory<AdStorage<MailAd, String>> {
  private final RepositoryModule module;

  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider;

  public RepositoryModule_ProvidesMailAdStoreFactory(RepositoryModule module,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider) {
    this.module = module;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.selectedEmailAddressStoreProvider = selectedEmailAddressStoreProvider;
  }

  @Override
  public AdStorage<MailAd, String> get() {
    // Each call fetches fresh values from both providers and runs the module method again. This
    // class keeps no instance of its own, so any reuse depends on the providers passed in.
    return providesMailAdStore(module, mailDatabaseProvider.get(), selectedEmailAddressStoreProvider.get());
  }

  public static RepositoryModule_ProvidesMailAdStoreFactory create(RepositoryModule module,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider) {
    return new RepositoryModule_ProvidesMailAdStoreFactory(module, mailDatabaseProvider, selectedEmailAddressStoreProvider);
  }

  public static AdStorage<MailAd, String> providesMailAdStore(RepositoryModule instance,
      MailDatabase mailDatabase, Store<SelectedEmailAddress> selectedEmailAddressStore) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(instance.providesMailAdStore(mailDatabase, selectedEmailAddressStore));
  }
}
