/*
 * Fans each screen view out to every tracker in the given list, in list order, so callers need
 * only one ScreenTracking.
 */
package de.elnonix.mail.tracking;

import android.app.Activity;

import java.util.List;

public class AndroidScreenTrackingFacade implements ScreenTracking {

    private final List<ScreenTracking> screenTrackers;

    public AndroidScreenTrackingFacade(List<ScreenTracking> screenTrackers) {
        this.screenTrackers = screenTrackers;
    }

    @Override
    public void trackScreenView(Activity activity, int title) {
        for (ScreenTracking screenTracking : screenTrackers) {
            screenTracking.trackScreenView(activity, title);
        }
    }

}
