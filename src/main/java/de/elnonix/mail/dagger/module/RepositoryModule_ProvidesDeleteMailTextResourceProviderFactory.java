/*
 * Dagger factory for DeleteMailTextResourceProvider. get() resolves a Context and calls the module
 * method, which reads the singular and plural deletion messages from it and builds the provider.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.ui.repository.DeleteMailTextResourceProvider;

import javax.inject.Provider;

/**
 * No scope or qualifier is recorded, so nothing produced here is cached.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvidesDeleteMailTextResourceProviderFactory implements Factory<DeleteMailTextResourceProvider> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesDeleteMailTextResourceProviderFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeleteMailTextResourceProvider get() {
    // The Context comes from its provider at call time, and each call yields a new instance.
    return providesDeleteMailTextResourceProvider(module, contextProvider.get());
  }

  public static RepositoryModule_ProvidesDeleteMailTextResourceProviderFactory create(
      RepositoryModule module, Provider<Context> contextProvider) {
    // Only stores the providers; the Context is not touched until get() is called.
    return new RepositoryModule_ProvidesDeleteMailTextResourceProviderFactory(module, contextProvider);
  }

  public static DeleteMailTextResourceProvider providesDeleteMailTextResourceProvider(
      RepositoryModule instance, Context context) {
    // Rejects a null module result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesDeleteMailTextResourceProvider(context));
  }
}
