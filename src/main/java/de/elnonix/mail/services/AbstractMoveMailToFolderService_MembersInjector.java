/*
 * Fills the three injected fields of AbstractMoveMailToFolderService from providers. injectMembers
 * calls get() on each provider once and hands the result to a static per-field setter. The setters
 * assign the fields directly, which works because those fields are protected or package-private in
 * the same package.
 */
package de.elnonix.mail.services;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.RingtoneProvider;
import de.elnonix.mail.sync.Syncronizer;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AbstractMoveMailToFolderService_MembersInjector implements MembersInjector<AbstractMoveMailToFolderService> {
  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<RingtoneProvider> ringtoneProviderProvider;

  private final Provider<Syncronizer> syncronizerProvider;

  /**
   * The providers are only stored here. Nothing is resolved until injectMembers runs.
   */
  public AbstractMoveMailToFolderService_MembersInjector(Provider<MailDatabase> mailDatabaseProvider,
      Provider<RingtoneProvider> ringtoneProviderProvider, Provider<Syncronizer> syncronizerProvider) {
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.ringtoneProviderProvider = ringtoneProviderProvider;
    this.syncronizerProvider = syncronizerProvider;
  }

  @Override
  public void injectMembers(AbstractMoveMailToFolderService instance) {
    // Fields are set in the order syncronizer, ringtone provider, database. Whether repeated
    // injections share instances depends on each provider's get().
    injectSyncronizer(instance, syncronizerProvider.get());
    injectRingtoneProvider(instance, ringtoneProviderProvider.get());
    injectMailDatabase(instance, mailDatabaseProvider.get());
  }

  /**
   * The annotation names the exact field this setter assigns.
   */
  @InjectedFieldSignature("de.elnonix.mail.services.AbstractMoveMailToFolderService.syncronizer")
  public static void injectSyncronizer(AbstractMoveMailToFolderService instance,
      Syncronizer syncronizer) {
    instance.syncronizer = syncronizer;
  }

  @InjectedFieldSignature("de.elnonix.mail.services.AbstractMoveMailToFolderService.ringtoneProvider")
  public static void injectRingtoneProvider(AbstractMoveMailToFolderService instance,
      RingtoneProvider ringtoneProvider) {
    instance.ringtoneProvider = ringtoneProvider;
  }

  @InjectedFieldSignature("de.elnonix.mail.services.AbstractMoveMailToFolderService.mailDatabase")
  public static void injectMailDatabase(AbstractMoveMailToFolderService instance,
      MailDatabase mailDatabase) {
    instance.mailDatabase = mailDatabase;
  }
}
