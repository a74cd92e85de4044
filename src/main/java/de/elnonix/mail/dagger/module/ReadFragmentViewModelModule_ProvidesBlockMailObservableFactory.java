/*
 * Creates the BlockMailObservable for the read screen from a MailRepository and the String-typed
 * blacklist API call, by calling the module's providesBlockMailObservable. The inputs stay as
 * providers until get(), so building the factory touches neither the repository nor the API
 * client.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.client.ObservableAddToBlacklistApiCall;
import de.elnonix.mail.commands.BlockMailObservable;
import de.elnonix.mail.repository.MailRepository;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
public final class ReadFragmentViewModelModule_ProvidesBlockMailObservableFactory implements Factory<BlockMailObservable> {
  private final ReadFragmentViewModelModule module;

  private final Provider<MailRepository> repositoryProvider;

  /**
   * The field name differs from the module parameter blacklistApiCall. It carries the module's
   * MailActionRepository binding, typed as ObservableAddToBlacklistApiCall<String>.
   */
  private final Provider<ObservableAddToBlacklistApiCall<String>> remoteRepositoryProvider;

  public ReadFragmentViewModelModule_ProvidesBlockMailObservableFactory(
      ReadFragmentViewModelModule module,
      Provider<MailRepository> repositoryProvider,
      Provider<ObservableAddToBlacklistApiCall<String>> remoteRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public BlockMailObservable get() {
    // The repository is resolved before the blacklist call, and each get() yields a new observable
    // from the module.
    return providesBlockMailObservable(module, repositoryProvider.get(), remoteRepositoryProvider.get());
  }

  public static ReadFragmentViewModelModule_ProvidesBlockMailObservableFactory create(
      ReadFragmentViewModelModule module,
      Provider<MailRepository> repositoryProvider,
      Provider<ObservableAddToBlacklistApiCall<String>> remoteRepositoryProvider) {
    return new ReadFragmentViewModelModule_ProvidesBlockMailObservableFactory(module, repositoryProvider, remoteRepositoryProvider);
  }

  public static BlockMailObservable providesBlockMailObservable(
      ReadFragmentViewModelModule instance,
      MailRepository mailRepository,
      ObservableAddToBlacklistApiCall<String> blacklistApiCall) {
    // A null return from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesBlockMailObservable(mailRepository, blacklistApiCall));
  }
}
