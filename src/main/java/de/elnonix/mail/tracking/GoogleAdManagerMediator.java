/*
 * Builds ad requests that carry the user's personalization choice. The stored choice is loaded at
 * construction, and each new choice is written back through MailPreferences.
 */
package de.elnonix.mail.tracking;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import de.elnonix.mail.content.MailPreferences;

public class GoogleAdManagerMediator {
    private MailPreferences preferences;
    private boolean trackingEnabled;

    public GoogleAdManagerMediator(MailPreferences preferences) {
        this.preferences = preferences;
        trackingEnabled = preferences.getGoogleAdTrackingEnabled();
    }

    /**
     * handles the users decision to allow / deny tracking
     *
     * @param value value of the users tracking decision
     */
    public void setTrackingEnabled(boolean value) {
        trackingEnabled = value;
        preferences.setGoogleAdTrackingEnabled(trackingEnabled);
    }

    public PublisherAdRequest getPublisherAdRequest() {
        Bundle extras = new Bundle();
        PublisherAdRequest.Builder adRequestBuilder = new PublisherAdRequest.Builder();

        // With tracking off, the npa extra set to "1" asks the AdMob adapter for non-personalized
        // ads; otherwise an empty extras bundle is attached.
        if (!trackingEnabled) {
            extras.putString("npa", "1");
        }
        adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);

        return adRequestBuilder.build();
    }
}
