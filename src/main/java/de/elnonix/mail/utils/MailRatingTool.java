/*
 * Decides when to show a five-star rating dialog and reacts to its three buttons. initialize shows
 * the dialog only when the remote rating feature is on, the stored init count is exactly 4 and the
 * user has not dismissed it for good; it then calls connect. connect looks the dialog up by a
 * fixed fragment tag, subscribes to its buttons if it is there, and adds one to the stored count
 * on every call while the feature is on. The button handlers write the shared preferences, log a
 * click and call reset, which drops all button subscriptions.
 */
package de.elnonix.mail.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import de.elnonix.fivestarrating.RatingTool;
import de.elnonix.fivestarrating.ui.FiveStarRatingDialog;
import de.elnonix.mail.CustomerServiceActivity;
import de.elnonix.mail.R;
import de.elnonix.mail.content.GenericPreference;
import de.elnonix.mail.content.entities.RemoteMailFeatures;
import de.elnonix.mail.tracking.ClickTracking;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailRatingTool implements RatingTool {
    private static final Logger LOG = LoggerFactory.getLogger(MailRatingTool.class.getSimpleName());
    /**
     * Shared by initialize and connect, so both find the same dialog fragment in the activity's
     * fragment manager.
     */
    private static final String DIALOG_TAG = "RX_" + MailRatingTool.class.getSimpleName();
    /**
     * Held weakly so this object does not keep a finished activity alive; each entry point returns
     * early once the activity has been collected.
     */
    private final WeakReference<AppCompatActivity> activityWeakReference;
    private final RemoteMailFeatures remoteMailFeatures;
    private final GenericPreference<Integer> ratingViewInitCountPref;
    private final GenericPreference<Boolean> ratingViewDismissedPref;
    /**
     * Holds the three button subscriptions made in connect; reset clears them so the callbacks
     * stop firing.
     */
    private final CompositeDisposable ratingButtonDisposables = new CompositeDisposable();
    private final ClickTracking clickTracking;

    public MailRatingTool(@NonNull AppCompatActivity activity,
                          @NonNull RemoteMailFeatures remoteMailFeatures,
                          @NonNull GenericPreference<Integer> ratingViewInitCountPref,
                          @NonNull GenericPreference<Boolean> ratingViewDismissedPref,
                          @NonNull ClickTracking clickTracking) {
        activityWeakReference = new WeakReference<>(activity);
        this.remoteMailFeatures = remoteMailFeatures;
        this.ratingViewInitCountPref = ratingViewInitCountPref;
        this.ratingViewDismissedPref = ratingViewDismissedPref;
        this.clickTracking = clickTracking;
    }

    @Override
    public void initialize() {
        if (remoteMailFeatures.isRatingActive()) {
            AppCompatActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            // Example: at a count of 4 the dialog shows and connect raises the count to 5, so
            // later calls skip this block until something sets the count back to 4.
            if (ratingViewInitCountPref.get() == 4 && !ratingViewDismissedPref.get()) {
                // Class.cast passes null through when no fragment has the tag, which selects the
                // create branch below.
                FiveStarRatingDialog dialog = FiveStarRatingDialog.class.cast(
                        activity.getSupportFragmentManager()
                                .findFragmentByTag(DIALOG_TAG)
                );
                if (dialog != null) {
                    // A dialog the fragment manager still holds but that is no longer added is
                    // added again instead of being created a second time.
                    if (!dialog.isAdded()) {
                        activity.getSupportFragmentManager()
                                .beginTransaction()
                                .add(dialog, DIALOG_TAG)
                                .commitNowAllowingStateLoss();
                    }
                } else {
                    dialog = FiveStarRatingDialog.createInstance(
                            activity.getString(R.string.ratingDialogTitle),
                            activity.getString(R.string.ratingDialogContentText),
                            activity.getString(R.string.later),
                            activity.getString(R.string.never),
                            activity.getString(R.string.rate_now)
                    );
                    // The synchronous commit matters because connect, called right after, finds
                    // the dialog by tag; with a deferred commit that lookup could come back null
                    // and no buttons would be wired. Allowing state loss keeps the commit from
                    // throwing after the activity has saved its state.
                    activity.getSupportFragmentManager()
                            .beginTransaction()
                            .add(dialog, DIALOG_TAG)
                            .commitNowAllowingStateLoss();
                }
                // Wires the buttons and also counts this call.
                connect();
            }
        }
    }

    @Override
    public void connect() {
        if (remoteMailFeatures.isRatingActive()) {
            AppCompatActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            LOG.debug("Rating dialog should be shown.");
            FiveStarRatingDialog dialog = FiveStarRatingDialog.class.cast(
                    activity.getSupportFragmentManager()
                            .findFragmentByTag(DIALOG_TAG)
            );
            // With no dialog present, only the counter below is updated.
            if (dialog != null) {
                ratingButtonDisposables.add(
                        dialog.subscribeToLaterButton(() -> {
                            LOG.debug("Rating later was clicked. Resetting count to be shown again in 10 inits.");
                            // The count restarts at -5, so initialize shows the dialog again only
                            // after nine more connect calls have raised it back to 4.
                            ratingViewInitCountPref.set(-5);
                            clickTracking.trackClick(R.array.track_rating_reset);
                            reset();
                        })
                );
                ratingButtonDisposables.add(
                        dialog.subscribeToNeverButton(() -> {
                            LOG.debug("Rating view was manually set to not show again");
                            // initialize checks this flag, so the dialog is suppressed from now
                            // on.
                            ratingViewDismissedPref.set(true);
                            clickTracking.trackClick(R.array.track_rating_never_show_again);
                            reset();
                        })
                );
                ratingButtonDisposables.add(
                        dialog.subscribeToRateButton(stars -> {

                            String[] numberOfStarsTrackingParameters = activity.getResources().getStringArray(R.array.track_rating_stars_rated);
                            // The resource array supplies the first two tracking parameters, and
                            // the chosen star count is sent as the third.
                            clickTracking.trackClick(numberOfStarsTrackingParameters[0], numberOfStarsTrackingParameters[1], String.valueOf(stars));
                            // Example: 3 or more stars open the store listing, while 1 or 2 stars
                            // open the customer service screen.
                            if (stars >= 3) {
                                String packageName = activity.getPackageName();
                                try {
                                    // Opens the store app through a market URI; if no installed
                                    // activity handles it, the catch opens the same listing on the
                                    // web.
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                                } catch (ActivityNotFoundException e) {
                                    activity.startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                                    ));
                                }
                            } else {
                                activity.startActivity(CustomerServiceActivity.getLaunchIntent(
                                        activity,
                                        activity.getString(R.string.customer_service_url)
                                ));
                            }
                            // Any rating, high or low, keeps the dialog from being shown again.
                            this.ratingViewDismissedPref.set(true);
                            reset();
                        })
                );
            }
            // Runs on each connect while the feature is on and the activity exists, whether or not
            // a dialog was found.
            ratingViewInitCountPref.set(ratingViewInitCountPref.get() + 1);
            LOG.debug("Rating init count is " + String.valueOf(ratingViewInitCountPref.get()));
        }
    }

    @Override
    public void reset() {
        // clear disposes every subscription but leaves the container usable, so a later connect
        // can add new ones.
        ratingButtonDisposables.clear();
    }
}
