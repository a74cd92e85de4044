/*
 * Produces the ScreenTracking instance from an AnalyticsTracker and an IvwTracker, so both
 * trackers must be resolvable in the same graph. get resolves the two tracker providers and passes
 * them through the static createScreenTrackingFacade to TrackerModule.createScreenTrackingFacade,
 * whose result must be non-null. The @ScopeMetadata annotation only records the Singleton scope.
 * The factory itself holds no instance and calls the module method again on every get.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.tracking.AnalyticsTracker;
import de.elnonix.mail.tracking.IvwTracker;
import de.elnonix.mail.tracking.ScreenTracking;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TrackerModule_CreateScreenTrackingFacadeFactory implements Factory<ScreenTracking> {
  private final TrackerModule module;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Held as a Provider rather than as a tracker, so the IvwTracker is only looked up when get
   * runs, not when the factory is built.
   */
  private final Provider<IvwTracker> ivwTrackerProvider;

  public TrackerModule_CreateScreenTrackingFacadeFactory(TrackerModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<IvwTracker> ivwTrackerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.ivwTrackerProvider = ivwTrackerProvider;
  }

  @Override
  public ScreenTracking get() {
    return createScreenTrackingFacade(module, analyticsTrackerProvider.get(), ivwTrackerProvider.get());
  }

  public static TrackerModule_CreateScreenTrackingFacadeFactory create(TrackerModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<IvwTracker> ivwTrackerProvider) {
    return new TrackerModule_CreateScreenTrackingFacadeFactory(module, analyticsTrackerProvider, ivwTrackerProvider);
  }

  public static ScreenTracking createScreenTrackingFacade(TrackerModule instance,
      AnalyticsTracker analyticsTracker, IvwTracker ivwTracker) {
    return Preconditions.checkNotNullFromProvides(instance.createScreenTrackingFacade(analyticsTracker, ivwTracker));
  }
}
