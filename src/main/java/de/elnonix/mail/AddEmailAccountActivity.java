/*
 * Pin-enabled activity that hosts an add-account flow in one container, starting with a
 * mail-provider selection fragment. Lifecycle callbacks are forwarded to a BaseActivityDelegate,
 * which customises the toolbar title and home icon once setSupportActionBar has run. Further
 * fragments are swapped in through showFragment, and the toolbar home button pops them off the
 * back stack before finally leaving the activity. Dependencies come from an ActivityComponent
 * built on top of the ApplicationComponent.
 */
package de.elnonix.mail;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DaggerActivityComponent;
import de.elnonix.mail.fragments.mailproviders.AddAccountSelectMailProviderFragment;
import de.elnonix.mail.pinlock.ui.PinEnabledActivity;
import de.elnonix.mail.utils.Utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AddEmailAccountActivity extends PinEnabledActivity<ActivityComponent, ApplicationComponent> {

    private static final Logger LOG = LoggerFactory.getLogger("activity_mail_providers");

    /**
     * One tag is used for every fragment placed in the container, so findFragmentByTag finds
     * whichever one is currently shown.
     */
    private static final String TAG_FRAGMENT = AddEmailAccountActivity.class.getCanonicalName() + "_fragment_tag";

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    /**
     * Built with the field, but it reads the action bar only when onCreate is forwarded.
     */
    private final BaseActivityDelegate mDelegate = new BaseActivityDelegate(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LOG.info("onCreate");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_empty_with_toolbar);
        ButterKnife.bind(this);

        setSupportActionBar(mToolBar);

        // Must follow setSupportActionBar, because the delegate configures the support action bar
        // immediately.
        mDelegate.onCreate();

        // Only with an empty back stack: passes the fragment found under the tag and a new
        // provider-selection fragment to Utils.nvl and shows the result without a back-stack
        // entry.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            showFragment(Utils.nvl(getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT), new AddAccountSelectMailProviderFragment()), false);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    // Up pops one stacked fragment; with nothing stacked it acts like back and
                    // leaves the activity.
                    fragmentManager.popBackStack();
                } else {
                    onBackPressed();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        // Replacing under the shared tag keeps exactly one tagged fragment in the container.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, TAG_FRAGMENT)
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out);

        if (addToBackStack) {
            // The entry is named after the fragment class, e.g. its simple class name.
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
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
        // The delegate stops before the superclass, mirroring the start order.
        mDelegate.onStop();

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Drops the delegate's view references before the activity tears down.
        mDelegate.onDestroy();

        super.onDestroy();
    }

    @Override
    protected void onInject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public ActivityComponent setupComponent(ApplicationComponent appComponent) {
        // The activity component depends on the application component handed in by the superclass.
        return DaggerActivityComponent.builder().applicationComponent(appComponent).build();
    }
}
