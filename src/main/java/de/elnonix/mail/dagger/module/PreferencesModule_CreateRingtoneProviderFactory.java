/*
 * Builds a RingtoneProvider for Dagger by resolving a Context and the default SharedPreferences
 * and passing both to PreferencesModule. get() delegates to the static helper, which rejects a
 * null result. The metadata records singleton scope and the @PreferencesDefault qualifier, though
 * the factory creates a new provider on each get().
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.RingtoneProvider;

import javax.inject.Provider;

/**
 * The qualifier applies to the SharedPreferences input only; Context is unqualified.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.PreferencesDefault")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesModule_CreateRingtoneProviderFactory implements Factory<RingtoneProvider> {
  // Receives every createRingtoneProvider call.
  private final PreferencesModule module;

  // Resolved on each get().
  private final Provider<Context> contextProvider;

  // Must yield the default preferences; another store of the same type would still compile.
  private final Provider<SharedPreferences> defaultPreferencesProvider;

  public PreferencesModule_CreateRingtoneProviderFactory(PreferencesModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> defaultPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.defaultPreferencesProvider = defaultPreferencesProvider;
  }

  // Resolves Context before preferences, then delegates.
  @Override
  public RingtoneProvider get() {
    return createRingtoneProvider(module, contextProvider.get(), defaultPreferencesProvider.get());
  }

  // Static entry point equivalent to the public constructor.
  public static PreferencesModule_CreateRingtoneProviderFactory create(PreferencesModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> defaultPreferencesProvider) {
    return new PreferencesModule_CreateRingtoneProviderFactory(module, contextProvider, defaultPreferencesProvider);
  }

  // Null from the module throws NullPointerException.
  public static RingtoneProvider createRingtoneProvider(PreferencesModule instance, Context context,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.createRingtoneProvider(context, preferences));
  }
}
