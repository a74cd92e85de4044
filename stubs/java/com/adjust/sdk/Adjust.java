package com.adjust.sdk;

import android.util.Log;

/**
 * Stand-in for the Adjust attribution SDK (not served by any registry here). It sends nothing: it
 * keeps the configuration and the enabled state and counts the foreground sessions that the real
 * SDK would report, logging them to logcat.
 */
public final class Adjust {

    private static final String TAG = "Adjust";

    private static AdjustConfig config;
    private static boolean enabled = true;
    private static boolean resumed;
    private static int sessionCount;

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.d(TAG, "started for app token " + adjustConfig.appToken + " in environment "
                + adjustConfig.environment);
    }

    /**
     * The enabled state is only held in this field. The Adjust SDK remembers it between app
     * launches.
     */
    public static synchronized void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
        Log.d(TAG, isEnabled ? "enabled" : "disabled");
    }

    public static synchronized void onResume() {
        if (config == null || !enabled || resumed) {
            return;
        }
        resumed = true;
        sessionCount++;
        Log.d(TAG, "session " + sessionCount + " resumed (not sent)");
    }

    public static synchronized void onPause() {
        if (!resumed) {
            return;
        }
        resumed = false;
        Log.d(TAG, "session " + sessionCount + " paused");
    }
}
