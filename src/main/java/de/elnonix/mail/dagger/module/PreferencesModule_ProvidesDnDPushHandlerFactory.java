/*
 * Builds a DndPushHandler for Dagger from the default SharedPreferences and a DndPushScheduler,
 * delegating to PreferencesModule. get() resolves the preferences and then the scheduler, and the
 * static helper rejects a null result. Singleton scope is recorded as metadata only, since each
 * get() builds a new handler, and this handler in turn feeds the push settings provider.
 */
package de.elnonix.mail.dagger.module;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.DndPushHandler;
import de.elnonix.mail.content.tasks.DndPushScheduler;

import javax.inject.Provider;

/**
 * The qualifier applies to the SharedPreferences input, not the scheduler.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.PreferencesDefault")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesModule_ProvidesDnDPushHandlerFactory implements Factory<DndPushHandler> {
  // Resolves preferences before the scheduler, then builds a new handler.
  @Override
  public DndPushHandler get() {
    return providesDnDPushHandler(module, defaultPreferencesProvider.get(), dndPushSchedulerProvider.get());
  }

  // Static entry point equivalent to the public constructor.
  public static PreferencesModule_ProvidesDnDPushHandlerFactory create(PreferencesModule module,
      Provider<SharedPreferences> defaultPreferencesProvider,
      Provider<DndPushScheduler> dndPushSchedulerProvider) {
    return new PreferencesModule_ProvidesDnDPushHandlerFactory(module, defaultPreferencesProvider, dndPushSchedulerProvider);
  }

  // The parameter named sharedPreferences receives the default preferences; null from the module
  // throws NullPointerException.
  public static DndPushHandler providesDnDPushHandler(PreferencesModule instance,
      SharedPreferences sharedPreferences, DndPushScheduler dndPushScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.providesDnDPushHandler(sharedPreferences, dndPushScheduler));
  }

  // Receives every providesDnDPushHandler call.
  private final PreferencesModule module;

  // Must supply the @PreferencesDefault store.
  private final Provider<SharedPreferences> defaultPreferencesProvider;

  // Resolved on each get().
  private final Provider<DndPushScheduler> dndPushSchedulerProvider;

  public PreferencesModule_ProvidesDnDPushHandlerFactory(PreferencesModule module,
      Provider<SharedPreferences> defaultPreferencesProvider,
      Provider<DndPushScheduler> dndPushSchedulerProvider) {
    this.module = module;
    this.defaultPreferencesProvider = defaultPreferencesProvider;
    this.dndPushSchedulerProvider = dndPushSchedulerProvider;
  }
}
