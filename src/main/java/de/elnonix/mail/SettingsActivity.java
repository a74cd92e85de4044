/*
 * Shows the settings screen: onCreate inflates a layout with a toolbar and a container, binds the
 * toolbar, installs it as the action bar and adds the settings fragment once. Every lifecycle
 * callback is passed on to a BaseActivityDelegate. On the way up the delegate runs after super,
 * and on the way down before it. The activity's Dagger component is built on top of the
 * application component, and that component then injects this activity.
 */
package de.elnonix.mail;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DaggerActivityComponent;
import de.elnonix.mail.fragments.SettingsFragment;
import de.elnonix.mail.pinlock.ui.PinEnabledActivity;

/**
 * Settings screen: the toolbar above {@link SettingsFragment}, which builds its component on this
 * activity's ActivityComponent.
 */
public class SettingsActivity extends PinEnabledActivity<ActivityComponent, ApplicationComponent> {

    /**
     * A fixed tag, so the fragment restored after a recreation can be found by it.
     */
    private static final String TAG_FRAGMENT = SettingsActivity.class.getCanonicalName() + "_fragment_tag";

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    private final BaseActivityDelegate mDelegate = new BaseActivityDelegate(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_empty_with_toolbar);
        // Binding must follow setContentView, because the toolbar is looked up in the inflated
        // views; mToolBar is null until then.
        ButterKnife.bind(this);

        setTitle(R.string.settings);
        setSupportActionBar(mToolBar);
        // Must follow setSupportActionBar, because the delegate configures the action bar it
        // returns.
        mDelegate.onCreate();

        // After a recreation the fragment manager has restored the fragment already.
        if (getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new SettingsFragment(), TAG_FRAGMENT)
                    .commit();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mDelegate.onPostCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();

        mDelegate.onStart();
    }

    @Override
    protected void onStop() {
        // Stop and destroy call the delegate before super, the reverse of onStart, where the
        // delegate runs after super.
        mDelegate.onStop();

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mDelegate.onDestroy();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the settings and returns to the mail list.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Activity.setTitle reports through this callback, so the delegate also sees the title set
        // in onCreate.
        mDelegate.onTitleChanged(title, color);
    }

    @Override
    protected void onInject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public ActivityComponent setupComponent(ApplicationComponent applicationComponent) {
        // Each call builds a new component on the given application component.
        return DaggerActivityComponent.builder()
                .applicationComponent(applicationComponent)
                .build();
    }
}
