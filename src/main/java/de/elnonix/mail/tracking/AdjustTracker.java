/*
 * Adjust tracking hooked into the activity lifecycle, with a switchable opt-out.
 */
package de.elnonix.mail.tracking;

import android.app.Application;

public interface AdjustTracker extends Application.ActivityLifecycleCallbacks {

    void setOptOutState(boolean optOutState);
}
