package de.infonline.android.qdslib;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the INFOnline in-app survey library (not served by any registry here). It has no
 * survey server, so it never shows an invitation; it logs each request and whether the user had
 * agreed to surveys.
 */
public class QdsInappWrapper {

    private static final String TAG = "QdsInapp";

    private final Activity activity;

    public QdsInappWrapper(Activity activity) {
        this.activity = activity;
    }

    public void showSurveyInvitation(String offerIdentifier, String language, boolean optIn) {
        if (!optIn) {
            Log.d(TAG, "no survey for " + offerIdentifier + ": not opted in");
            return;
        }
        Log.d(TAG, "no survey invitation available for " + offerIdentifier + " (" + language + ") in "
                + activity.getClass().getSimpleName());
    }
}
