/*
 * Dagger factory for ActionWorker. On every call, get() pulls a MailDatabase and an ApiClient from
 * its providers and passes them through the static helper to
 * RepositoryModule.providesActionWorker; the helper throws if the module returns null.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.sync.handlers.ActionWorker;

import javax.inject.Provider;

/**
 * The empty scope and qualifier metadata mark this binding as unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvidesActionWorkerFactory implements Factory<ActionWorker> {
  private final RepositoryModule module;

  private final Provider<MailDatabase> dbProvider;

  private final Provider<ApiClient> apiClientProvider;

  public RepositoryModule_ProvidesActionWorkerFactory(RepositoryModule module,
      Provider<MailDatabase> dbProvider, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ActionWorker get() {
    // No instance is cached here, so each get() builds a new PendingMailActionWorker through the
    // module.
    return providesActionWorker(module, dbProvider.get(), apiClientProvider.get());
  }

  public static RepositoryModule_ProvidesActionWorkerFactory create(RepositoryModule module,
      Provider<MailDatabase> dbProvider, Provider<ApiClient> apiClientProvider) {
    return new RepositoryModule_ProvidesActionWorkerFactory(module, dbProvider, apiClientProvider);
  }

  public static ActionWorker providesActionWorker(RepositoryModule instance, MailDatabase db,
      ApiClient apiClient) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesActionWorker(db, apiClient));
  }
}
