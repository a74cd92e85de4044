/*
 * Dagger module that builds the IvwSurveyWrapper for one activity. It combines the activity, the
 * injected IVWSettingsProvider, the survey flag and the offer identifier string.
 */
package de.elnonix.mail.dagger.module;

import android.app.Activity;

import dagger.Provides;

import de.elnonix.mail.R;
import de.elnonix.mail.content.IVWSettingsProvider;
import de.elnonix.mail.tracking.IvwSurveyWrapper;

/**
 * Holds the activity on which the IVW survey invitation is shown. The survey is active unless the
 * screen turns it off.
 */
@dagger.Module
public class IvwSurveyModule {

    private final Activity activity;
    /**
     * Fixed at construction, and the wrapper receives it unchanged.
     */
    private final boolean activateSurvey;

    public IvwSurveyModule(Activity activity) {
        this(activity, true);
    }

    public IvwSurveyModule(Activity activity, boolean activateSurvey) {
        this.activity = activity;
        this.activateSurvey = activateSurvey;
    }

    /**
     * The survey is offered under the app's IVW offer identifier, the one the IVW session uses.
     */
    @Provides
    public IvwSurveyWrapper providesIvwSurveyWrapper(IVWSettingsProvider ivwSettingsProvider) {
        // The provider method has no scope annotation, so each request builds a new wrapper bound
        // to this activity.
        return new IvwSurveyWrapper(activity, ivwSettingsProvider, activateSurvey,
                activity.getString(R.string.ivwAppIdentifier));
    }
}
