/*
 * Supplies the PendingMailActionHandler binding. The factory stores the SyncModule and four
 * providers, and each get() resolves the context, connection checker, selected-address provider
 * and mail action worker in that order before calling SyncModule.providesPendingMailActionHelper.
 * The static method of the same name makes the module call directly with ready values and rejects
 * a null result.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.sync.handlers.MailActionWorker;
import de.elnonix.mail.sync.handlers.PendingMailActionHandler;
import de.elnonix.mail.utils.ConnectionChecker;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SyncModule_ProvidesPendingMailActionHelperFactory implements Factory<PendingMailActionHandler> {
  private final SyncModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ConnectionChecker> connectionCheckerProvider;

  /**
   * Yields the app's own content Provider of SelectedEmailAddress rather than an address; the
   * handler receives that provider object.
   */
  private final Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider;

  private final Provider<MailActionWorker> mailActionWorkerProvider;

  /**
   * Only assigns fields; every provider lookup is deferred to get().
   */
  public SyncModule_ProvidesPendingMailActionHelperFactory(SyncModule module,
      Provider<Context> contextProvider, Provider<ConnectionChecker> connectionCheckerProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider,
      Provider<MailActionWorker> mailActionWorkerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.connectionCheckerProvider = connectionCheckerProvider;
    this.selectedEmailAddressProvider = selectedEmailAddressProvider;
    this.mailActionWorkerProvider = mailActionWorkerProvider;
  }

  @Override
  public PendingMailActionHandler get() {
    // Nothing is cached here, so every call yields a handler from a fresh module call.
    return providesPendingMailActionHelper(module, contextProvider.get(), connectionCheckerProvider.get(), selectedEmailAddressProvider.get(), mailActionWorkerProvider.get());
  }

  public static SyncModule_ProvidesPendingMailActionHelperFactory create(SyncModule module,
      Provider<Context> contextProvider, Provider<ConnectionChecker> connectionCheckerProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider,
      Provider<MailActionWorker> mailActionWorkerProvider) {
    return new SyncModule_ProvidesPendingMailActionHelperFactory(module, contextProvider, connectionCheckerProvider, selectedEmailAddressProvider, mailActionWorkerProvider);
  }

  public static PendingMailActionHandler providesPendingMailActionHelper(SyncModule instance,
      Context context, ConnectionChecker connectionChecker,
      de.elnonix.mail.content.Provider<SelectedEmailAddress> selectedEmailAddressProvider,
      MailActionWorker mailActionWorker) {
    // Throws NullPointerException when the module method returns null, so get() never hands out a
    // null handler.
    return Preconditions.checkNotNullFromProvides(instance.providesPendingMailActionHelper(context, connectionChecker, selectedEmailAddressProvider, mailActionWorker));
  }
}
