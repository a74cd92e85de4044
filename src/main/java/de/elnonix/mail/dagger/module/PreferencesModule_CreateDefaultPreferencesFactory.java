/*
 * Supplies the SharedPreferences qualified as PreferencesDefault to the injector. get() pulls a
 * Context from the held provider and hands it, with the module, to the static
 * createDefaultPreferences, which calls the module's own method and rejects a null result. Nothing
 * is cached, so every get() asks the module again.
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
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.PreferencesDefault")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesModule_CreateDefaultPreferencesFactory implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  public PreferencesModule_CreateDefaultPreferencesFactory(PreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return createDefaultPreferences(module, contextProvider.get());
  }

  public static PreferencesModule_CreateDefaultPreferencesFactory create(PreferencesModule module,
      Provider<Context> contextProvider) {
    return new PreferencesModule_CreateDefaultPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences createDefaultPreferences(PreferencesModule instance,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // injection sites never receive null.
    return Preconditions.checkNotNullFromProvides(instance.createDefaultPreferences(context));
  }
}
