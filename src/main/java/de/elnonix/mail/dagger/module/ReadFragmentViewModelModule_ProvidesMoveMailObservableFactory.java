/*
 * Builds a MoveMailObservable from a MailRepository, a PendingMailActionRepository, a
 * ContentUriProvider and an app-specific provider of the SelectedEmailAddress. get() resolves each
 * javax.inject handle, then providesMoveMailObservable calls ReadFragmentViewModelModule and
 * enforces a non-null result. The fourth dependency reaches the module as a provider object, not
 * as an already resolved SelectedEmailAddress.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.commands.MoveMailObservable;
import de.elnonix.mail.provider.ContentUriProvider;
import de.elnonix.mail.repository.MailRepository;
import de.elnonix.mail.repository.PendingMailActionRepository;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ReadFragmentViewModelModule_ProvidesMoveMailObservableFactory implements Factory<MoveMailObservable> {
  private final ReadFragmentViewModelModule module;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<PendingMailActionRepository> pendingMailActionRepositoryProvider;

  private final Provider<ContentUriProvider> contentUriProvider;

  /**
   * Two different Provider types meet here. The outer javax.inject.Provider is the injection
   * handle. The inner de.elnonix.mail.content.Provider<SelectedEmailAddress> is itself the value
   * handed to the module. The inner type stays fully qualified because importing both would clash.
   */
  private final Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider;

  public ReadFragmentViewModelModule_ProvidesMoveMailObservableFactory(
      ReadFragmentViewModelModule module, Provider<MailRepository> mailRepositoryProvider,
      Provider<PendingMailActionRepository> pendingMailActionRepositoryProvider,
      Provider<ContentUriProvider> contentUriProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider) {
    this.module = module;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.pendingMailActionRepositoryProvider = pendingMailActionRepositoryProvider;
    this.contentUriProvider = contentUriProvider;
    this.selectedEmailAddressProvider = selectedEmailAddressProvider;
  }

  @Override
  public MoveMailObservable get() {
    // selectedEmailAddressProvider.get() returns the inner de.elnonix.mail.content.Provider, not a
    // SelectedEmailAddress; this factory never unwraps it.
    return providesMoveMailObservable(module, mailRepositoryProvider.get(), pendingMailActionRepositoryProvider.get(), contentUriProvider.get(), selectedEmailAddressProvider.get());
  }

  public static ReadFragmentViewModelModule_ProvidesMoveMailObservableFactory create(
      ReadFragmentViewModelModule module, Provider<MailRepository> mailRepositoryProvider,
      Provider<PendingMailActionRepository> pendingMailActionRepositoryProvider,
      Provider<ContentUriProvider> contentUriProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider) {
    // Same result as calling the constructor with these arguments in the same order.
    return new ReadFragmentViewModelModule_ProvidesMoveMailObservableFactory(module, mailRepositoryProvider, pendingMailActionRepositoryProvider, contentUriProvider, selectedEmailAddressProvider);
  }

  /**
   * Static entry point usable without a factory instance; it takes already resolved values rather
   * than providers.
   */
  public static MoveMailObservable providesMoveMailObservable(ReadFragmentViewModelModule instance,
      MailRepository mailRepository, PendingMailActionRepository pendingMailActionRepository,
      ContentUriProvider contentUriProvider,
      de.elnonix.mail.content.Provider<SelectedEmailAddress> selectedEmailAddressProvider) {
    // A null from the module becomes a NullPointerException here rather than a null
    // MoveMailObservable downstream.
    return Preconditions.checkNotNullFromProvides(instance.providesMoveMailObservable(mailRepository, pendingMailActionRepository, contentUriProvider, selectedEmailAddressProvider));
  }
}
