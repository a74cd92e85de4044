/*
 * Builds the @PreferencesShared KeyValueStore<String> for Dagger by resolving the "mail.pref"
 * SharedPreferences and wrapping them through PreferencesModule. get() delegates to the static
 * helper, which rejects null. The empty scope metadata marks the binding unscoped, so each get()
 * yields a new store object over whatever preferences the provider returns.
 */
package de.elnonix.mail.dagger.module;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.stores.KeyValueStore;

import javax.inject.Provider;

/**
 * The qualifier here covers the SharedPreferences input, which must be the shared store.
 */
@ScopeMetadata
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.PreferencesShared")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesModule_CreateSharedPreferencesKeyValueStoreFactory implements Factory<KeyValueStore<String>> {
  // Resolves the preferences on each call rather than holding them.
  @Override
  public KeyValueStore<String> get() {
    return createSharedPreferencesKeyValueStore(module, sharedPreferencesProvider.get());
  }

  // Static entry point equivalent to the public constructor.
  public static PreferencesModule_CreateSharedPreferencesKeyValueStoreFactory create(
      PreferencesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferencesModule_CreateSharedPreferencesKeyValueStoreFactory(module, sharedPreferencesProvider);
  }

  // Throws NullPointerException if the module returns null.
  public static KeyValueStore<String> createSharedPreferencesKeyValueStore(PreferencesModule instance,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.createSharedPreferencesKeyValueStore(sharedPreferences));
  }

  // Receives every createSharedPreferencesKeyValueStore call.
  private final PreferencesModule module;

  // Expected to be the @PreferencesShared store provider.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // Stores the arguments only; nothing is resolved until get().
  public PreferencesModule_CreateSharedPreferencesKeyValueStoreFactory(PreferencesModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }
}
