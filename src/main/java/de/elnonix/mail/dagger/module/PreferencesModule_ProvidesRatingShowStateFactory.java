/*
 * Produces the Boolean GenericPreference bound under the RatingViewForeverDismissed and
 * PreferencesShared qualifiers, with singleton scope metadata. get() takes SharedPreferences from
 * the held provider and delegates through the static providesRatingShowState to the module method
 * of the same name, so the factory adds only deferred dependency lookup and a null check.
 */
package de.elnonix.mail.dagger.module;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.GenericPreference;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"de.elnonix.mail.dagger.qualifiers.RatingViewForeverDismissed", "de.elnonix.mail.dagger.qualifiers.PreferencesShared"})
@DaggerGenerated
public final class PreferencesModule_ProvidesRatingShowStateFactory implements Factory<GenericPreference<Boolean>> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferencesModule_ProvidesRatingShowStateFactory(
      PreferencesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public GenericPreference<Boolean> get() {
    return providesRatingShowState(module, sharedPreferencesProvider.get());
  }

  // Equivalent to the public constructor; both only store the module and provider without calling
  // either.
  public static PreferencesModule_ProvidesRatingShowStateFactory create(
      PreferencesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferencesModule_ProvidesRatingShowStateFactory(module, sharedPreferencesProvider);
  }

  public static GenericPreference<Boolean> providesRatingShowState(
      PreferencesModule instance, SharedPreferences sharedPreferences) {
    // A null preference from the module triggers a NullPointerException here rather than reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.providesRatingShowState(sharedPreferences));
  }
}
