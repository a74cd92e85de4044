/*
 * Fills the ten injected fields of a NavigationFragment from ten providers. create and the
 * constructor only store the providers. injectMembers then asks each provider for one value and
 * passes it to the matching static setter, following the order the fields are declared in. The
 * setters write the fragment's package-visible fields directly, so each can also fill its one
 * field on its own. The QualifierMetadata records that a qualifier named MainLogoutObserver takes
 * part in one of these bindings.
 */
package de.elnonix.mail.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.services.LoadBasicDataObserver;
import de.elnonix.mail.services.LogOutObserver;
import de.elnonix.mail.sync.Syncronizer;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.utils.DataRestoreProcess;

import javax.inject.Provider;

@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.MainLogoutObserver")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
  // Each field holds a provider, not a value, and a value is fetched only when injectMembers runs.
  private final Provider<MailDatabase> mailDatabaseProvider;

  // Typed with the generic Store<SelectedEmailAddress>, so the binding it comes from must match
  // that exact type argument.
  private final Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider;

  // Shares its name with the fragment field it fills, but this one is a Provider of
  // PushSettingsProvider, while the fragment field receives the PushSettingsProvider itself.
  private final Provider<PushSettingsProvider> pushSettingsProvider;

  private final Provider<ClickTracking> clickTrackingProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<Syncronizer> syncronizerProvider;

  private final Provider<MailPreferences> mailPreferencesProvider;

  private final Provider<DataRestoreProcess> dataRestoreProcessProvider;

  private final Provider<LoadBasicDataObserver> loadBasicDataObserverProvider;

  private final Provider<LogOutObserver> logOutObserverProvider;

  // Only stores the providers; nothing is fetched until injectMembers.
  public NavigationFragment_MembersInjector(Provider<MailDatabase> mailDatabaseProvider,
      Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider,
      Provider<PushSettingsProvider> pushSettingsProvider,
      Provider<ClickTracking> clickTrackingProvider, Provider<ApiClient> apiClientProvider,
      Provider<Syncronizer> syncronizerProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<DataRestoreProcess> dataRestoreProcessProvider,
      Provider<LoadBasicDataObserver> loadBasicDataObserverProvider,
      Provider<LogOutObserver> logOutObserverProvider) {
    // The providers are kept for the injector's lifetime, so one injector can fill many fragments
    // and calls get again for each of them.
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.selectedEmailAddressStoreProvider = selectedEmailAddressStoreProvider;
    this.pushSettingsProvider = pushSettingsProvider;
    this.clickTrackingProvider = clickTrackingProvider;
    this.apiClientProvider = apiClientProvider;
    this.syncronizerProvider = syncronizerProvider;
    this.mailPreferencesProvider = mailPreferencesProvider;
    this.dataRestoreProcessProvider = dataRestoreProcessProvider;
    this.loadBasicDataObserverProvider = loadBasicDataObserverProvider;
    this.logOutObserverProvider = logOutObserverProvider;
  }

  // Static factory with the same effect as the constructor, taking the providers in the same
  // order.
  public static MembersInjector<NavigationFragment> create(
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider,
      Provider<PushSettingsProvider> pushSettingsProvider,
      Provider<ClickTracking> clickTrackingProvider, Provider<ApiClient> apiClientProvider,
      Provider<Syncronizer> syncronizerProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<DataRestoreProcess> dataRestoreProcessProvider,
      Provider<LoadBasicDataObserver> loadBasicDataObserverProvider,
      Provider<LogOutObserver> logOutObserverProvider) {
    return new NavigationFragment_MembersInjector(mailDatabaseProvider, selectedEmailAddressStoreProvider, pushSettingsProvider, clickTrackingProvider, apiClientProvider, syncronizerProvider, mailPreferencesProvider, dataRestoreProcessProvider, loadBasicDataObserverProvider, logOutObserverProvider);
  }

  @Override
  public void injectMembers(NavigationFragment instance) {
    // Calls run in field order, and a throwing provider stops the rest. For example, if
    // syncronizerProvider.get() throws, mailDatabase through apiClient are already assigned, while
    // mailPreferences and every field after it stay untouched.
    injectMailDatabase(instance, mailDatabaseProvider.get());
    injectSelectedEmailAddressStore(instance, selectedEmailAddressStoreProvider.get());
    injectPushSettingsProvider(instance, pushSettingsProvider.get());
    injectClickTracking(instance, clickTrackingProvider.get());
    injectApiClient(instance, apiClientProvider.get());
    injectSyncronizer(instance, syncronizerProvider.get());
    injectMailPreferences(instance, mailPreferencesProvider.get());
    injectDataRestoreProcess(instance, dataRestoreProcessProvider.get());
    injectLoadBasicDataObserver(instance, loadBasicDataObserverProvider.get());
    injectLogOutObserver(instance, logOutObserverProvider.get());
  }

  // Each setter assigns one field without checks, so a null argument is stored as null. Being
  // public and static, a setter can fill just its field without running injectMembers.
  @InjectedFieldSignature("de.elnonix.mail.fragments.NavigationFragment.mailDatabase")
  public static void injectMailDatabase(NavigationFragment instance, MailDatabase mailDatabase) {
    instance.mailDatabase = mailDatabase;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.NavigationFragment.selectedEmailAddressStore")
  public static void injectSelectedEmailAddressStore(NavigationFragment instance,
      Store<SelectedEmailAddress> selectedEmailAddressStore) {
    instance.selectedEmailAddressStore = selectedEmailAddressStore;
  }

  // Receives the PushSettingsProvider value that injectMembers unwrapped with get, not the
  // Provider wrapper.
  @InjectedFieldSignature("de.elnonix.mail.fragments.NavigationFragment.pushSettingsProvider")
  public static void injectPushSettingsProvider(NavigationFragment instance,
      PushSettingsProvider pushSettingsProvider) {
    instance.pushSettingsProvider = pushSettingsProvider;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.NavigationFragment.clickTracking")
  public static void injectClickTracking(NavigationFragment instance,
      ClickTracking clickTracking) {
    instance.clickTracking = clickTracking;
  }

  // Direct field assignment means the fragment field must not be private and must keep the exact
  // name recorded in the annotation.
  @InjectedFieldSignature("de.elnonix.mail.fragments.NavigationFragment.apiClient")
  public static void injectApiClient(NavigationFragment instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.NavigationFragment.syncronizer")
  public static void injectSyncronizer(NavigationFragment instance, Syncronizer syncronizer) {
    instance.syncronizer = syncronizer;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.NavigationFragment.mailPreferences")
  public static void injectMailPreferences(NavigationFragment instance,
      MailPreferences mailPreferences) {
    instance.mailPreferences = mailPreferences;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.NavigationFragment.dataRestoreProcess")
  public static void injectDataRestoreProcess(NavigationFragment instance,
      DataRestoreProcess dataRestoreProcess) {
    instance.dataRestoreProcess = dataRestoreProcess;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.NavigationFragment.loadBasicDataObserver")
  public static void injectLoadBasicDataObserver(NavigationFragment instance,
      LoadBasicDataObserver loadBasicDataObserver) {
    instance.loadBasicDataObserver = loadBasicDataObserver;
  }

  // Filled last in injectMembers, so it is set there only if all nine earlier providers returned
  // without throwing.
  @InjectedFieldSignature("de.elnonix.mail.fragments.NavigationFragment.logOutObserver")
  public static void injectLogOutObserver(NavigationFragment instance,
      LogOutObserver logOutObserver) {
    instance.logOutObserver = logOutObserver;
  }
}
