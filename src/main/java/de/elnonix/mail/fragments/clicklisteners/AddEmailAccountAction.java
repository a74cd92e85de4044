/*
 * Starts the add-account screen when an add control is pressed. The owning fragment is held only
 * weakly, so this action does not keep a destroyed fragment alive. If the fragment is already
 * gone, the click does nothing and nothing is tracked.
 */
package de.elnonix.mail.fragments.clicklisteners;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import de.elnonix.mail.AddEmailAccountActivity;
import de.elnonix.mail.ui.editemailaccount.EditEmailAccountsTracking;

import java.lang.ref.WeakReference;

/**
 * {@link AddAction} that launches {@link de.elnonix.mail.AddEmailAccountActivity}.
 */
public class AddEmailAccountAction implements AddAction {

    private final WeakReference<Fragment> fragmentRef;

    private final EditEmailAccountsTracking tracking;

    public AddEmailAccountAction(Fragment fragment, EditEmailAccountsTracking tracking) {
        this.fragmentRef = new WeakReference<Fragment>(fragment);
        this.tracking = tracking;
    }

    @Override
    public void onAddClicked() {
        Fragment fragment = fragmentRef.get();

        if (fragment != null) {
            tracking.trackAddNewAccount();

            Activity activity = fragment.getActivity();
            Intent intent = new Intent(activity, AddEmailAccountActivity.class);
            // Request code 3 is handed back to this fragment's onActivityResult when the started
            // screen returns.
            fragment.startActivityForResult(intent, 3);
        }
    }
}
