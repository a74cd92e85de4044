/*
 * Shows the edit-email-accounts fragment under a toolbar, forwards lifecycle calls to a
 * BaseActivityDelegate, and builds its component from the application component. Its injected
 * delete-account observer is completed when the activity really finishes, which ends the delete
 * stream for its subscribers.
 */
package de.elnonix.mail.ui.editemailaccount;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.elnonix.mail.BaseActivityDelegate;
import de.elnonix.mail.R;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.pinlock.ui.PinEnabledActivity;
import de.elnonix.mail.ui.common.dialog.DialogData;

import io.reactivex.Observer;

import javax.inject.Inject;

public class EditEmailAccountsActivity
        extends PinEnabledActivity<EditEmailAccountsActivityComponent, ApplicationComponent> {

    /**
     * Fixed tag, so the fragment can be found again after the activity is recreated.
     */
    private static final String TAG_FRAGMENT = EditEmailAccountsActivity.class.getCanonicalName() + "_fragment_tag";

    @Inject
    Observer<DialogData<SelectedEmailAccountModel>> deleteAccountObserver;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    private final BaseActivityDelegate mDelegate = new BaseActivityDelegate(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_with_toolbar);
        ButterKnife.bind(this);
        setSupportActionBar(toolBar);
        mDelegate.onCreate();
        startFragment();
    }

    /**
     * Reuses a fragment the FragmentManager has already restored, for example after rotation, and
     * only creates a new one if none exists; replace keeps exactly one fragment in the container.
     */
    private void startFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TAG_FRAGMENT);
        if (fragment == null) {
            fragment = new EditEmailAccountsFragment();
        }
        final FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.container, fragment, TAG_FRAGMENT);
        transaction.commit();
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's up/home button simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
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
        // The delegate is stopped before the superclass, the reverse of the order used in onStart.
        mDelegate.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mDelegate.onDestroy();
        // Runs only on a real finish, not on a destroy for recreation, so the delete stream ends
        // only when the screen is left for good.
        if (isFinishing()) {
            deleteAccountObserver.onComplete();
        }
        super.onDestroy();
    }

    @Override
    protected void onInject(EditEmailAccountsActivityComponent component) {
        component.inject(this);
    }

    /**
     * Each call returns a new component; onInject then uses it to fill this activity's fields.
     */
    @Override
    public EditEmailAccountsActivityComponent setupComponent(ApplicationComponent appComponent) {
        return DaggerEditEmailAccountsActivityComponent.builder()
                .applicationComponent(appComponent)
                .build();
    }
}
