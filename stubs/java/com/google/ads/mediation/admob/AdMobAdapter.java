package com.google.ads.mediation.admob;

/**
 * Stand-in for the AdMob mediation adapter (play-services-ads is not served by any registry
 * here). The app names this class only as the key of the network extras of an ad request.
 */
public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
