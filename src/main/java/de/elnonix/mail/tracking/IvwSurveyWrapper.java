/*
 * Holds the settings needed to show the IVW in-app survey invitation for one activity, and shows
 * it on request.
 */
package de.elnonix.mail.tracking;

import android.app.Activity;

import de.elnonix.mail.content.IVWSettingsProvider;
import de.infonline.android.qdslib.QdsInappWrapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IvwSurveyWrapper {

    private static final Logger LOG = LoggerFactory.getLogger(IvwSurveyWrapper.class.getSimpleName());
    private final IVWSettingsProvider ivwSettingsProvider;
    private QdsInappWrapper surveyWrapper;
    private Activity activity;
    private boolean activateSurvey;
    private String offerIdentifier;

    public IvwSurveyWrapper(final Activity activity, final IVWSettingsProvider ivwSettingsProvider, final boolean activateSurvey, final String offerIdentifier) {
        this.ivwSettingsProvider = ivwSettingsProvider;
        this.activity = activity;
        this.activateSurvey = activateSurvey;
        // The survey library wrapper is created eagerly for the given activity, even when the
        // survey is deactivated.
        surveyWrapper = new QdsInappWrapper(this.activity);
        this.offerIdentifier = offerIdentifier;
    }

    public void startSurveySession() {
        if (activateSurvey) {
            LOG.info("Starting survey invitation");
            // Does nothing unless the survey was activated at construction. The invitation uses
            // the offer identifier, German language and the survey opt-in state read at call time.
            surveyWrapper.showSurveyInvitation(offerIdentifier, "de", ivwSettingsProvider.getIvwSurveyOptInState());
        }
    }
}
