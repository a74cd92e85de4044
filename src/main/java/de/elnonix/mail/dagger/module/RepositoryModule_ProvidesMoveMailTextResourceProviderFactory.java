/*
 * Produces MoveMailTextResourceProvider objects for injection. get() obtains an Android Context
 * from the stored provider and passes it, with the module, to the static
 * providesMoveMailTextResourceProvider. That method calls RepositoryModule and refuses a null
 * result.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.ui.repository.MoveMailTextResourceProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvidesMoveMailTextResourceProviderFactory implements Factory<MoveMailTextResourceProvider> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesMoveMailTextResourceProviderFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MoveMailTextResourceProvider get() {
    // The Context is fetched on every call rather than at construction, so building the factory
    // never touches the Context provider.
    return providesMoveMailTextResourceProvider(module, contextProvider.get());
  }

  public static RepositoryModule_ProvidesMoveMailTextResourceProviderFactory create(
      RepositoryModule module, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvidesMoveMailTextResourceProviderFactory(module, contextProvider);
  }

  public static MoveMailTextResourceProvider providesMoveMailTextResourceProvider(
      RepositoryModule instance, Context context) {
    // Throws a NullPointerException instead of returning null if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesMoveMailTextResourceProvider(context));
  }
}
