/*
 * Dagger-generated injector that fills the six @Inject fields of MailFirebaseMessagingService. It
 * keeps one javax.inject.Provider per field. On each injectMembers call it asks every provider for
 * a value and assigns it through a static per-field method. Because the fields are
 * package-private, it writes them directly from the same package.
 */
package de.elnonix.mail.push;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.content.RingtoneProvider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings("KotlinInternalInJava")
public final class MailFirebaseMessagingService_MembersInjector implements MembersInjector<MailFirebaseMessagingService> {
  /**
   * Holding providers rather than instances means each injectMembers call asks for values again.
   * Whether the same object comes back depends on how the component scopes it.
   */
  private final javax.inject.Provider<MailDatabase> mailDatabaseProvider;

  private final javax.inject.Provider<PushSettingsProvider> pushSettingsProvider;

  private final javax.inject.Provider<ApiClient> apiClientProvider;

  /**
   * A javax.inject.Provider that yields the app's own Provider<Cid>. The service keeps that inner
   * provider and calls it on each push to read the current Cid.
   */
  private final javax.inject.Provider<Provider<Cid>> cidProvider2;

  private final javax.inject.Provider<RingtoneProvider> ringtoneProvider2;

  private final javax.inject.Provider<CheckIfAndRegisterForPushesInPushalotTask> checkIfAndRegisterForPushesInPushalotTaskProvider;

  public MailFirebaseMessagingService_MembersInjector(
      javax.inject.Provider<MailDatabase> mailDatabaseProvider,
      javax.inject.Provider<PushSettingsProvider> pushSettingsProvider,
      javax.inject.Provider<ApiClient> apiClientProvider, javax.inject.Provider<Provider<Cid>> cidProvider2,
      javax.inject.Provider<RingtoneProvider> ringtoneProvider2,
      javax.inject.Provider<CheckIfAndRegisterForPushesInPushalotTask> checkIfAndRegisterForPushesInPushalotTaskProvider) {
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.pushSettingsProvider = pushSettingsProvider;
    this.apiClientProvider = apiClientProvider;
    this.cidProvider2 = cidProvider2;
    this.ringtoneProvider2 = ringtoneProvider2;
    this.checkIfAndRegisterForPushesInPushalotTaskProvider = checkIfAndRegisterForPushesInPushalotTaskProvider;
  }

  /**
   * A static factory equivalent to the constructor, taking the same six providers in the same
   * order.
   */
  public static MembersInjector<MailFirebaseMessagingService> create(
      javax.inject.Provider<MailDatabase> mailDatabaseProvider,
      javax.inject.Provider<PushSettingsProvider> pushSettingsProvider,
      javax.inject.Provider<ApiClient> apiClientProvider, javax.inject.Provider<Provider<Cid>> cidProvider2,
      javax.inject.Provider<RingtoneProvider> ringtoneProvider2,
      javax.inject.Provider<CheckIfAndRegisterForPushesInPushalotTask> checkIfAndRegisterForPushesInPushalotTaskProvider) {
    return new MailFirebaseMessagingService_MembersInjector(mailDatabaseProvider, pushSettingsProvider, apiClientProvider, cidProvider2, ringtoneProvider2, checkIfAndRegisterForPushesInPushalotTaskProvider);
  }

  /**
   * Assigns all six fields in a fixed order, each from a fresh provider call.
   */
  @Override
  public void injectMembers(MailFirebaseMessagingService instance) {
    injectMailDatabase(instance, mailDatabaseProvider.get());
    injectPushSettingsProvider(instance, pushSettingsProvider.get());
    injectApiClient(instance, apiClientProvider.get());
    injectCidProvider(instance, cidProvider2.get());
    injectRingtoneProvider(instance, ringtoneProvider2.get());
    injectCheckIfAndRegisterForPushesInPushalotTask(instance, checkIfAndRegisterForPushesInPushalotTaskProvider.get());
  }

  /**
   * Each static injector writes one field directly. The annotation names the exact field that it
   * targets.
   */
  @InjectedFieldSignature("de.elnonix.mail.push.MailFirebaseMessagingService.mailDatabase")
  public static void injectMailDatabase(MailFirebaseMessagingService instance,
      MailDatabase mailDatabase) {
    instance.mailDatabase = mailDatabase;
  }

  @InjectedFieldSignature("de.elnonix.mail.push.MailFirebaseMessagingService.pushSettingsProvider")
  public static void injectPushSettingsProvider(MailFirebaseMessagingService instance,
      PushSettingsProvider pushSettingsProvider) {
    instance.pushSettingsProvider = pushSettingsProvider;
  }

  @InjectedFieldSignature("de.elnonix.mail.push.MailFirebaseMessagingService.apiClient")
  public static void injectApiClient(MailFirebaseMessagingService instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  @InjectedFieldSignature("de.elnonix.mail.push.MailFirebaseMessagingService.cidProvider")
  public static void injectCidProvider(MailFirebaseMessagingService instance,
      Provider<Cid> cidProvider) {
    instance.cidProvider = cidProvider;
  }

  @InjectedFieldSignature("de.elnonix.mail.push.MailFirebaseMessagingService.ringtoneProvider")
  public static void injectRingtoneProvider(MailFirebaseMessagingService instance,
      RingtoneProvider ringtoneProvider) {
    instance.ringtoneProvider = ringtoneProvider;
  }

  /**
   * Stores one task instance for the service's lifetime; the service's onNewToken path executes
   * that same instance.
   */
  @InjectedFieldSignature("de.elnonix.mail.push.MailFirebaseMessagingService.checkIfAndRegisterForPushesInPushalotTask")
  public static void injectCheckIfAndRegisterForPushesInPushalotTask(
      MailFirebaseMessagingService instance,
      CheckIfAndRegisterForPushesInPushalotTask checkIfAndRegisterForPushesInPushalotTask) {
    instance.checkIfAndRegisterForPushesInPushalotTask = checkIfAndRegisterForPushesInPushalotTask;
  }
}
