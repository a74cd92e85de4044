/*
 * Builds a MailDataRepository for the inbox. It pulls nine dependencies from their providers and
 * passes them, with the InboxModule instance, to the module's provideMailDataRepository method.
 * The constructor and create only store the providers, and nothing is resolved until get runs.
 * Each get call therefore resolves every dependency again and asks the module for a new result,
 * unless the providers themselves reuse instances. This class keeps no instance between calls, so
 * the FragmentScope named in its metadata is not applied by this code.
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
import de.elnonix.mail.provider.MailDataRepository;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.sync.handlers.MailActionWorker;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.viewmodel.InboxInternalUpdateObserver;
import de.elnonix.mail.viewmodel.LoadMoreViewModel;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class InboxModule_ProvideMailDataRepositoryFactory implements Factory<MailDataRepository> {
  /**
   * Module whose instance method does the actual construction; get and the static method both call
   * through it.
   */
  private final InboxModule module;

  private final Provider<Context> applicationContextProvider;

  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<LoadMoreViewModel> loadMoreViewModelProvider;

  /**
   * The outer type is javax.inject.Provider and the inner one is the app's own
   * de.elnonix.mail.content.Provider, so the module receives the app-level provider object itself,
   * not a resolved SelectedEmailAddress; the full package name is needed because both types are
   * called Provider.
   */
  private final Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider;

  private final Provider<AdRepository> adRepositoryProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<MailActionWorker> mailActionWorkerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<InboxInternalUpdateObserver> updateObserverProvider;

  /**
   * Only stores references, so none of the providers has to be usable yet when this runs.
   */
  public InboxModule_ProvideMailDataRepositoryFactory(InboxModule module,
      Provider<Context> applicationContextProvider,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<LoadMoreViewModel> loadMoreViewModelProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider,
      Provider<AdRepository> adRepositoryProvider, Provider<ApiClient> apiClientProvider,
      Provider<MailActionWorker> mailActionWorkerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<InboxInternalUpdateObserver> updateObserverProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.loadMoreViewModelProvider = loadMoreViewModelProvider;
    this.selectedEmailAddressProvider = selectedEmailAddressProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.apiClientProvider = apiClientProvider;
    this.mailActionWorkerProvider = mailActionWorkerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.updateObserverProvider = updateObserverProvider;
  }

  @Override
  public MailDataRepository get() {
    // Java evaluates arguments left to right, so the nine get calls run in parameter order,
    // context first and update observer last; a provider that throws stops the rest and the module
    // is never called.
    return provideMailDataRepository(module, applicationContextProvider.get(), mailDatabaseProvider.get(), loadMoreViewModelProvider.get(), selectedEmailAddressProvider.get(), adRepositoryProvider.get(), apiClientProvider.get(), mailActionWorkerProvider.get(), errorHandlerProvider.get(), updateObserverProvider.get());
  }

  public static InboxModule_ProvideMailDataRepositoryFactory create(InboxModule module,
      Provider<Context> applicationContextProvider,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<LoadMoreViewModel> loadMoreViewModelProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider,
      Provider<AdRepository> adRepositoryProvider, Provider<ApiClient> apiClientProvider,
      Provider<MailActionWorker> mailActionWorkerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<InboxInternalUpdateObserver> updateObserverProvider) {
    return new InboxModule_ProvideMailDataRepositoryFactory(module, applicationContextProvider, mailDatabaseProvider, loadMoreViewModelProvider, selectedEmailAddressProvider, adRepositoryProvider, apiClientProvider, mailActionWorkerProvider, errorHandlerProvider, updateObserverProvider);
  }

  /**
   * Same result as get, but from values the caller has already resolved; checkNotNullFromProvides
   * throws NullPointerException when the module returns null, so no caller ever receives a null
   * repository.
   */
  public static MailDataRepository provideMailDataRepository(InboxModule instance,
      Context applicationContext, MailDatabase mailDatabase, LoadMoreViewModel loadMoreViewModel,
      de.elnonix.mail.content.Provider<SelectedEmailAddress> selectedEmailAddress, AdRepository adRepository,
      ApiClient apiClient, MailActionWorker mailActionWorker, ErrorHandler errorHandler,
      InboxInternalUpdateObserver updateObserver) {
    return Preconditions.checkNotNullFromProvides(instance.provideMailDataRepository(applicationContext, mailDatabase, loadMoreViewModel, selectedEmailAddress, adRepository, apiClient, mailActionWorker, errorHandler, updateObserver));
  }
}
