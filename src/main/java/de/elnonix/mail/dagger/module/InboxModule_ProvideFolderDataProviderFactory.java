/*
 * Supplies a FolderDataProvider. get() resolves the application context, database, API client and
 * selected-address provider, then the static method calls the module, which binds them to the
 * module's folder, and rejects a null result.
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
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.provider.FolderDataProvider;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
public final class InboxModule_ProvideFolderDataProviderFactory implements Factory<FolderDataProvider> {
  private final InboxModule module;

  /**
   * Application context only; the module method for this binding does not touch the fragment, so
   * it does not depend on attachment.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<ApiClient> apiClientProvider;

  /**
   * Fully qualified because two Provider types meet here. The outer one is the injection provider
   * resolved on get(); the inner one is the app's own Provider type, passed on as the source of
   * the selected address.
   */
  private final Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider;

  public InboxModule_ProvideFolderDataProviderFactory(InboxModule module,
      Provider<Context> applicationContextProvider,
      Provider<MailDatabase> mailDatabaseProvider, Provider<ApiClient> apiClientProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.apiClientProvider = apiClientProvider;
    this.selectedEmailAddressProvider = selectedEmailAddressProvider;
  }

  @Override
  public FolderDataProvider get() {
    // Arguments follow the static method's order (context, database, client, address provider),
    // which the module then reorders for the FolderDataProvider constructor.
    return provideFolderDataProvider(module, applicationContextProvider.get(), mailDatabaseProvider.get(), apiClientProvider.get(), selectedEmailAddressProvider.get());
  }

  public static InboxModule_ProvideFolderDataProviderFactory create(InboxModule module,
      Provider<Context> applicationContextProvider,
      Provider<MailDatabase> mailDatabaseProvider, Provider<ApiClient> apiClientProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider) {
    return new InboxModule_ProvideFolderDataProviderFactory(module, applicationContextProvider, mailDatabaseProvider, apiClientProvider, selectedEmailAddressProvider);
  }

  public static FolderDataProvider provideFolderDataProvider(InboxModule instance,
      Context applicationContext, MailDatabase dbConnection, ApiClient apiClient,
      de.elnonix.mail.content.Provider<SelectedEmailAddress> selectedEmailAddressProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFolderDataProvider(applicationContext, dbConnection, apiClient, selectedEmailAddressProvider));
  }
}
