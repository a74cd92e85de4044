/*
 * Dagger factory for DeleteOutboxMailTextResourceProvider. get() resolves a Context and calls the
 * module method, which reads the singular and plural moved-to-drafts messages from it.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.ui.repository.DeleteOutboxMailTextResourceProvider;

import javax.inject.Provider;

/**
 * The empty metadata marks the binding as unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvidesDeleteOutboxMailTextResourceProviderFactory implements Factory<DeleteOutboxMailTextResourceProvider> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesDeleteOutboxMailTextResourceProviderFactory(
      RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeleteOutboxMailTextResourceProvider get() {
    // Nothing is cached, so each call reads the strings again through a new provider object.
    return providesDeleteOutboxMailTextResourceProvider(module, contextProvider.get());
  }

  public static RepositoryModule_ProvidesDeleteOutboxMailTextResourceProviderFactory create(
      RepositoryModule module, Provider<Context> contextProvider) {
    // Only stores the providers; the Context is not touched until get() is called.
    return new RepositoryModule_ProvidesDeleteOutboxMailTextResourceProviderFactory(module, contextProvider);
  }

  public static DeleteOutboxMailTextResourceProvider providesDeleteOutboxMailTextResourceProvider(
      RepositoryModule instance, Context context) {
    // A null result from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesDeleteOutboxMailTextResourceProvider(context));
  }
}
