package de.infonline.lib;

import android.content.Context;
import android.util.Log;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the INFOnline audience measurement session (the library is not served by any
 * registry here). One session per type; it sends nothing: between initIOLSession and
 * terminateSession it counts the logged events and writes them to logcat with the session's
 * privacy setting and consent, otherwise it drops them.
 */
public class IOLSession {

    private static final String TAG = "IOLSession";
    private static final Map<IOLSessionType, IOLSession> SESSIONS = new EnumMap<>(IOLSessionType.class);

    private final IOLSessionType type;
    private String customConsent;
    private String offerIdentifier;
    private IOLSessionPrivacySetting privacySetting;
    private boolean running;
    private int eventCount;

    private IOLSession(IOLSessionType type) {
        this.type = type;
    }

    public static synchronized IOLSession getSessionForType(IOLSessionType type) {
        IOLSession session = SESSIONS.get(type);
        if (session == null) {
            session = new IOLSession(type);
            SESSIONS.put(type, session);
        }
        return session;
    }

    public synchronized void setCustomConsent(String customConsent) {
        this.customConsent = customConsent;
    }

    public synchronized void initIOLSession(Context context, String offerIdentifier, boolean debugMode,
                                            IOLSessionPrivacySetting privacySetting) {
        this.offerIdentifier = offerIdentifier;
        this.privacySetting = privacySetting;
        this.running = true;
        this.eventCount = 0;
        Log.d(TAG, type + " session for " + offerIdentifier + " started with " + privacySetting
                + ", consent " + customConsent);
    }

    public synchronized void logEvent(IOLViewEvent event) {
        if (!running) {
            return;
        }
        eventCount++;
        Log.d(TAG, type + " event " + eventCount + " for " + offerIdentifier + " (" + privacySetting
                + "): " + event + " (not sent)");
    }

    public synchronized void terminateSession() {
        if (running) {
            Log.d(TAG, type + " session for " + offerIdentifier + " ended after " + eventCount + " events");
        }
        running = false;
    }
}
