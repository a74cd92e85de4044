package com.google.android.gms.gcm;

import android.content.Context;

/**
 * Stand-in for Google Cloud Messaging's entry point (play-services-gcm is not served by any
 * registry here; push runs over firebase-messaging). One instance per process, bound to the
 * application context.
 */
public class GoogleCloudMessaging {

    private static GoogleCloudMessaging instance;

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    /**
     * Only getInstance exists in this stub, while the real class also registers the device and
     * sends messages.
     */
    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context.getApplicationContext());
        }
        return instance;
    }
}
