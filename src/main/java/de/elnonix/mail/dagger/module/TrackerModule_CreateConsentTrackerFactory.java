/*
 * Supplies ConsentTracker. The factory holds the TrackerModule and six providers. Each get()
 * resolves the context, Adjust tracker, IVW tracker, IVW settings provider, Firebase tracker and
 * trusted dialog tracker in that order, then calls TrackerModule.createConsentTracker. That method
 * registers a consent callback for each tracker and applies the configuration. The static
 * createConsentTracker makes the same module call with ready values and rejects a null result.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.consent.ConsentTracker;
import de.elnonix.mail.content.IVWSettingsProvider;
import de.elnonix.mail.tracking.AdjustTracker;
import de.elnonix.mail.tracking.FirebaseAnalyticsTracker;
import de.elnonix.mail.tracking.IvwTracker;
import de.elnonix.mail.tracking.TrustedDialogTracker;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class TrackerModule_CreateConsentTrackerFactory implements Factory<ConsentTracker> {
  private final TrackerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AdjustTracker> adjustTrackerProvider;

  private final Provider<IvwTracker> ivwTrackerProvider;

  /**
   * Although it is named like the settings type, this is a javax.inject Provider; its get() yields
   * the IVWSettingsProvider that the module method receives.
   */
  private final Provider<IVWSettingsProvider> ivwSettingsProvider;

  private final Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  private final Provider<TrustedDialogTracker> trustedDialogTrackerProvider;

  /**
   * Stores the providers only; no tracker is touched until get().
   */
  public TrackerModule_CreateConsentTrackerFactory(TrackerModule module,
      Provider<Context> contextProvider, Provider<AdjustTracker> adjustTrackerProvider,
      Provider<IvwTracker> ivwTrackerProvider, Provider<IVWSettingsProvider> ivwSettingsProvider,
      Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<TrustedDialogTracker> trustedDialogTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.adjustTrackerProvider = adjustTrackerProvider;
    this.ivwTrackerProvider = ivwTrackerProvider;
    this.ivwSettingsProvider = ivwSettingsProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.trustedDialogTrackerProvider = trustedDialogTrackerProvider;
  }

  @Override
  public ConsentTracker get() {
    // Every call runs createConsentTracker again, which builds and applies a new consent
    // configuration with new callbacks; this class keeps no earlier result.
    return createConsentTracker(module, contextProvider.get(), adjustTrackerProvider.get(), ivwTrackerProvider.get(), ivwSettingsProvider.get(), firebaseAnalyticsTrackerProvider.get(), trustedDialogTrackerProvider.get());
  }

  public static TrackerModule_CreateConsentTrackerFactory create(TrackerModule module,
      Provider<Context> contextProvider, Provider<AdjustTracker> adjustTrackerProvider,
      Provider<IvwTracker> ivwTrackerProvider, Provider<IVWSettingsProvider> ivwSettingsProvider,
      Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<TrustedDialogTracker> trustedDialogTrackerProvider) {
    return new TrackerModule_CreateConsentTrackerFactory(module, contextProvider, adjustTrackerProvider, ivwTrackerProvider, ivwSettingsProvider, firebaseAnalyticsTrackerProvider, trustedDialogTrackerProvider);
  }

  public static ConsentTracker createConsentTracker(TrackerModule instance, Context context,
      AdjustTracker adjustTracker, IvwTracker ivwTracker, IVWSettingsProvider ivwSettingsProvider,
      FirebaseAnalyticsTracker firebaseAnalyticsTracker,
      TrustedDialogTracker trustedDialogTracker) {
    // checkNotNullFromProvides throws NullPointerException if the configured consent tracker comes
    // back null.
    return Preconditions.checkNotNullFromProvides(instance.createConsentTracker(context, adjustTracker, ivwTracker, ivwSettingsProvider, firebaseAnalyticsTracker, trustedDialogTracker));
  }
}
