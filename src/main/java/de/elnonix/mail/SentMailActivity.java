/*
 * Shows a SentMailFragment under a toolbar inside a pin-enabled activity, forwarding create,
 * post-create, start, stop and destroy steps to a BaseActivityDelegate. onCreate inflates the
 * layout, binds the toolbar with ButterKnife, makes it the action bar, then places a new fragment
 * built from the launch intent's extras. The home button and back press both go through that
 * fragment reference. setupComponent builds the activity's Dagger component from the application
 * component, and onInject injects this activity with it.
 */
package de.elnonix.mail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DaggerActivityComponent;
import de.elnonix.mail.fragments.SentMailFragment;
import de.elnonix.mail.pinlock.ui.PinEnabledActivity;

public class SentMailActivity extends PinEnabledActivity<ActivityComponent, ApplicationComponent> {

    @BindView(R.id.toolbar) Toolbar toolbar;
    private final BaseActivityDelegate delegate = new BaseActivityDelegate(this);
    private SentMailFragment fragment;

    public static Intent getLaunchIntent(Context context) {
        final Intent ret = new Intent(context, SentMailActivity.class);
        // NEW_TASK lets this intent be started from a context that is not an activity, such as the
        // application context.
        ret.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return ret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloudprint_sent);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        delegate.onCreate();

        fragment = new SentMailFragment();
        // The fragment receives exactly the extras the activity was launched with, or null if
        // there were none.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        delegate.onPostCreate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home arrow is handled by the fragment's own menu handler; every other
            // item goes to the base class.
            return fragment.onOptionsItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override
    protected void onStop() {
        // The delegate stops before the base class, the reverse of onStart, where it starts after
        // it.
        delegate.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragment = null;
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity outright instead of calling super, so no fragment back stack
        // is popped first.
        if(fragment != null) {
            finish();
        }

    }

    @Override
    protected void onInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public ActivityComponent setupComponent(ApplicationComponent appC) {
        return DaggerActivityComponent.builder().applicationComponent(appC).build();
    }
}
