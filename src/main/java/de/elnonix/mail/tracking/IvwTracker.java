/*
 * Reports screen views to two IVW measurement paths: the SZM IOLSession and an IombTracker. The
 * session is started at construction from the stored opt-out state. stopTracking or startTracking
 * store the new state, end the current session and start a fresh one with matching privacy
 * settings. Screen views are logged on both paths in either state; only the session's privacy
 * setting and consent label differ.
 */
package de.elnonix.mail.tracking;

import android.app.Activity;
import android.content.Context;

import de.elnonix.mail.R;
import de.elnonix.mail.content.IVWSettingsProvider;
import de.infonline.lib.IOLSession;
import de.infonline.lib.IOLSessionPrivacySetting;
import de.infonline.lib.IOLSessionType;
import de.infonline.lib.IOLViewEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IvwTracker implements ScreenTracking {

    private final static Logger LOG = LoggerFactory.getLogger("ivw_tracking");

    private final Context androidContext;
    private final IVWSettingsProvider ivwSettingsProvider;
    private final IombTracker iombTracker;

    public IvwTracker(final Context androidContext, final IVWSettingsProvider ivwSettingsProvider) {
        this.androidContext = androidContext;
        this.ivwSettingsProvider = ivwSettingsProvider;

        startSession(!ivwSettingsProvider.getIvwOptOutState());
        iombTracker = new IombTracker(androidContext.getString(R.string.iombBaseUrl), androidContext.getString(R.string.ivwAppIdentifier));
    }

    private void startSession(final boolean permissionGranted) {

        final IOLSessionPrivacySetting privacySetting;
        final String customConsent;

        // Granted permission pairs the ACK privacy setting with the GRANTED consent label;
        // otherwise PIO is paired with MISSING.
        if (permissionGranted) {
            privacySetting = IOLSessionPrivacySetting.ACK;
            customConsent = IOLSessionConsentType.GRANTED.label;
        } else {
            privacySetting = IOLSessionPrivacySetting.PIO;
            customConsent = IOLSessionConsentType.MISSING.label;
        }

        IOLSession session = IOLSession.getSessionForType(IOLSessionType.SZM);
        session.setCustomConsent(customConsent);

        session.initIOLSession(androidContext, androidContext.getString(R.string.ivwAppIdentifier), false, privacySetting);
    }

    @Override
    public void trackScreenView(final Activity activity, final int screenTitleResource) {

        final String screenTitle = androidContext.getString(screenTitleResource);
        LOG.info("track screen view {}", screenTitle);
        // The screen title resource is resolved once and sent with an empty category string to the
        // session, then to the IOMB tracker.
        IOLSession.getSessionForType(IOLSessionType.SZM).logEvent(new IOLViewEvent(IOLViewEvent.IOLViewEventType.Appeared, screenTitle, ""));

        iombTracker.trackScreenView(screenTitle);
    }

    /**
     * Stores the opt-out first so a later construction also starts without consent, then restarts
     * the session as not granted.
     */
    public void stopTracking() {
        this.ivwSettingsProvider.setIvwOptOutState(true);

        IOLSession.getSessionForType(IOLSessionType.SZM).terminateSession();
        startSession(false);
    }

    public void startTracking() {
        this.ivwSettingsProvider.setIvwOptOutState(false);

        IOLSession.getSessionForType(IOLSessionType.SZM).terminateSession();
        startSession(true);
    }

    /**
     * Consent label strings passed to setCustomConsent; startSession picks GRANTED or MISSING.
     */
    enum IOLSessionConsentType {
        GRANTED("ff00810141"),
        NOT_GRANTED("ff00000000"),
        MISSING("0000000000"),;

        public final String label;

        IOLSessionConsentType(final String label) {
            this.label = label;
        }
    }

}
