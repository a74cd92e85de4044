package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics (firebase-analytics is not served by any registry here). It
 * sends nothing: while collection is enabled it writes the current screen and each event to
 * logcat; while disabled it drops them.
 */
public final class FirebaseAnalytics {

    private static final String TAG = "FA";

    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;
    private String currentScreen;

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored in this stub, while the real getInstance requires and uses it.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        if (!collectionEnabled) {
            return;
        }
        currentScreen = screenName;
        final String screenClass = screenClassOverride != null
                ? screenClassOverride : activity.getClass().getSimpleName();
        Log.d(TAG, "screen " + screenName + " (" + screenClass + ")");
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        final StringBuilder line = new StringBuilder("event ").append(name);
        if (currentScreen != null) {
            line.append(" on ").append(currentScreen);
        }
        if (params != null) {
            for (String key : params.keySet()) {
                line.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.d(TAG, line.toString());
    }
}
