/*
 * Dagger factory for BlockMailTextResourceProvider. Each get() takes a Context from its provider
 * and calls RepositoryModule.providesBlockMailTextResourceProvider, which passes the Context
 * straight to the provider's constructor.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.ui.repository.BlockMailTextResourceProvider;

import javax.inject.Provider;

/**
 * The empty metadata marks the binding as unscoped and unqualified, so every get() produces a new
 * instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvidesBlockMailTextResourceProviderFactory implements Factory<BlockMailTextResourceProvider> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesBlockMailTextResourceProviderFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BlockMailTextResourceProvider get() {
    // The Context is resolved when get() runs, not when the factory is created.
    return providesBlockMailTextResourceProvider(module, contextProvider.get());
  }

  public static RepositoryModule_ProvidesBlockMailTextResourceProviderFactory create(
      RepositoryModule module, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvidesBlockMailTextResourceProviderFactory(module, contextProvider);
  }

  public static BlockMailTextResourceProvider providesBlockMailTextResourceProvider(
      RepositoryModule instance, Context context) {
    // A null result from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesBlockMailTextResourceProvider(context));
  }
}
