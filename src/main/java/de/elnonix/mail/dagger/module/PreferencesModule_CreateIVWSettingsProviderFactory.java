/*
 * Builds an IVWSettingsProvider for Dagger by resolving the default SharedPreferences and passing
 * them to PreferencesModule. get() delegates to the static helper, which rejects null. The
 * metadata records a singleton scope and a @PreferencesDefault dependency, but the factory itself
 * keeps no instance, so each get() builds a new provider.
 */
package de.elnonix.mail.dagger.module;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.IVWSettingsProvider;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.PreferencesDefault")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesModule_CreateIVWSettingsProviderFactory implements Factory<IVWSettingsProvider> {
  // Receives every createIVWSettingsProvider call.
  private final PreferencesModule module;

  // Must be the default preferences provider; a provider of another store would compile.
  private final Provider<SharedPreferences> defaultPreferencesProvider;

  public PreferencesModule_CreateIVWSettingsProviderFactory(PreferencesModule module,
      Provider<SharedPreferences> defaultPreferencesProvider) {
    this.module = module;
    this.defaultPreferencesProvider = defaultPreferencesProvider;
  }

  // Resolves the preferences and builds a new settings provider on each call.
  @Override
  public IVWSettingsProvider get() {
    return createIVWSettingsProvider(module, defaultPreferencesProvider.get());
  }

  // Static entry point equivalent to the public constructor.
  public static PreferencesModule_CreateIVWSettingsProviderFactory create(
      PreferencesModule module, Provider<SharedPreferences> defaultPreferencesProvider) {
    return new PreferencesModule_CreateIVWSettingsProviderFactory(module, defaultPreferencesProvider);
  }

  // Throws NullPointerException if the module returns null.
  public static IVWSettingsProvider createIVWSettingsProvider(PreferencesModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.createIVWSettingsProvider(preferences));
  }
}
