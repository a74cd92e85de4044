/*
 * Wraps the Adjust SDK. The stored opt-out preference is read at construction and decides whether
 * Adjust is enabled. Only the resume and pause callbacks are forwarded, and both are skipped while
 * opted out.
 */
package de.elnonix.mail.tracking;

import android.app.Activity;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;

import de.elnonix.mail.content.MailPreferences;

public class AdjustTrackerImpl implements AdjustTracker {

    /**
     * Cached copy of the stored opt-out state, checked on every resume and pause.
     */
    private boolean optedOut;
    private MailPreferences mailPreferences;


    public AdjustTrackerImpl(AdjustConfig adjustConfig, MailPreferences mailPreferences) {
        this.mailPreferences = mailPreferences;
        this.optedOut = mailPreferences.getAdjustOptoutState();
        Adjust.onCreate(adjustConfig);
        Adjust.setEnabled(!optedOut);
    }

    /**
     * Updates the in-memory flag, the stored preference and the SDK together, so the lifecycle
     * callbacks and the next construction agree.
     */
    public void setOptOutState(boolean optedOut) {
        this.optedOut = optedOut;
        this.mailPreferences.setAdjustOptOutState(optedOut);
        Adjust.setEnabled(!optedOut);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!optedOut) {
            Adjust.onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!optedOut) {
            Adjust.onPause();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
