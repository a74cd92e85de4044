/*
 * Sends screen views and click events to Firebase Analytics unless the user opted out. The opt-out
 * flag is loaded from preferences at construction and kept in sync with both the preferences and
 * Firebase's collection switch.
 */
package de.elnonix.mail.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.elnonix.mail.content.MailPreferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FirebaseAnalyticsTracker extends AnalyticsTracker {

    private final static Logger LOG = LoggerFactory.getLogger("gf_tracking");

    private final FirebaseAnalytics firebaseAnalytics;
    private boolean optedOut;
    private MailPreferences mailPreferences;

    public FirebaseAnalyticsTracker(Context androidContext, MailPreferences mailPreferences) {
        super(androidContext);
        this.mailPreferences = mailPreferences;
        this.optedOut = mailPreferences.getFirebaseOptoutState();
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(androidContext);
        firebaseAnalytics.setAnalyticsCollectionEnabled(!optedOut);
    }

    public void setOptOutState(boolean optedOut) {
        this.optedOut = optedOut;
        mailPreferences.setFirebaseOptOutState(optedOut);
        firebaseAnalytics.setAnalyticsCollectionEnabled(!optedOut);
    }

    @Override
    public void trackScreenView(Activity activity, String title) {
        if (!optedOut) {
            LOG.info("track screen view {}", title);
            firebaseAnalytics.setCurrentScreen(activity, title, null);
        }
    }

    @Override
    public void trackClick(String category, String action, String label) {
        if (!optedOut) {
            LOG.info("track click cat {} act {} lab {}", category, action, label);
            // Firebase event names are built from category and action with every non-word
            // character removed, e.g. "Mail List" and "open-detail" give "MailList_opendetail".
            // The joining underscore survives because it counts as a word character.
            String eventName = (category + "_" + action).replaceAll("\\W", "");
            Bundle bundle = new Bundle(1);
            // The label travels as the single bundle parameter named label.
            bundle.putString("label", label);
            firebaseAnalytics.logEvent(eventName, bundle);
        }
    }
}
