/*
 * Supplies the sync adapter binding for the dependency graph. The factory holds the SyncModule
 * instance and one provider per dependency. Each get() resolves all eleven providers and hands the
 * values to SyncModule.providesMailSyncAdapter. The constructor and the static create method only
 * store the providers, so nothing is resolved until get() runs. The static providesMailSyncAdapter
 * can also be called directly with ready values, and it rejects a null result from the module.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.sync.MailSyncAdapter;
import de.elnonix.mail.sync.handlers.FolderUpdateHandler;
import de.elnonix.mail.sync.handlers.PendingMailActionHandler;
import de.elnonix.mail.tracking.TrustedDialogTracker;
import de.elnonix.mail.utils.AccountHelper;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SyncModule_ProvidesMailSyncAdapterFactory implements Factory<MailSyncAdapter> {
  /**
   * Module whose providesMailSyncAdapter method does the actual construction; it is invoked again
   * on every get().
   */
  private final SyncModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<MailPreferences> mailPreferencesProvider;

  private final Provider<ApiClient> apiClientProvider;

  /**
   * The outer type is the injection Provider and the inner type is the app's own content Provider,
   * written out in full because the simple name Provider is taken by the javax.inject import. The
   * adapter receives the inner provider object itself, not a Cid value.
   */
  private final Provider<de.elnonix.mail.content.Provider<Cid>> cidProvider;

  /**
   * Same nesting as the Cid field: get() yields a content Provider of SelectedEmailAddress, and
   * that provider object, not an address, is passed on.
   */
  private final Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider;

  private final Provider<FolderUpdateHandler> folderUpdateHandlerProvider;

  private final Provider<PendingMailActionHandler> pendingMailActionHandlerProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<AdRepository> adRepositoryProvider;

  private final Provider<TrustedDialogTracker> trustedDialogTrackerProvider;

  /**
   * Stores references only; none of the providers is called here, so a dependency that cannot be
   * built yet does not make construction fail.
   */
  public SyncModule_ProvidesMailSyncAdapterFactory(SyncModule module,
      Provider<Context> contextProvider, Provider<MailDatabase> mailDatabaseProvider,
      Provider<MailPreferences> mailPreferencesProvider, Provider<ApiClient> apiClientProvider,
      Provider<de.elnonix.mail.content.Provider<Cid>> cidProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider,
      Provider<FolderUpdateHandler> folderUpdateHandlerProvider,
      Provider<PendingMailActionHandler> pendingMailActionHandlerProvider,
      Provider<AccountHelper> accountHelperProvider, Provider<AdRepository> adRepositoryProvider,
      Provider<TrustedDialogTracker> trustedDialogTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.mailPreferencesProvider = mailPreferencesProvider;
    this.apiClientProvider = apiClientProvider;
    this.cidProvider = cidProvider;
    this.selectedEmailAddressProvider = selectedEmailAddressProvider;
    this.folderUpdateHandlerProvider = folderUpdateHandlerProvider;
    this.pendingMailActionHandlerProvider = pendingMailActionHandlerProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.trustedDialogTrackerProvider = trustedDialogTrackerProvider;
  }

  @Override
  public MailSyncAdapter get() {
    // Java evaluates the arguments left to right, so context is resolved first and the trusted
    // dialog tracker last. An exception from any provider aborts the call before the module method
    // runs.
    return providesMailSyncAdapter(module, contextProvider.get(), mailDatabaseProvider.get(), mailPreferencesProvider.get(), apiClientProvider.get(), cidProvider.get(), selectedEmailAddressProvider.get(), folderUpdateHandlerProvider.get(), pendingMailActionHandlerProvider.get(), accountHelperProvider.get(), adRepositoryProvider.get(), trustedDialogTrackerProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same twelve arguments in the same order.
   */
  public static SyncModule_ProvidesMailSyncAdapterFactory create(SyncModule module,
      Provider<Context> contextProvider, Provider<MailDatabase> mailDatabaseProvider,
      Provider<MailPreferences> mailPreferencesProvider, Provider<ApiClient> apiClientProvider,
      Provider<de.elnonix.mail.content.Provider<Cid>> cidProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider,
      Provider<FolderUpdateHandler> folderUpdateHandlerProvider,
      Provider<PendingMailActionHandler> pendingMailActionHandlerProvider,
      Provider<AccountHelper> accountHelperProvider, Provider<AdRepository> adRepositoryProvider,
      Provider<TrustedDialogTracker> trustedDialogTrackerProvider) {
    return new SyncModule_ProvidesMailSyncAdapterFactory(module, contextProvider, mailDatabaseProvider, mailPreferencesProvider, apiClientProvider, cidProvider, selectedEmailAddressProvider, folderUpdateHandlerProvider, pendingMailActionHandlerProvider, accountHelperProvider, adRepositoryProvider, trustedDialogTrackerProvider);
  }

  public static MailSyncAdapter providesMailSyncAdapter(SyncModule instance, Context context,
      MailDatabase mailDatabase, MailPreferences mailPreferences, ApiClient apiClient,
      de.elnonix.mail.content.Provider<Cid> cidProvider,
      de.elnonix.mail.content.Provider<SelectedEmailAddress> selectedEmailAddressProvider,
      FolderUpdateHandler folderUpdateHandler,
      PendingMailActionHandler pendingMailActionHandler, AccountHelper accountHelper,
      AdRepository mailAdRepository, TrustedDialogTracker trustedDialogTracker) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers of get() never receive a null adapter.
    return Preconditions.checkNotNullFromProvides(instance.providesMailSyncAdapter(context, mailDatabase, mailPreferences, apiClient, cidProvider, selectedEmailAddressProvider, folderUpdateHandler, pendingMailActionHandler, accountHelper, mailAdRepository, trustedDialogTracker));
  }
}
