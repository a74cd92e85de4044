/*
 * Supplies ClickTracking by resolving an AnalyticsTracker and passing it to
 * TrackerModule.createClickTracking. That method returns the same object, so the result is the
 * analytics tracker seen through its ClickTracking type.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.tracking.AnalyticsTracker;
import de.elnonix.mail.tracking.ClickTracking;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class TrackerModule_CreateClickTrackingFactory implements Factory<ClickTracking> {
  private final TrackerModule module;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public TrackerModule_CreateClickTrackingFactory(TrackerModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ClickTracking get() {
    // Whatever the AnalyticsTracker provider yields is returned as ClickTracking; nothing new is
    // constructed.
    return createClickTracking(module, analyticsTrackerProvider.get());
  }

  public static TrackerModule_CreateClickTrackingFactory create(TrackerModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new TrackerModule_CreateClickTrackingFactory(module, analyticsTrackerProvider);
  }

  public static ClickTracking createClickTracking(TrackerModule instance,
      AnalyticsTracker tracker) {
    // A null from the module method raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createClickTracking(tracker));
  }
}
