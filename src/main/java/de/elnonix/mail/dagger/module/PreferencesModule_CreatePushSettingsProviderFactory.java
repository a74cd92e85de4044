/*
 * Builds a PushSettingsProvider for Dagger from a PreferencesModule, three SharedPreferences
 * providers and a DndPushHandler provider. get() resolves all four in a fixed order and delegates
 * to the static helper, which calls the module and rejects null. The three store providers share
 * one type, so only their positions tell them apart; the metadata lists their qualifiers in that
 * same order. Singleton scope is recorded as metadata only: the factory itself builds a new
 * provider per get().
 */
package de.elnonix.mail.dagger.module;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.DndPushHandler;
import de.elnonix.mail.content.PushSettingsProvider;

import javax.inject.Provider;

/**
 * Qualifier order matches the constructor parameters: shared, default, persistent.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "de.elnonix.mail.dagger.qualifiers.PreferencesShared",
    "de.elnonix.mail.dagger.qualifiers.PreferencesDefault",
    "de.elnonix.mail.dagger.qualifiers.PersistantPreferences"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesModule_CreatePushSettingsProviderFactory implements Factory<PushSettingsProvider> {
  private final PreferencesModule module;

  // Expected to supply the "mail.pref" store, @PreferencesShared.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // Expected to supply the default preferences, @PreferencesDefault.
  private final Provider<SharedPreferences> defaultPreferencesProvider;

  // Expected to supply the "persistant-mail.pref" store, @PersistantPreferences.
  private final Provider<SharedPreferences> persistantPreferencesProvider;

  // Resolving it pulls in the DND scheduler chain if not already built.
  private final Provider<DndPushHandler> dndPushHandlerProvider;

  public PreferencesModule_CreatePushSettingsProviderFactory(PreferencesModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences> defaultPreferencesProvider,
      Provider<SharedPreferences> persistantPreferencesProvider,
      Provider<DndPushHandler> dndPushHandlerProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.defaultPreferencesProvider = defaultPreferencesProvider;
    this.persistantPreferencesProvider = persistantPreferencesProvider;
    this.dndPushHandlerProvider = dndPushHandlerProvider;
  }

  // Resolves shared, default, persistent, then DND handler, and passes them in that order;
  // reordering would silently mix up the stores.
  @Override
  public PushSettingsProvider get() {
    return createPushSettingsProvider(module, sharedPreferencesProvider.get(), defaultPreferencesProvider.get(), persistantPreferencesProvider.get(), dndPushHandlerProvider.get());
  }

  // Same argument order as the constructor; callers must keep the three same-typed providers in
  // place.
  public static PreferencesModule_CreatePushSettingsProviderFactory create(
      PreferencesModule module, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences> defaultPreferencesProvider,
      Provider<SharedPreferences> persistantPreferencesProvider,
      Provider<DndPushHandler> dndPushHandlerProvider) {
    return new PreferencesModule_CreatePushSettingsProviderFactory(module, sharedPreferencesProvider, defaultPreferencesProvider, persistantPreferencesProvider, dndPushHandlerProvider);
  }

  // Positional arguments go straight to the module; null from it throws NullPointerException.
  public static PushSettingsProvider createPushSettingsProvider(PreferencesModule instance,
      SharedPreferences sharedPreferences, SharedPreferences defaultPreferences,
      SharedPreferences persistantPreferences, DndPushHandler dndPushHandler) {
    return Preconditions.checkNotNullFromProvides(instance.createPushSettingsProvider(sharedPreferences, defaultPreferences, persistantPreferences, dndPushHandler));
  }
}
