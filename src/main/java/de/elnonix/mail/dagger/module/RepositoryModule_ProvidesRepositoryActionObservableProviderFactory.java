/*
 * Builds a RepositoryActionObservableProvider from ten inputs: the mail and pending-action
 * repositories, a ContentUriProvider, the selected-address provider object, five text-resource
 * providers (delete, move, read state, block, outbox delete) and the blacklist API call. Each
 * input is held as a javax.inject.Provider and resolved only in get(). get() pulls all ten in
 * declaration order and hands them to the static providesRepositoryActionObservableProvider. That
 * method forwards them unchanged to RepositoryModule and throws if the module returns null. The
 * result is the input type of RepositoryModule_ProvidesRepositoryActionFactory in this package.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.ObservableAddToBlacklistApiCall;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.provider.ContentUriProvider;
import de.elnonix.mail.repository.MailRepository;
import de.elnonix.mail.repository.PendingMailActionRepository;
import de.elnonix.mail.repository.RepositoryActionObservableProvider;
import de.elnonix.mail.ui.repository.BlockMailTextResourceProvider;
import de.elnonix.mail.ui.repository.ChangeReadStateOfMailTextResourceProvider;
import de.elnonix.mail.ui.repository.DeleteMailTextResourceProvider;
import de.elnonix.mail.ui.repository.DeleteOutboxMailTextResourceProvider;
import de.elnonix.mail.ui.repository.MoveMailTextResourceProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvidesRepositoryActionObservableProviderFactory implements Factory<RepositoryActionObservableProvider> {
  // The module whose providesRepositoryActionObservableProvider method does the construction. It
  // is held so every get() uses the same module instance.
  private final RepositoryModule module;

  // The dependency providers are written as javax.inject.Provider. The imported simple name
  // Provider refers to de.elnonix.mail.content.Provider, the type of the selected-address
  // dependency.
  private final javax.inject.Provider<MailRepository> mailRepositoryProvider;

  // Yields a PendingMailActionRepository, the type that
  // RepositoryModule_ProvidesPendingMailActionRepositoryFactory in this package returns.
  private final javax.inject.Provider<PendingMailActionRepository> pendingMailActionRepositoryProvider;

  // Despite its name, this field is a javax.inject.Provider of a ContentUriProvider, and get()
  // unwraps it to the ContentUriProvider itself.
  private final javax.inject.Provider<ContentUriProvider> contentUriProvider;

  // The injected value is a de.elnonix.mail.content.Provider<SelectedEmailAddress> object, not a
  // SelectedEmailAddress. That object is what gets passed on to the module.
  private final javax.inject.Provider<Provider<SelectedEmailAddress>> selectedEmailAddressProvider;

  // The delete, move, read-state, block and outbox-delete text-resource providers are each held
  // separately and passed to the module in this same order.
  private final javax.inject.Provider<DeleteMailTextResourceProvider> deleteMailTextResourceProvider;

  // Yields the same type that RepositoryModule_ProvidesMoveMailTextResourceProviderFactory
  // returns.
  private final javax.inject.Provider<MoveMailTextResourceProvider> moveMailTextResourceProvider;

  private final javax.inject.Provider<ChangeReadStateOfMailTextResourceProvider> changeReadStateOfMailTextResourceProvider;

  // The String type argument is part of the dependency's type, so it must match the binding that
  // feeds it, such as the one RepositoryModule_ProvidesObservableAddToBlacklistApiCallFactory
  // returns.
  private final javax.inject.Provider<ObservableAddToBlacklistApiCall<String>> observableAddToBlacklistApiCallProvider;

  private final javax.inject.Provider<BlockMailTextResourceProvider> blockMailTextResourceProvider;

  // This is the last of the ten dependencies, and it is also the last argument in both get() and
  // the module call.
  private final javax.inject.Provider<DeleteOutboxMailTextResourceProvider> deleteOutboxMailTextResourceProvider;

  // The constructor only stores references and calls no provider, so construction has no effect on
  // the dependencies.
  public RepositoryModule_ProvidesRepositoryActionObservableProviderFactory(RepositoryModule module,
      javax.inject.Provider<MailRepository> mailRepositoryProvider,
      javax.inject.Provider<PendingMailActionRepository> pendingMailActionRepositoryProvider,
      javax.inject.Provider<ContentUriProvider> contentUriProvider,
      javax.inject.Provider<Provider<SelectedEmailAddress>> selectedEmailAddressProvider,
      javax.inject.Provider<DeleteMailTextResourceProvider> deleteMailTextResourceProvider,
      javax.inject.Provider<MoveMailTextResourceProvider> moveMailTextResourceProvider,
      javax.inject.Provider<ChangeReadStateOfMailTextResourceProvider> changeReadStateOfMailTextResourceProvider,
      javax.inject.Provider<ObservableAddToBlacklistApiCall<String>> observableAddToBlacklistApiCallProvider,
      javax.inject.Provider<BlockMailTextResourceProvider> blockMailTextResourceProvider,
      javax.inject.Provider<DeleteOutboxMailTextResourceProvider> deleteOutboxMailTextResourceProvider) {
    this.module = module;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.pendingMailActionRepositoryProvider = pendingMailActionRepositoryProvider;
    this.contentUriProvider = contentUriProvider;
    this.selectedEmailAddressProvider = selectedEmailAddressProvider;
    this.deleteMailTextResourceProvider = deleteMailTextResourceProvider;
    this.moveMailTextResourceProvider = moveMailTextResourceProvider;
    this.changeReadStateOfMailTextResourceProvider = changeReadStateOfMailTextResourceProvider;
    this.observableAddToBlacklistApiCallProvider = observableAddToBlacklistApiCallProvider;
    this.blockMailTextResourceProvider = blockMailTextResourceProvider;
    this.deleteOutboxMailTextResourceProvider = deleteOutboxMailTextResourceProvider;
  }

  @Override
  public RepositoryActionObservableProvider get() {
    // Java evaluates the ten get() calls left to right, in field order, before the module method
    // runs. If any provider throws, the module is never called and nothing is built.
    return providesRepositoryActionObservableProvider(module, mailRepositoryProvider.get(), pendingMailActionRepositoryProvider.get(), contentUriProvider.get(), selectedEmailAddressProvider.get(), deleteMailTextResourceProvider.get(), moveMailTextResourceProvider.get(), changeReadStateOfMailTextResourceProvider.get(), observableAddToBlacklistApiCallProvider.get(), blockMailTextResourceProvider.get(), deleteOutboxMailTextResourceProvider.get());
  }

  // A static entry point with the same parameter order as the constructor; it adds nothing beyond
  // the allocation.
  public static RepositoryModule_ProvidesRepositoryActionObservableProviderFactory create(
      RepositoryModule module,
      javax.inject.Provider<MailRepository> mailRepositoryProvider,
      javax.inject.Provider<PendingMailActionRepository> pendingMailActionRepositoryProvider,
      javax.inject.Provider<ContentUriProvider> contentUriProvider,
      javax.inject.Provider<Provider<SelectedEmailAddress>> selectedEmailAddressProvider,
      javax.inject.Provider<DeleteMailTextResourceProvider> deleteMailTextResourceProvider,
      javax.inject.Provider<MoveMailTextResourceProvider> moveMailTextResourceProvider,
      javax.inject.Provider<ChangeReadStateOfMailTextResourceProvider> changeReadStateOfMailTextResourceProvider,
      javax.inject.Provider<ObservableAddToBlacklistApiCall<String>> observableAddToBlacklistApiCallProvider,
      javax.inject.Provider<BlockMailTextResourceProvider> blockMailTextResourceProvider,
      javax.inject.Provider<DeleteOutboxMailTextResourceProvider> deleteOutboxMailTextResourceProvider) {
    return new RepositoryModule_ProvidesRepositoryActionObservableProviderFactory(module, mailRepositoryProvider, pendingMailActionRepositoryProvider, contentUriProvider, selectedEmailAddressProvider, deleteMailTextResourceProvider, moveMailTextResourceProvider, changeReadStateOfMailTextResourceProvider, observableAddToBlacklistApiCallProvider, blockMailTextResourceProvider, deleteOutboxMailTextResourceProvider);
  }

  // Can be called directly with values already resolved, skipping the javax providers. The
  // parameters arrive in the order the module method takes them, so each value is forwarded one to
  // one.
  public static RepositoryActionObservableProvider providesRepositoryActionObservableProvider(
      RepositoryModule instance,
      MailRepository mailRepository, PendingMailActionRepository pendingMailActionRepository,
      ContentUriProvider contentUriProvider,
      Provider<SelectedEmailAddress> selectedEmailAddressProvider,
      DeleteMailTextResourceProvider deleteMailTextResourceProvider,
      MoveMailTextResourceProvider moveMailTextResourceProvider,
      ChangeReadStateOfMailTextResourceProvider changeReadStateOfMailTextResourceProvider,
      ObservableAddToBlacklistApiCall<String> observableAddToBlacklistApiCall,
      BlockMailTextResourceProvider blockMailTextResourceProvider,
      DeleteOutboxMailTextResourceProvider deleteOutboxMailTextResourceProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // RepositoryActionObservableProvider returned from here is never null.
    return Preconditions.checkNotNullFromProvides(instance.providesRepositoryActionObservableProvider(mailRepository, pendingMailActionRepository, contentUriProvider, selectedEmailAddressProvider, deleteMailTextResourceProvider, moveMailTextResourceProvider, changeReadStateOfMailTextResourceProvider, observableAddToBlacklistApiCall, blockMailTextResourceProvider, deleteOutboxMailTextResourceProvider));
  }
}
