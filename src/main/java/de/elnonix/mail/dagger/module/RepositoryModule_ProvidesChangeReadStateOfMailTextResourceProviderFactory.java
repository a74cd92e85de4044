/*
 * Dagger factory for ChangeReadStateOfMailTextResourceProvider. Each get() resolves a Context and
 * passes it to the module method, which reads the four read/unread strings from that Context's
 * resources at that moment.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.ui.repository.ChangeReadStateOfMailTextResourceProvider;

import javax.inject.Provider;

/**
 * The empty metadata marks the binding as unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvidesChangeReadStateOfMailTextResourceProviderFactory implements Factory<ChangeReadStateOfMailTextResourceProvider> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesChangeReadStateOfMailTextResourceProviderFactory(
      RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChangeReadStateOfMailTextResourceProvider get() {
    // Every call builds a new provider object whose strings are resolved again.
    return providesChangeReadStateOfMailTextResourceProvider(module, contextProvider.get());
  }

  public static RepositoryModule_ProvidesChangeReadStateOfMailTextResourceProviderFactory create(
      RepositoryModule module, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvidesChangeReadStateOfMailTextResourceProviderFactory(module, contextProvider);
  }

  public static ChangeReadStateOfMailTextResourceProvider providesChangeReadStateOfMailTextResourceProvider(
      RepositoryModule instance, Context context) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesChangeReadStateOfMailTextResourceProvider(context));
  }
}
