/*
 * Fills ReadEmailsActivity's three @Inject fields from providers. The constructor or create keeps
 * one provider per field; injectMembers asks each provider for an instance at call time and hands
 * it to the matching static setter, in the order syncronizer, selected-address store, mail
 * preferences. The static setters can also be called alone to set a single field.
 */
package de.elnonix.mail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.sync.Syncronizer;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ReadEmailsActivity_MembersInjector implements MembersInjector<ReadEmailsActivity> {
  /**
   * Held rather than instances, so each injectMembers call fetches values anew.
   */
  private final Provider<Syncronizer> syncronizerProvider;

  private final Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider;

  private final Provider<MailPreferences> mailPreferencesProvider;

  public ReadEmailsActivity_MembersInjector(Provider<Syncronizer> syncronizerProvider,
      Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider,
      Provider<MailPreferences> mailPreferencesProvider) {
    this.syncronizerProvider = syncronizerProvider;
    this.selectedEmailAddressStoreProvider = selectedEmailAddressStoreProvider;
    this.mailPreferencesProvider = mailPreferencesProvider;
  }

  public static MembersInjector<ReadEmailsActivity> create(Provider<Syncronizer> syncronizerProvider,
      Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider,
      Provider<MailPreferences> mailPreferencesProvider) {
    return new ReadEmailsActivity_MembersInjector(syncronizerProvider,
        selectedEmailAddressStoreProvider, mailPreferencesProvider);
  }

  /**
   * Names the activity field this setter fills.
   */
  @InjectedFieldSignature("de.elnonix.mail.ReadEmailsActivity.syncronizer")
  public static void injectSyncronizer(ReadEmailsActivity instance, Syncronizer syncronizer) {
    // Writes the field directly, which works because the field is not private and both classes
    // share a package.
    instance.syncronizer = syncronizer;
  }

  @InjectedFieldSignature("de.elnonix.mail.ReadEmailsActivity.selectedEmailAddressStore")
  public static void injectSelectedEmailAddressStore(ReadEmailsActivity instance,
      Store<SelectedEmailAddress> selectedEmailAddressStore) {
    instance.selectedEmailAddressStore = selectedEmailAddressStore;
  }

  @InjectedFieldSignature("de.elnonix.mail.ReadEmailsActivity.mailPreferences")
  public static void injectMailPreferences(ReadEmailsActivity instance,
      MailPreferences mailPreferences) {
    instance.mailPreferences = mailPreferences;
  }

  /**
   * Each get() happens on this call, so whether activities share an instance depends on the
   * provider's scope.
   */
  @Override
  public void injectMembers(ReadEmailsActivity instance) {
    injectSyncronizer(instance, syncronizerProvider.get());
    injectSelectedEmailAddressStore(instance, selectedEmailAddressStoreProvider.get());
    injectMailPreferences(instance, mailPreferencesProvider.get());
  }
}
