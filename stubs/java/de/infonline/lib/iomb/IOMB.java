package de.infonline.lib.iomb;

import android.util.Log;

import de.infonline.lib.iomb.measurements.Measurement;
import de.infonline.lib.iomb.measurements.iomb.IOMBSetup;

/**
 * Stand-in for the INFOnline IOMB library's entry point (the library is not served by any
 * registry here). The measurement it creates sends nothing: it counts the logged events and
 * writes them to logcat with the setup's offer identifier.
 */
public final class IOMB {

    private static final String TAG = "IOMB";

    private IOMB() {
    }

    public static Measurement createBlocking(final IOMBSetup setup) {
        return new Measurement() {
            private int eventCount;

            @Override
            public synchronized void logEvent(IOLViewEvent event) {
                eventCount++;
                Log.d(TAG, "event " + eventCount + " for " + setup.offerIdentifier + " at " + setup.baseUrl
                        + ": " + event + " (not sent)");
            }
        };
    }
}
