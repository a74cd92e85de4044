/*
 * Promotion screen that inflates a fixed layout, sets the host activity's title and sets its
 * counter to 0, and records a screen view on every resume. Clicking the install button first
 * records the click and then starts an app-view intent that IntentUtils builds from a string
 * resource. Dependencies come from the activity component plus an empty module.
 */
package de.elnonix.mail.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import de.elnonix.dagger2.app.DaggerFragment;
import de.elnonix.mail.MainActivity;
import de.elnonix.mail.R;
import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.FragmentComponent;
import de.elnonix.mail.dagger.module.EmptyModule;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.mail.utils.IntentUtils;

import javax.inject.Inject;

/**
 * A {@linkplain FnCloudFragment} promotes the freenet Cloud app with a button that opens its store page.
 */
public class FnCloudFragment extends DaggerFragment<FragmentComponent, ActivityComponent> {

    @Inject
    protected ScreenTracking screenTracking;
    @Inject
    protected ClickTracking clickTracking;

    public static FnCloudFragment newInstance() {
        return new FnCloudFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fncloud, container, false);

        ButterKnife.bind(FnCloudFragment.this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast assumes a MainActivity host; any other activity makes it throw
        // ClassCastException.
        MainActivity activity = (MainActivity) getActivity();
        activity.setTitle(R.string.fnCloud);
        activity.setCounter(0);
    }

    @OnClick(R.id.installFnCloudApp)
    public void openFnCloudInPlayStore() {
        // The click is recorded before the intent starts, so it is counted even if starting the
        // intent fails.
        clickTracking.trackClick(R.array.track_cloud_playstore_button);
        IntentUtils.startAppViewIntent(getActivity(), getString(R.string.freenet_cloud_tracking_param));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume, so each return to this screen counts as a new view.
        screenTracking.trackScreenView(getActivity(), R.string.track_page_cloud_promotion);
    }

    @Override
    protected void onInject(FragmentComponent injector) {
        injector.inject(this);
    }

    @Override
    public FragmentComponent setupComponent(ActivityComponent activityComponent) {
        return activityComponent.plus(new EmptyModule());
    }
}
