/*
 * Base for analytics trackers that turns string and string-array resource ids into the
 * string-based calls that subclasses implement.
 */
package de.elnonix.mail.tracking;

import android.app.Activity;
import android.content.Context;

import de.elnonix.mail.R;

public abstract class AnalyticsTracker implements ScreenTracking, ClickTracking {

    protected final Context androidContext;

    public AnalyticsTracker(Context androidContext) {
        this.androidContext = androidContext;
    }

    abstract public void trackScreenView(Activity activity, String screenTitle);

    public void trackScreenView(Activity activity, int title) {
        trackScreenView(activity, androidContext.getString(title));
    }

    abstract public void trackClick(String category, String action, String label);

    public void trackClick(int actionTrack) {
        String[] strings = androidContext.getResources().getStringArray(actionTrack);

        // Pads missing entries by repeating the last one: an array {"mail", "open"} becomes
        // trackClick("mail", "open", "open"). Entries beyond three are ignored, and an empty array
        // falls back to the track_action_unknown array.
        if (strings.length >= 3) {
            trackClick(strings[0], strings[1], strings[2]);
        } else if (strings.length == 2) {
            trackClick(strings[0], strings[1], strings[1]);
        } else if (strings.length == 1) {
            trackClick(strings[0], strings[0], strings[0]);
        } else {
            trackClick(R.array.track_action_unknown);
        }
    }
}
