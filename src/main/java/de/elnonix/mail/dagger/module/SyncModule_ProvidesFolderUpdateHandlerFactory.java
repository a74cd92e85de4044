/*
 * Factory behind SyncModule.providesFolderUpdateHandler, holding the module and seven dependency
 * providers, with singleton scope metadata. On get() it resolves each dependency and hands them to
 * the module, which builds a fresh FolderUpdateHandler per call because nothing is cached here.
 * Two provider types meet in this file: the fields use javax.inject.Provider, while the selected
 * email address dependency is itself a de.elnonix.mail.content.Provider. That type is written with
 * its full name because the imported Provider already takes the simple name.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.sync.handlers.FolderUpdateHandler;
import de.elnonix.mail.utils.ConnectionChecker;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@ScopeMetadata("javax.inject.Singleton")
public final class SyncModule_ProvidesFolderUpdateHandlerFactory implements Factory<FolderUpdateHandler> {
  private final SyncModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<MailPreferences> mailPreferencesProvider;

  // Despite its name, this field is a javax.inject.Provider; calling get() on it returns a
  // PushSettingsProvider instance.
  private final Provider<PushSettingsProvider> pushSettingsProvider;

  // Two layers of provider: get() on this field returns the content Provider for the address, not
  // the address itself, so FolderUpdateHandler receives that inner provider unresolved.
  private final Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider;

  private final Provider<ConnectionChecker> connectionCheckerProvider;

  private final Provider<AdRepository> adRepositoryProvider;

  public SyncModule_ProvidesFolderUpdateHandlerFactory(SyncModule module,
      Provider<Context> contextProvider, Provider<ApiClient> apiClientProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<PushSettingsProvider> pushSettingsProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider,
      Provider<ConnectionChecker> connectionCheckerProvider,
      Provider<AdRepository> adRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
    this.mailPreferencesProvider = mailPreferencesProvider;
    this.pushSettingsProvider = pushSettingsProvider;
    this.selectedEmailAddressProvider = selectedEmailAddressProvider;
    this.connectionCheckerProvider = connectionCheckerProvider;
    this.adRepositoryProvider = adRepositoryProvider;
  }

  @Override
  public FolderUpdateHandler get() {
    // Arguments evaluate left to right, so the seven providers run in the order listed before the
    // module method is entered. A failure in one stops the ones after it.
    return providesFolderUpdateHandler(module, contextProvider.get(), apiClientProvider.get(), mailPreferencesProvider.get(), pushSettingsProvider.get(), selectedEmailAddressProvider.get(), connectionCheckerProvider.get(), adRepositoryProvider.get());
  }

  public static SyncModule_ProvidesFolderUpdateHandlerFactory create(SyncModule module,
      Provider<Context> contextProvider, Provider<ApiClient> apiClientProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<PushSettingsProvider> pushSettingsProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider,
      Provider<ConnectionChecker> connectionCheckerProvider,
      Provider<AdRepository> adRepositoryProvider) {
    return new SyncModule_ProvidesFolderUpdateHandlerFactory(module, contextProvider, apiClientProvider, mailPreferencesProvider, pushSettingsProvider, selectedEmailAddressProvider, connectionCheckerProvider, adRepositoryProvider);
  }

  public static FolderUpdateHandler providesFolderUpdateHandler(SyncModule instance,
      Context context, ApiClient apiClient, MailPreferences mailPreferences,
      PushSettingsProvider pushSettingsProvider,
      de.elnonix.mail.content.Provider<SelectedEmailAddress> selectedEmailAddressProvider,
      ConnectionChecker connectionChecker, AdRepository adRepository) {
    // Parameters reach the module in the same order. The null check throws if the module returns
    // null, which that module method never does because it returns a new object.
    return Preconditions.checkNotNullFromProvides(instance.providesFolderUpdateHandler(context, apiClient, mailPreferences, pushSettingsProvider, selectedEmailAddressProvider, connectionChecker, adRepository));
  }
}
