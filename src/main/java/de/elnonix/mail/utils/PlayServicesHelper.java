/*
 * Static wrapper that returns the GoogleApiAvailability singleton, so callers obtain it in one
 * place. The class cannot be instantiated.
 */
package de.elnonix.mail.utils;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Access to the Google Play services checks in one place.
 */
public class PlayServicesHelper {

    private PlayServicesHelper() {
    }

    public static GoogleApiAvailability getGoogleApiAvailability() {
        return GoogleApiAvailability.getInstance();
    }
}
