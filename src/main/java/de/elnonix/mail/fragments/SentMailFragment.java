/*
 * Shows a screen whose view model starts on a loading layout and switches to content once a banner
 * ad loads, and which closes its activity if the ad fails to load. The injected viewModel and
 * errorConverter are read in onCreateView, so injection must have happened before the view is
 * created. The binding made there is then used by the ad view's pause, resume and destroy calls.
 * An inner listener handles the ad result: on failure it turns the code into a message, reports
 * and logs it, and finishes the activity; on success it moves the view model to content.
 */
package de.elnonix.mail.fragments;

import android.app.Activity;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

import de.elnonix.dagger2.app.DaggerFragment;
import de.elnonix.mail.R;
import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.SentMailFragmentComponent;
import de.elnonix.mail.dagger.module.SentMailModule;
import de.elnonix.mail.databinding.FragmentSentMailBinding;
import de.elnonix.mail.ui.common.MailAdsErrorConverter;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.viewmodel.SentMailViewModel;
import de.elnonix.twig.Twig;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class SentMailFragment extends DaggerFragment<SentMailFragmentComponent, ActivityComponent> {
    @Inject
    SentMailViewModel viewModel;
    @Inject
    MailAdsErrorConverter errorConverter;
    @Inject
    ErrorHandler errorHandler;
    private FragmentSentMailBinding binding;

    /**
     * The toolbar home item closes the whole hosting activity rather than popping the fragment;
     * any other item falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                getActivity().finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onInject(SentMailFragmentComponent dependencyComponent) {
        dependencyComponent.inject(this);
    }

    @Override
    public SentMailFragmentComponent setupComponent(ActivityComponent upperComponent) {
        // Each call builds a fresh subcomponent from the activity's component with a new
        // SentMailModule.
        return upperComponent.plus(new SentMailModule());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment would not receive onOptionsItemSelected for the home item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sent_mail, container, false);

        binding.setViewModel(viewModel);
        // The listener keeps the activity only through a weak reference, so a failure reported
        // after the activity is gone does nothing.
        binding.setAdListener(new MailAdListener(getActivity(), errorConverter));
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // Keeps the ad view's own lifecycle in step with the fragment's.
        binding.adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        binding.adView.resume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        binding.adView.destroy();
        super.onDestroy();
    }

    private class MailAdListener extends AdListener {
        private final MailAdsErrorConverter mailAdsErrorConverter;
        private final WeakReference<Activity> activityRef;

        MailAdListener(Activity activity, MailAdsErrorConverter converter) {
            mailAdsErrorConverter = converter;
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            Activity activity = activityRef.get();

            if (activity == null) {
                return;
            }

            // A code the converter does not know still yields the generic unknown-error text, and
            // an empty string comes back if the converter's context has been collected.
            String message = mailAdsErrorConverter.getMessage(i);
            errorHandler.reportErrorToGraylog(
                    new Throwable(message),
                    activity.getString(2131755061)
            );
            Twig.info("Error occurred at loading ads: %s", message);
            // Nothing else leaves the loading layout, so a failed ad closes the screen instead of
            // leaving it stuck on loading.
            activity.finish();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // The only call that moves the view model from the loading layout to the content
            // layout.
            viewModel.showContentState();
        }
    }
}
