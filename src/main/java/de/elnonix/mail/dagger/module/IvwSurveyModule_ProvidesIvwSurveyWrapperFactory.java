/*
 * Supplies an IvwSurveyWrapper to Dagger. get() fetches an IVWSettingsProvider from its provider,
 * then the static providesIvwSurveyWrapper passes it to IvwSurveyModule.providesIvwSurveyWrapper
 * and turns a null result into a NullPointerException.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.IVWSettingsProvider;
import de.elnonix.mail.tracking.IvwSurveyWrapper;

import javax.inject.Provider;

/**
 * No scope is recorded, which matches the unscoped provider method, so each get() builds a new
 * wrapper.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IvwSurveyModule_ProvidesIvwSurveyWrapperFactory implements Factory<IvwSurveyWrapper> {
  private final IvwSurveyModule module;

  // Queried once per get(). Whether the settings object is shared between wrappers depends on that
  // binding's own scope.
  private final Provider<IVWSettingsProvider> ivwSettingsProviderProvider;

  public IvwSurveyModule_ProvidesIvwSurveyWrapperFactory(IvwSurveyModule module,
      Provider<IVWSettingsProvider> ivwSettingsProviderProvider) {
    this.module = module;
    this.ivwSettingsProviderProvider = ivwSettingsProviderProvider;
  }

  @Override
  public IvwSurveyWrapper get() {
    return providesIvwSurveyWrapper(module, ivwSettingsProviderProvider.get());
  }

  public static IvwSurveyModule_ProvidesIvwSurveyWrapperFactory create(IvwSurveyModule module,
      Provider<IVWSettingsProvider> ivwSettingsProviderProvider) {
    return new IvwSurveyModule_ProvidesIvwSurveyWrapperFactory(module, ivwSettingsProviderProvider);
  }

  // Lets code that already holds the settings build a wrapper without a factory instance.
  public static IvwSurveyWrapper providesIvwSurveyWrapper(IvwSurveyModule instance,
      IVWSettingsProvider ivwSettingsProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesIvwSurveyWrapper(ivwSettingsProvider));
  }
}
