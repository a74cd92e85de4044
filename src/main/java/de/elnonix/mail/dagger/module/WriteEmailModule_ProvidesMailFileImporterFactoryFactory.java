/*
 * Makes the MailFileImporterFactory available for injection. get resolves the Context provider and
 * hands the value, with the held WriteEmailModule, to the static method. That method calls the
 * module's providesMailFileImporterFactory and rejects a null result.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.importers.MailFileImporterFactory;

import javax.inject.Provider;

/**
 * The annotation records FragmentScope as metadata only. This class does no caching, and each get
 * calls the module method again, which in WriteEmailModule creates a new MailFileImporterFactory.
 */
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class WriteEmailModule_ProvidesMailFileImporterFactoryFactory implements Factory<MailFileImporterFactory> {
  private final WriteEmailModule module;

  private final Provider<Context> contextProvider;

  public WriteEmailModule_ProvidesMailFileImporterFactoryFactory(WriteEmailModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MailFileImporterFactory get() {
    return providesMailFileImporterFactory(module, contextProvider.get());
  }

  public static WriteEmailModule_ProvidesMailFileImporterFactoryFactory create(
      WriteEmailModule module, Provider<Context> contextProvider) {
    return new WriteEmailModule_ProvidesMailFileImporterFactoryFactory(module, contextProvider);
  }

  public static MailFileImporterFactory providesMailFileImporterFactory(WriteEmailModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesMailFileImporterFactory(context));
  }
}
