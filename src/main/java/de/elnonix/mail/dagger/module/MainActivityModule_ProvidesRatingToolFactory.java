/*
 * Supplies the RatingTool to Dagger. get() fetches the remote features, both rating preferences
 * and click tracking from their providers. The static providesRatingTool then passes them, with
 * the held MainActivityModule, to the module's providesRatingTool and throws NullPointerException
 * if the result is null.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.fivestarrating.RatingTool;
import de.elnonix.mail.content.GenericPreference;
import de.elnonix.mail.content.entities.RemoteMailFeatures;
import de.elnonix.mail.tracking.ClickTracking;

import javax.inject.Provider;

/**
 * No scope is recorded, so each get() builds a new rating tool. The qualifier metadata lists the
 * two qualifiers that the preference providers are bound with.
 */
@ScopeMetadata
@QualifierMetadata({
    "de.elnonix.mail.dagger.qualifiers.RatingViewInitCount",
    "de.elnonix.mail.dagger.qualifiers.RatingViewForeverDismissed"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivityModule_ProvidesRatingToolFactory implements Factory<RatingTool> {
  private final MainActivityModule module;

  private final Provider<RemoteMailFeatures> remoteMailFeaturesProvider;

  // Bound under RatingViewInitCount and holds an Integer preference.
  private final Provider<GenericPreference<Integer>> ratingViewInitCountPrefProvider;

  // Bound under RatingViewForeverDismissed and holds a Boolean preference.
  private final Provider<GenericPreference<Boolean>> ratingViewDismissedPrefProvider;

  private final Provider<ClickTracking> clickTrackingProvider;

  public MainActivityModule_ProvidesRatingToolFactory(MainActivityModule module,
      Provider<RemoteMailFeatures> remoteMailFeaturesProvider,
      Provider<GenericPreference<Integer>> ratingViewInitCountPrefProvider,
      Provider<GenericPreference<Boolean>> ratingViewDismissedPrefProvider,
      Provider<ClickTracking> clickTrackingProvider) {
    this.module = module;
    this.remoteMailFeaturesProvider = remoteMailFeaturesProvider;
    this.ratingViewInitCountPrefProvider = ratingViewInitCountPrefProvider;
    this.ratingViewDismissedPrefProvider = ratingViewDismissedPrefProvider;
    this.clickTrackingProvider = clickTrackingProvider;
  }

  @Override
  public RatingTool get() {
    // All four providers are queried once per call, in parameter order, before the module method
    // runs.
    return providesRatingTool(module, remoteMailFeaturesProvider.get(),
        ratingViewInitCountPrefProvider.get(), ratingViewDismissedPrefProvider.get(),
        clickTrackingProvider.get());
  }

  // Builds the factory from the module and the four providers, in the constructor's order.
  public static MainActivityModule_ProvidesRatingToolFactory create(MainActivityModule module,
      Provider<RemoteMailFeatures> remoteMailFeaturesProvider,
      Provider<GenericPreference<Integer>> ratingViewInitCountPrefProvider,
      Provider<GenericPreference<Boolean>> ratingViewDismissedPrefProvider,
      Provider<ClickTracking> clickTrackingProvider) {
    return new MainActivityModule_ProvidesRatingToolFactory(module, remoteMailFeaturesProvider,
        ratingViewInitCountPrefProvider, ratingViewDismissedPrefProvider, clickTrackingProvider);
  }

  // Callable without a factory when the values are already at hand. A null from the module ends in
  // a NullPointerException.
  public static RatingTool providesRatingTool(MainActivityModule instance,
      RemoteMailFeatures remoteMailFeatures, GenericPreference<Integer> ratingViewInitCountPref,
      GenericPreference<Boolean> ratingViewDismissedPref, ClickTracking clickTracking) {
    return Preconditions.checkNotNullFromProvides(instance.providesRatingTool(remoteMailFeatures,
        ratingViewInitCountPref, ratingViewDismissedPref, clickTracking));
  }
}
