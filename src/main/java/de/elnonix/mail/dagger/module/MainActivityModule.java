/*
 * Dagger module that turns the held AppCompatActivity into two unscoped bindings. One is a
 * RatingTool, built as a MailRatingTool from the remote feature flags, the two rating preferences
 * and click tracking. The other is a ShowSnackbarWithActionBroadcastReceiver. Each request builds
 * a new object around the same activity.
 */
package de.elnonix.mail.dagger.module;

import androidx.appcompat.app.AppCompatActivity;

import dagger.Provides;

import de.elnonix.fivestarrating.RatingTool;
import de.elnonix.mail.R;
import de.elnonix.mail.broadcast.ShowSnackbarWithActionBroadcastReceiver;
import de.elnonix.mail.content.GenericPreference;
import de.elnonix.mail.content.entities.RemoteMailFeatures;
import de.elnonix.mail.dagger.qualifiers.RatingViewForeverDismissed;
import de.elnonix.mail.dagger.qualifiers.RatingViewInitCount;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.utils.MailRatingTool;

/**
 * Holds the main activity. The rating tool shows its dialog and the snackbar receiver its
 * snackbars on this activity, so an instance belongs to that activity's lifetime.
 */
@dagger.Module
public class MainActivityModule {

    /**
     * Set once by the constructor and used by both provider methods, so the module must be built
     * with the activity it serves.
     */
    private final AppCompatActivity activity;

    public MainActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    public RatingTool providesRatingTool(RemoteMailFeatures remoteMailFeatures,
                                         @RatingViewInitCount GenericPreference<Integer> ratingViewInitCountPref,
                                         @RatingViewForeverDismissed GenericPreference<Boolean> ratingViewDismissedPref,
                                         ClickTracking clickTracking) {
        // Callers receive the RatingTool type. The MailRatingTool behind it gets the activity
        // first, then the arguments in their declared order, with the init count before the
        // dismissed flag.
        return new MailRatingTool(activity, remoteMailFeatures, ratingViewInitCountPref, ratingViewDismissedPref, clickTracking);
    }

    /**
     * The snackbars are anchored on the content frame of the activity layout.
     */
    @Provides
    public ShowSnackbarWithActionBroadcastReceiver providesSnackbarWithActionBroadcastReceiver() {
        return new ShowSnackbarWithActionBroadcastReceiver(activity, R.id.content_frame);
    }
}
