/*
 * Dagger factory for MailActionWorker. On each get() it resolves six dependencies and passes them
 * to RepositoryModule.providesMailActionWorker, which builds the worker. The six are the action
 * worker, the batch handler, the error handler, the notification handler and both repositories.
 * The static helper forwards to the module and turns a null result into a NullPointerException.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.repository.MailRepository;
import de.elnonix.mail.repository.PendingMailActionRepository;
import de.elnonix.mail.sync.handlers.ActionWorker;
import de.elnonix.mail.sync.handlers.BatchActionHandler;
import de.elnonix.mail.sync.handlers.MailActionWorker;
import de.elnonix.mail.sync.handlers.NotificationHandler;
import de.elnonix.mail.ui.common.errors.ErrorHandler;

import javax.inject.Provider;

/**
 * The empty metadata marks the binding as unscoped, so each get() yields a new MailActionWorker
 * and resolves every dependency again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvidesMailActionWorkerFactory implements Factory<MailActionWorker> {
  private final RepositoryModule module;

  private final Provider<ActionWorker> actionWorkerProvider;

  private final Provider<BatchActionHandler> batchActionHandlerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<NotificationHandler> notificationHandlerProvider;

  /**
   * The fields follow the module method's parameter order, with the pending-action repository
   * before the mail repository. That is the reverse of the order in which the MailActionWorker
   * constructor receives them.
   */
  private final Provider<PendingMailActionRepository> pendingMailActionRepositoryProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  public RepositoryModule_ProvidesMailActionWorkerFactory(RepositoryModule module,
      Provider<ActionWorker> actionWorkerProvider,
      Provider<BatchActionHandler> batchActionHandlerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<NotificationHandler> notificationHandlerProvider,
      Provider<PendingMailActionRepository> pendingMailActionRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider) {
    this.module = module;
    this.actionWorkerProvider = actionWorkerProvider;
    this.batchActionHandlerProvider = batchActionHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.notificationHandlerProvider = notificationHandlerProvider;
    this.pendingMailActionRepositoryProvider = pendingMailActionRepositoryProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
  }

  @Override
  public MailActionWorker get() {
    // Resolution runs left to right in that parameter order, and an exception from any provider
    // stops the call before the module method runs.
    return providesMailActionWorker(module, actionWorkerProvider.get(), batchActionHandlerProvider.get(), errorHandlerProvider.get(), notificationHandlerProvider.get(), pendingMailActionRepositoryProvider.get(), mailRepositoryProvider.get());
  }

  public static RepositoryModule_ProvidesMailActionWorkerFactory create(RepositoryModule module,
      Provider<ActionWorker> actionWorkerProvider,
      Provider<BatchActionHandler> batchActionHandlerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<NotificationHandler> notificationHandlerProvider,
      Provider<PendingMailActionRepository> pendingMailActionRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    return new RepositoryModule_ProvidesMailActionWorkerFactory(module, actionWorkerProvider, batchActionHandlerProvider, errorHandlerProvider, notificationHandlerProvider, pendingMailActionRepositoryProvider, mailRepositoryProvider);
  }

  public static MailActionWorker providesMailActionWorker(RepositoryModule instance,
      ActionWorker actionWorker, BatchActionHandler batchActionHandler,
      ErrorHandler errorHandler, NotificationHandler notificationHandler,
      PendingMailActionRepository pendingMailActionRepository,
      MailRepository mailRepository) {
    // The argument order mirrors RepositoryModule.providesMailActionWorker, and the module swaps
    // the two repositories when it calls the constructor.
    return Preconditions.checkNotNullFromProvides(instance.providesMailActionWorker(actionWorker, batchActionHandler, errorHandler, notificationHandler, pendingMailActionRepository, mailRepository));
  }
}
