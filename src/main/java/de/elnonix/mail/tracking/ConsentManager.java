/*
 * Ties every tracker's opt-in state to the showMailAds flag of the mail features published by
 * MailPreferences. After init subscribes, each distinct features value calls initTracking. That
 * call records the flag and then turns the ad, analytics and survey trackers on or off together.
 * isTrackingEnabled reports the last applied flag. init should run once, since each call adds
 * another subscription.
 */
package de.elnonix.mail.tracking;

import android.util.Log;

import de.elnonix.mail.content.IVWSettingsProvider;
import de.elnonix.mail.content.MailPreferences;

/**
 * Switches all tracking products on or off depending on the remote mail features.
 */
public class ConsentManager {
    private final AdjustTracker adjustTracker;
    private final IvwTracker ivwTracker;
    private final IVWSettingsProvider ivwSettingsProvider;
    private final FirebaseAnalyticsTracker firebaseAnalyticsTracker;
    private final GoogleAdManagerMediator googleAdManagerMediator;
    private final MailPreferences mailPreferences;

    /**
     * Stays false until init's subscription delivers its first features value; it is not read from
     * storage.
     */
    private boolean trackingEnabled = false;

    public ConsentManager(
            AdjustTracker adjustTracker,
            IvwTracker ivwTracker,
            IVWSettingsProvider ivwSettingsProvider,
            FirebaseAnalyticsTracker firebaseAnalyticsTracker,
            GoogleAdManagerMediator googleAdManagerMediator,
            MailPreferences mailPreferences
    ) {
        this.adjustTracker = adjustTracker;
        this.ivwTracker = ivwTracker;
        this.ivwSettingsProvider = ivwSettingsProvider;
        this.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
        this.googleAdManagerMediator = googleAdManagerMediator;
        this.mailPreferences = mailPreferences;
    }

    /**
     * @param trackingEnabled set to true if tracking is allowed
     */
    private void initTracking(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;

        Log.v("ConsentManager", "Tracking has been: " + trackingEnabled);

        // The opt-out flags take the inverse of trackingEnabled, while the ad mediator takes it
        // directly and persists it, so the two branches must remain exact mirror images.
        if (trackingEnabled) {
            adjustTracker.setOptOutState(false);
            firebaseAnalyticsTracker.setOptOutState(false);
            googleAdManagerMediator.setTrackingEnabled(true);

            ivwTracker.startTracking();
            ivwSettingsProvider.setIvwSurveyOptInState(true);
        } else {
            adjustTracker.setOptOutState(true);
            firebaseAnalyticsTracker.setOptOutState(true);
            googleAdManagerMediator.setTrackingEnabled(false);

            ivwTracker.stopTracking();
            ivwSettingsProvider.setIvwSurveyOptInState(false);
        }
    }

    public void init() {
        mailPreferences.featuresObservable()
                .distinctUntilChanged()
                .subscribe(features -> initTracking(features.showMailAds()));
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }
}
