/*
 * Turns a RepositoryActionObservableProvider into a RepositoryAction through
 * RepositoryModule.providesRepositoryAction. The type it consumes is the one
 * RepositoryModule_ProvidesRepositoryActionObservableProviderFactory in this package returns, so
 * it sits at the end of that chain. get() resolves that dependency and passes it, with the module,
 * to the static method, which rejects a null result.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.repository.RepositoryAction;
import de.elnonix.mail.repository.RepositoryActionObservableProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvidesRepositoryActionFactory implements Factory<RepositoryAction> {
  private final RepositoryModule module;

  // This field is a javax.inject.Provider that yields the RepositoryActionObservableProvider, not
  // that object itself.
  private final Provider<RepositoryActionObservableProvider> repositoryActionObservableProvider;

  public RepositoryModule_ProvidesRepositoryActionFactory(RepositoryModule module,
      Provider<RepositoryActionObservableProvider> repositoryActionObservableProvider) {
    this.module = module;
    this.repositoryActionObservableProvider = repositoryActionObservableProvider;
  }

  @Override
  public RepositoryAction get() {
    // The dependency is resolved lazily on each call, so creating the factory never calls the
    // provider.
    return providesRepositoryAction(module, repositoryActionObservableProvider.get());
  }

  public static RepositoryModule_ProvidesRepositoryActionFactory create(RepositoryModule module,
      Provider<RepositoryActionObservableProvider> repositoryActionObservableProvider) {
    return new RepositoryModule_ProvidesRepositoryActionFactory(module, repositoryActionObservableProvider);
  }

  public static RepositoryAction providesRepositoryAction(RepositoryModule instance,
      RepositoryActionObservableProvider repositoryActionObservableProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesRepositoryAction(repositoryActionObservableProvider));
  }
}
