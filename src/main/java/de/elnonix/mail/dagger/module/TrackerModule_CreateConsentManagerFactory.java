/*
 * Dagger factory that assembles a ConsentManager from six dependencies: the Adjust, IVW and
 * Firebase Analytics trackers, the IVW settings, the Google Ad Manager mediator and the mail
 * preferences. The constructor and create() only store the module and the providers. Nothing is
 * resolved until get() pulls one instance from each provider and passes them to
 * TrackerModule.createConsentManager in its parameter order.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mail.content.IVWSettingsProvider;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.tracking.AdjustTracker;
import de.elnonix.mail.tracking.ConsentManager;
import de.elnonix.mail.tracking.FirebaseAnalyticsTracker;
import de.elnonix.mail.tracking.GoogleAdManagerMediator;
import de.elnonix.mail.tracking.IvwTracker;

import javax.inject.Provider;

public final class TrackerModule_CreateConsentManagerFactory implements Factory<ConsentManager> {
  /**
   * This module instance's createConsentManager method performs the actual construction.
   */
  private final TrackerModule module;

  private final Provider<AdjustTracker> adjustTrackerProvider;

  private final Provider<IvwTracker> ivwTrackerProvider;

  private final Provider<IVWSettingsProvider> ivwSettingsProvider;

  private final Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  private final Provider<GoogleAdManagerMediator> googleAdManagerMediatorProvider;

  private final Provider<MailPreferences> mailPreferencesProvider;

  /**
   * The providers must be passed in the same order that get() later uses them as arguments.
   */
  public TrackerModule_CreateConsentManagerFactory(
      TrackerModule module,
      Provider<AdjustTracker> adjustTrackerProvider,
      Provider<IvwTracker> ivwTrackerProvider,
      Provider<IVWSettingsProvider> ivwSettingsProvider,
      Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<GoogleAdManagerMediator> googleAdManagerMediatorProvider,
      Provider<MailPreferences> mailPreferencesProvider) {
    this.module = module;
    this.adjustTrackerProvider = adjustTrackerProvider;
    this.ivwTrackerProvider = ivwTrackerProvider;
    this.ivwSettingsProvider = ivwSettingsProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.googleAdManagerMediatorProvider = googleAdManagerMediatorProvider;
    this.mailPreferencesProvider = mailPreferencesProvider;
  }

  @Override
  public ConsentManager get() {
    // Java evaluates the arguments left to right, so the providers are queried in exactly this
    // order. Any work done while building one dependency therefore finishes before the next one is
    // requested. A null manager raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.createConsentManager(
            adjustTrackerProvider.get(),
            ivwTrackerProvider.get(),
            ivwSettingsProvider.get(),
            firebaseAnalyticsTrackerProvider.get(),
            googleAdManagerMediatorProvider.get(),
            mailPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static creator is equivalent to the constructor and returns the instance typed as a plain
   * Factory, without resolving any provider.
   */
  public static Factory<ConsentManager> create(
      TrackerModule module,
      Provider<AdjustTracker> adjustTrackerProvider,
      Provider<IvwTracker> ivwTrackerProvider,
      Provider<IVWSettingsProvider> ivwSettingsProvider,
      Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<GoogleAdManagerMediator> googleAdManagerMediatorProvider,
      Provider<MailPreferences> mailPreferencesProvider) {
    return new TrackerModule_CreateConsentManagerFactory(
        module,
        adjustTrackerProvider,
        ivwTrackerProvider,
        ivwSettingsProvider,
        firebaseAnalyticsTrackerProvider,
        googleAdManagerMediatorProvider,
        mailPreferencesProvider);
  }
}
