/*
 * Provides the SharedPreferences marked PersistantPreferences. The module and a Context provider
 * are stored at construction. get() resolves the Context each time and routes it through
 * createdPersistantPreferences, which delegates to the module method of the same name. Because no
 * instance is held, each call yields whatever the module returns at that point.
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
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.PersistantPreferences")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesModule_CreatedPersistantPreferencesFactory implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  public PreferencesModule_CreatedPersistantPreferencesFactory(PreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return createdPersistantPreferences(module, contextProvider.get());
  }

  public static PreferencesModule_CreatedPersistantPreferencesFactory create(PreferencesModule module,
      Provider<Context> contextProvider) {
    return new PreferencesModule_CreatedPersistantPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences createdPersistantPreferences(PreferencesModule instance,
      Context context) {
    // Fails with NullPointerException when the module returns null, which keeps the binding
    // non-null.
    return Preconditions.checkNotNullFromProvides(instance.createdPersistantPreferences(context));
  }
}
