/*
 * Fills the four injected fields of a DndPushReceiver from javax.inject providers. injectMembers
 * asks each provider for one value per call, in the order db, ringtoneProvider, dndPushHandler,
 * emailAddressProvider, and assigns each through a static setter that can also be called on its
 * own. The last provider yields the package's own Provider of SelectedEmailAddress rather than an
 * address, so the receiver resolves the address when a broadcast arrives.
 */
package de.elnonix.mail.content;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;

@QualifierMetadata
@DaggerGenerated
public final class DndPushReceiver_MembersInjector implements MembersInjector<DndPushReceiver> {
  private final javax.inject.Provider<MailDatabase> dbProvider;

  private final javax.inject.Provider<RingtoneProvider> ringtoneProvider;

  private final javax.inject.Provider<DndPushHandler> dndPushHandlerProvider;

  private final javax.inject.Provider<Provider<SelectedEmailAddress>> emailAddressProvider;

  public DndPushReceiver_MembersInjector(
      javax.inject.Provider<MailDatabase> dbProvider,
      javax.inject.Provider<RingtoneProvider> ringtoneProvider,
      javax.inject.Provider<DndPushHandler> dndPushHandlerProvider,
      javax.inject.Provider<Provider<SelectedEmailAddress>> emailAddressProvider) {
    this.dbProvider = dbProvider;
    this.ringtoneProvider = ringtoneProvider;
    this.dndPushHandlerProvider = dndPushHandlerProvider;
    this.emailAddressProvider = emailAddressProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<DndPushReceiver> create(
      javax.inject.Provider<MailDatabase> dbProvider,
      javax.inject.Provider<RingtoneProvider> ringtoneProvider,
      javax.inject.Provider<DndPushHandler> dndPushHandlerProvider,
      javax.inject.Provider<Provider<SelectedEmailAddress>> emailAddressProvider) {
    return new DndPushReceiver_MembersInjector(dbProvider, ringtoneProvider, dndPushHandlerProvider, emailAddressProvider);
  }

  /**
   * Each call fetches values anew; whether they are shared instances depends on how the providers
   * are bound.
   */
  @Override
  public void injectMembers(DndPushReceiver instance) {
    injectDb(instance, dbProvider.get());
    injectRingtoneProvider(instance, ringtoneProvider.get());
    injectDndPushHandler(instance, dndPushHandlerProvider.get());
    injectEmailAddressProvider(instance, emailAddressProvider.get());
  }

  /**
   * The setters write the receiver's package-private fields directly, which is why this class sits
   * in the same package.
   */
  @InjectedFieldSignature("de.elnonix.mail.content.DndPushReceiver.db")
  public static void injectDb(DndPushReceiver instance, MailDatabase db) {
    instance.db = db;
  }

  @InjectedFieldSignature("de.elnonix.mail.content.DndPushReceiver.ringtoneProvider")
  public static void injectRingtoneProvider(DndPushReceiver instance,
      RingtoneProvider ringtoneProvider) {
    instance.ringtoneProvider = ringtoneProvider;
  }

  @InjectedFieldSignature("de.elnonix.mail.content.DndPushReceiver.dndPushHandler")
  public static void injectDndPushHandler(DndPushReceiver instance, DndPushHandler dndPushHandler) {
    instance.dndPushHandler = dndPushHandler;
  }

  @InjectedFieldSignature("de.elnonix.mail.content.DndPushReceiver.emailAddressProvider")
  public static void injectEmailAddressProvider(DndPushReceiver instance,
      Provider<SelectedEmailAddress> emailAddressProvider) {
    instance.emailAddressProvider = emailAddressProvider;
  }
}
