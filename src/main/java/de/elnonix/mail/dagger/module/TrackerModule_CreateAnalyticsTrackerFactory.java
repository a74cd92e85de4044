/*
 * Supplies AnalyticsTracker by resolving the FirebaseAnalyticsTracker and passing it through
 * TrackerModule.createAnalyticsTracker, which returns it unchanged, so no new object is built.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.tracking.AnalyticsTracker;
import de.elnonix.mail.tracking.FirebaseAnalyticsTracker;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrackerModule_CreateAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final TrackerModule module;

  private final Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public TrackerModule_CreateAnalyticsTrackerFactory(TrackerModule module,
      Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    this.module = module;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return createAnalyticsTracker(module, firebaseAnalyticsTrackerProvider.get());
  }

  public static TrackerModule_CreateAnalyticsTrackerFactory create(TrackerModule module,
      Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    return new TrackerModule_CreateAnalyticsTrackerFactory(module, firebaseAnalyticsTrackerProvider);
  }

  public static AnalyticsTracker createAnalyticsTracker(TrackerModule instance,
      FirebaseAnalyticsTracker tracker) {
    // A null Firebase tracker would come back from the module unchanged and be rejected here with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createAnalyticsTracker(tracker));
  }
}
