package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener (play-services-ads is not served by any registry
 * here): the callbacks of an ad load. Both do nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    /**
     * @param errorCode one of the {@code AdRequest.ERROR_CODE_*} values
     */
    public void onAdFailedToLoad(int errorCode) {
    }
}
