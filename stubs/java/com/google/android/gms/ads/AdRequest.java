package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request class (play-services-ads is not served by any
 * registry here): the error codes that an {@link AdListener} receives.
 */
public final class AdRequest {

    /**
     * This stub has no ERROR_CODE_INTERNAL_ERROR (0), which the real AdRequest also defines.
     */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }
}
