/*
 * Supplies the ContentUriProvider by calling the module's no-argument providesContentUriProvider
 * on every get(), throwing NullPointerException if it returns null.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.provider.ContentUriProvider;

/**
 * Singleton scope is metadata only. No instance is kept here, so repeated get() calls invoke the
 * module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvidesContentUriProviderFactory implements Factory<ContentUriProvider> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesContentUriProviderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ContentUriProvider get() {
    return providesContentUriProvider(module);
  }

  public static ApplicationModule_ProvidesContentUriProviderFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesContentUriProviderFactory(module);
  }

  public static ContentUriProvider providesContentUriProvider(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesContentUriProvider());
  }
}
