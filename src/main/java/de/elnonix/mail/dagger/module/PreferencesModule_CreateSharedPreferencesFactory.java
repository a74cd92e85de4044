/*
 * Binds the PreferencesShared-qualified SharedPreferences. Each get() fetches a Context from
 * contextProvider at that moment and passes it, with the module, to createSharedPreferences. That
 * method returns the module's result after a null check. The factory keeps no instance, so
 * repeated get() calls rebuild through the module.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.PreferencesShared")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesModule_CreateSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  public PreferencesModule_CreateSharedPreferencesFactory(PreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return createSharedPreferences(module, contextProvider.get());
  }

  // Only wraps the two arguments; the Context is not resolved until get() runs.
  public static PreferencesModule_CreateSharedPreferencesFactory create(PreferencesModule module,
      Provider<Context> contextProvider) {
    return new PreferencesModule_CreateSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences createSharedPreferences(PreferencesModule instance,
      Context context) {
    // A null from the module method ends in NullPointerException here rather than in a null
    // injection.
    return Preconditions.checkNotNullFromProvides(instance.createSharedPreferences(context));
  }
}
