/*
 * Builds the MailListViewModelProvider, which takes the most inputs of the factories in this
 * package listing. Its thirteen dependencies range from preferences, tracking and error reporting
 * to the recycler adapter, mode handler, folder helper, ad repository and a MailListDataProvider.
 * get resolves each one from its javax.inject.Provider and passes them in constructor order to
 * InboxModule.provideMailListViewModelProvider, so the module method only ever sees ready objects.
 * By type, its MailListDataProvider input is what InboxModule_ProvidesMailListDataProviderFactory
 * builds, and its output is what InboxModule_ProvideMailListViewModelFactory consumes. No result
 * is cached, and a null result is rejected.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.adapters.MailRecyclerAdapter;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.errors.ErrorReporter;
import de.elnonix.mail.provider.MailListDataProvider;
import de.elnonix.mail.provider.MailListModeHandler;
import de.elnonix.mail.provider.MailListViewModelProvider;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.repository.RepositoryAction;
import de.elnonix.mail.sync.handlers.MailActionWorker;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.ui.inbox.SelectFolderHelper;
import de.elnonix.mail.viewmodel.LoadMoreViewModel;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class InboxModule_ProvideMailListViewModelProviderFactory implements Factory<MailListViewModelProvider> {
  /**
   * Module whose provideMailListViewModelProvider does the construction.
   */
  private final InboxModule module;

  private final Provider<MailPreferences> mailPreferencesProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<ScreenTracking> screenTrackingProvider;

  private final Provider<ClickTracking> clickTrackingProvider;

  private final Provider<MailRecyclerAdapter> adapterProvider;

  private final Provider<MailListModeHandler> mailListModeHandlerProvider;

  private final Provider<LoadMoreViewModel> loadMoreViewModelProvider;

  private final Provider<RepositoryAction> repositoryActionProvider;

  private final Provider<SelectFolderHelper> selectFolderHelperProvider;

  private final Provider<AdRepository> adRepositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<MailActionWorker> mailActionWorkerProvider;

  /**
   * Unlike the other fields, the name lacks the Provider suffix, but it is a javax.inject.Provider
   * and get calls get on it like the rest.
   */
  private final Provider<MailListDataProvider> mailListDataProvider;

  public InboxModule_ProvideMailListViewModelProviderFactory(InboxModule module,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<ScreenTracking> screenTrackingProvider,
      Provider<ClickTracking> clickTrackingProvider,
      Provider<MailRecyclerAdapter> adapterProvider,
      Provider<MailListModeHandler> mailListModeHandlerProvider,
      Provider<LoadMoreViewModel> loadMoreViewModelProvider,
      Provider<RepositoryAction> repositoryActionProvider,
      Provider<SelectFolderHelper> selectFolderHelperProvider,
      Provider<AdRepository> adRepositoryProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<MailActionWorker> mailActionWorkerProvider,
      Provider<MailListDataProvider> mailListDataProvider) {
    this.module = module;
    this.mailPreferencesProvider = mailPreferencesProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.screenTrackingProvider = screenTrackingProvider;
    this.clickTrackingProvider = clickTrackingProvider;
    this.adapterProvider = adapterProvider;
    this.mailListModeHandlerProvider = mailListModeHandlerProvider;
    this.loadMoreViewModelProvider = loadMoreViewModelProvider;
    this.repositoryActionProvider = repositoryActionProvider;
    this.selectFolderHelperProvider = selectFolderHelperProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.mailActionWorkerProvider = mailActionWorkerProvider;
    this.mailListDataProvider = mailListDataProvider;
  }

  @Override
  public MailListViewModelProvider get() {
    // Arguments resolve left to right, preferences first and the MailListDataProvider last; if
    // that last one comes from InboxModule_ProvidesMailListDataProviderFactory it resolves a
    // MailDataRepository and a FolderDataProvider in turn, so a failure there surfaces after the
    // other twelve dependencies already exist.
    return provideMailListViewModelProvider(module, mailPreferencesProvider.get(), errorReporterProvider.get(), screenTrackingProvider.get(), clickTrackingProvider.get(), adapterProvider.get(), mailListModeHandlerProvider.get(), loadMoreViewModelProvider.get(), repositoryActionProvider.get(), selectFolderHelperProvider.get(), adRepositoryProvider.get(), errorHandlerProvider.get(), mailActionWorkerProvider.get(), mailListDataProvider.get());
  }

  /**
   * Equivalent to the constructor; arguments are stored as given, and none is resolved or
   * null-checked here.
   */
  public static InboxModule_ProvideMailListViewModelProviderFactory create(InboxModule module,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<ScreenTracking> screenTrackingProvider,
      Provider<ClickTracking> clickTrackingProvider,
      Provider<MailRecyclerAdapter> adapterProvider,
      Provider<MailListModeHandler> mailListModeHandlerProvider,
      Provider<LoadMoreViewModel> loadMoreViewModelProvider,
      Provider<RepositoryAction> repositoryActionProvider,
      Provider<SelectFolderHelper> selectFolderHelperProvider,
      Provider<AdRepository> adRepositoryProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<MailActionWorker> mailActionWorkerProvider,
      Provider<MailListDataProvider> mailListDataProvider) {
    return new InboxModule_ProvideMailListViewModelProviderFactory(module, mailPreferencesProvider, errorReporterProvider, screenTrackingProvider, clickTrackingProvider, adapterProvider, mailListModeHandlerProvider, loadMoreViewModelProvider, repositoryActionProvider, selectFolderHelperProvider, adRepositoryProvider, errorHandlerProvider, mailActionWorkerProvider, mailListDataProvider);
  }

  /**
   * Although their names end in Provider, every parameter after the module is an already resolved
   * instance; they are forwarded unchanged, and checkNotNullFromProvides throws
   * NullPointerException if the module returns null.
   */
  public static MailListViewModelProvider provideMailListViewModelProvider(InboxModule instance,
      MailPreferences mailPreferencesProvider, ErrorReporter errorReporterProvider,
      ScreenTracking screenTrackingProvider, ClickTracking clickTrackingProvider,
      MailRecyclerAdapter adapterProvider, MailListModeHandler mailListModeHandlerProvider,
      LoadMoreViewModel loadMoreViewModelProvider, RepositoryAction repositoryActionProvider,
      SelectFolderHelper selectFolderHelperProvider, AdRepository adRepositoryProvider,
      ErrorHandler errorHandlerProvider, MailActionWorker mailActionWorkerProvider,
      MailListDataProvider mailListDataProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideMailListViewModelProvider(mailPreferencesProvider, errorReporterProvider, screenTrackingProvider, clickTrackingProvider, adapterProvider, mailListModeHandlerProvider, loadMoreViewModelProvider, repositoryActionProvider, selectFolderHelperProvider, adRepositoryProvider, errorHandlerProvider, mailActionWorkerProvider, mailListDataProvider));
  }
}
