/*
 * Builds the FirebaseAnalyticsTracker for dependency injection. It resolves a Context and
 * MailPreferences from their providers and hands both to
 * TrackerModule.createFirebaseAnalyticsTracker. The component can keep an instance made through
 * create and call get, or it can call the static creation method directly with values it already
 * holds. Both routes end in the same module call and the same null check.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.tracking.FirebaseAnalyticsTracker;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TrackerModule_CreateFirebaseAnalyticsTrackerFactory implements Factory<FirebaseAnalyticsTracker> {
  private final TrackerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MailPreferences> preferencesProvider;

  public TrackerModule_CreateFirebaseAnalyticsTrackerFactory(TrackerModule module,
      Provider<Context> contextProvider, Provider<MailPreferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Each call resolves both providers again and calls the module again, because nothing is cached
   * here. The context is fetched before the preferences, since Java evaluates arguments from left
   * to right.
   */
  @Override
  public FirebaseAnalyticsTracker get() {
    return createFirebaseAnalyticsTracker(module, contextProvider.get(), preferencesProvider.get());
  }

  public static TrackerModule_CreateFirebaseAnalyticsTrackerFactory create(TrackerModule module,
      Provider<Context> contextProvider, Provider<MailPreferences> preferencesProvider) {
    return new TrackerModule_CreateFirebaseAnalyticsTrackerFactory(module, contextProvider, preferencesProvider);
  }

  public static FirebaseAnalyticsTracker createFirebaseAnalyticsTracker(TrackerModule instance,
      Context context, MailPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.createFirebaseAnalyticsTracker(context, preferences));
  }
}
