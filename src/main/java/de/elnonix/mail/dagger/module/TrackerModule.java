/*
 * Declares how the tracking objects are built and how they are wired to the user's consent choice.
 * The Firebase analytics tracker stands behind three bindings: FirebaseAnalyticsTracker itself,
 * AnalyticsTracker, which returns it unchanged, and ClickTracking, which returns that
 * AnalyticsTracker. AdjustConfig feeds AdjustTracker. The consent tracker registers one callback
 * per tracker, and each callback turns a granted or refused consent into an opt-out, a start or a
 * stop on that tracker. ConsentTracker and ConsentManager both receive the same singleton
 * trackers.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import com.adjust.sdk.AdjustConfig;
import com.google.common.collect.ImmutableList;

import dagger.Provides;

import de.elnonix.consent.ConsentTracker;
import de.elnonix.mail.R;
import de.elnonix.mail.content.IVWSettingsProvider;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.tracking.AdjustTracker;
import de.elnonix.mail.tracking.AdjustTrackerImpl;
import de.elnonix.mail.tracking.AnalyticsTracker;
import de.elnonix.mail.tracking.AndroidScreenTrackingFacade;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ConsentManager;
import de.elnonix.mail.tracking.FirebaseAnalyticsTracker;
import de.elnonix.mail.tracking.GoogleAdManagerMediator;
import de.elnonix.mail.tracking.IvwTracker;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.mail.tracking.TrustedDialogTracker;
import de.elnonix.mail.tracking.TrustedDialogTrackerImpl;

import javax.inject.Singleton;

@dagger.Module
public class TrackerModule {

    @Provides
    @Singleton
    public FirebaseAnalyticsTracker createFirebaseAnalyticsTracker(Context context, MailPreferences preferences) {
        return new FirebaseAnalyticsTracker(context, preferences);
    }

    @Provides
    @Singleton
    public IvwTracker createIvwTracker(Context context, IVWSettingsProvider ivwSettingsProvider) {
        return new IvwTracker(context, ivwSettingsProvider);
    }

    @Provides
    @Singleton
    public AdjustConfig createAdjustConfig(Context context) {
        // The environment name is read from the adjust_io_environment string resource of the given
        // Context, so it follows whichever resources that Context loads.
        return new AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", context.getString(R.string.adjust_io_environment));
    }

    @Provides
    @Singleton
    public AdjustTracker createAdjustTracker(AdjustConfig adjustConfig, MailPreferences mailPreferences) {
        // The config passed in is the singleton built by createAdjustConfig, and it is handed to
        // the tracker together with the preferences.
        return new AdjustTrackerImpl(adjustConfig, mailPreferences);
    }

    @Provides
    @Singleton
    public TrustedDialogTracker createTrustedDialogTracker(MailPreferences mailPreferences) {
        return new TrustedDialogTrackerImpl(mailPreferences);
    }

    @Singleton
    @Provides
    public ScreenTracking createScreenTrackingFacade(AnalyticsTracker analyticsTracker,
                                                     IvwTracker ivwTracker) {
        // The facade holds the two trackers in this list order. Guava's ImmutableList.of throws
        // NullPointerException if either argument is null.
        return new AndroidScreenTrackingFacade(ImmutableList.of(analyticsTracker, ivwTracker));
    }

    @Provides
    @Singleton
    public ConsentTracker createConsentTracker(Context context,
                                               AdjustTracker adjustTracker,
                                               IvwTracker ivwTracker,
                                               IVWSettingsProvider ivwSettingsProvider,
                                               FirebaseAnalyticsTracker firebaseAnalyticsTracker,
                                               TrustedDialogTracker trustedDialogTracker) {
        // Each registered callback receives enableTracking. Where the tracker takes an opt-out
        // flag, the callback inverts the value: consent granted (true) sets opt-out to false, and
        // a refusal sets it to true. The SZM callback instead starts or stops the IVW tracker, and
        // the Google Ad Manager callback does nothing. The chain ends with apply(), whose result
        // is the instance this method provides.
        return ConsentTracker.Default.configure(context, false)
                .setPrivacyPolicy(context.getString(R.string.privacy_url))
                .setEnableTCF(true)
                .addAdjustTracker(enableTracking -> adjustTracker.setOptOutState(!enableTracking))
                .addFirebaseTracker(enableTracking -> firebaseAnalyticsTracker.setOptOutState(!enableTracking))
                .addSZMTracker(enableTracking -> {
                    // Granted consent starts IVW measurement and any other value stops it, so a
                    // refusal after earlier consent halts a running tracker.
                    if (enableTracking == true) {
                        ivwTracker.startTracking();
                    } else {
                        ivwTracker.stopTracking();
                    }

                })
                .addGoogleAdManager(enableTracking -> {
                    // No-op
                })
                .addTrustedDialogTracker(enableTracking -> {
                    // Same inversion as the Adjust and Firebase callbacks: enableTracking false
                    // gives opt-out true.
                    trustedDialogTracker.setOptOutState(!enableTracking);
                })
                .apply();
    }

    /**
     * One mediator per component, so every ad request reads the tracking choice the consent
     * manager last set on it.
     */
    @Provides
    @Singleton
    public GoogleAdManagerMediator createGoogleAdManagerMediator(MailPreferences preferences) {
        return new GoogleAdManagerMediator(preferences);
    }

    @Provides
    @Singleton
    public ConsentManager createConsentManager(AdjustTracker adjustTracker,
                                               IvwTracker ivwTracker,
                                               IVWSettingsProvider ivwSettingsProvider,
                                               FirebaseAnalyticsTracker firebaseAnalyticsTracker,
                                               GoogleAdManagerMediator googleAdManagerMediator,
                                               MailPreferences mailPreferences) {
        // Receives the same singleton Adjust, IVW and Firebase trackers that the consent tracker's
        // callbacks act on, plus the ad manager mediator and the preferences.
        return new ConsentManager(adjustTracker, ivwTracker, ivwSettingsProvider, firebaseAnalyticsTracker,
                googleAdManagerMediator, mailPreferences);
    }

    @Provides
    public AnalyticsTracker createAnalyticsTracker(FirebaseAnalyticsTracker tracker) {
        // This binding is unscoped, but it returns the singleton FirebaseAnalyticsTracker, so
        // every AnalyticsTracker request yields that same object.
        return tracker;
    }

    @Provides
    @Singleton
    public ClickTracking createClickTracking(AnalyticsTracker tracker) {
        // Returns the AnalyticsTracker unchanged, so ClickTracking resolves to the Firebase
        // tracker as well.
        return tracker;
    }
}
