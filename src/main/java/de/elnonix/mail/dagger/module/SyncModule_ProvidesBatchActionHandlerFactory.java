/*
 * Factory behind SyncModule.providesBatchActionHandler, with singleton scope metadata and no
 * qualifiers. It stores the module plus one javax.inject.Provider per dependency, and on each
 * get() it resolves all six dependencies before letting the module construct the handler. The
 * factory itself does not cache, and the module creates a new MailBatchActionHandler on every
 * call. Any single-instance guarantee therefore depends on how the component wraps this factory.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.sync.handlers.BatchActionHandler;
import de.elnonix.mail.sync.handlers.DeleteMailHandler;
import de.elnonix.mail.sync.handlers.NotificationHandler;
import de.elnonix.mail.ui.common.errors.ErrorHandler;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@ScopeMetadata("javax.inject.Singleton")
public final class SyncModule_ProvidesBatchActionHandlerFactory implements Factory<BatchActionHandler> {
  private final SyncModule module;

  // The provider fields mirror the module parameters one to one, in the same order get() resolves
  // them.
  private final Provider<MailDatabase> dbProvider;

  private final Provider<MailPreferences> mailPreferencesProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<DeleteMailHandler> deleteMailHandlerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<NotificationHandler> notificationHandlerProvider;

  public SyncModule_ProvidesBatchActionHandlerFactory(SyncModule module,
      Provider<MailDatabase> dbProvider, Provider<MailPreferences> mailPreferencesProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<DeleteMailHandler> deleteMailHandlerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<NotificationHandler> notificationHandlerProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.mailPreferencesProvider = mailPreferencesProvider;
    this.apiClientProvider = apiClientProvider;
    this.deleteMailHandlerProvider = deleteMailHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.notificationHandlerProvider = notificationHandlerProvider;
  }

  @Override
  public BatchActionHandler get() {
    // Arguments evaluate left to right, so the database, preferences, API client, delete handler,
    // error handler and notification handler are resolved in that order. An exception from any
    // provider aborts before the later providers run and before the module is called.
    return providesBatchActionHandler(module, dbProvider.get(), mailPreferencesProvider.get(), apiClientProvider.get(), deleteMailHandlerProvider.get(), errorHandlerProvider.get(), notificationHandlerProvider.get());
  }

  public static SyncModule_ProvidesBatchActionHandlerFactory create(SyncModule module,
      Provider<MailDatabase> dbProvider, Provider<MailPreferences> mailPreferencesProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<DeleteMailHandler> deleteMailHandlerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<NotificationHandler> notificationHandlerProvider) {
    return new SyncModule_ProvidesBatchActionHandlerFactory(module, dbProvider, mailPreferencesProvider, apiClientProvider, deleteMailHandlerProvider, errorHandlerProvider, notificationHandlerProvider);
  }

  public static BatchActionHandler providesBatchActionHandler(SyncModule instance,
      MailDatabase database, MailPreferences preferences, ApiClient apiClient,
      DeleteMailHandler deleteMailHandler, ErrorHandler errorHandler,
      NotificationHandler notificationHandler) {
    // The result is typed as the BatchActionHandler interface, and the null check guards the
    // module's return before it reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.providesBatchActionHandler(database, preferences, apiClient, deleteMailHandler, errorHandler, notificationHandler));
  }
}
