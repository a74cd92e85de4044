/*
 * Shows and dismisses the reload confirmation dialog through a fragment manager. A fixed tag,
 * derived from this class's simple name, lets both methods find the dialog already added.
 */
package de.elnonix.mail.ui.navigation.retrydialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.elnonix.mail.ui.common.dialog.ConfirmMediator;
import de.elnonix.mail.ui.common.dialog.DialogFragment;
import de.elnonix.mail.ui.common.dialog.DialogModule;

public class ReloadConfirmMediator implements ConfirmMediator<DialogModule> {
    private static final String FRAGMENT_TAG = ReloadConfirmMediator.class.getSimpleName() + "_dialog";
    private final FragmentManager supportFragmentManager;

    public ReloadConfirmMediator(FragmentManager supportFragmentManager) {
        this.supportFragmentManager = supportFragmentManager;
    }

    @Override
    public void launch(DialogModule module) {
        // Looking up the tag first avoids adding a second dialog. An existing fragment is shown
        // again through a transaction, and the passed module is then not used.
        final Fragment fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            final DialogFragment dialogFragment = DialogFragment.getInstance(module);
            dialogFragment.show(supportFragmentManager, FRAGMENT_TAG);
        } else {
            supportFragmentManager.beginTransaction().show(fragment).commit();
        }
    }

    @Override
    public void dismiss() {
        // Does nothing when no fragment has the tag. Otherwise it dismisses with the
        // state-loss-tolerant variant, so the call also works after the host has saved its state.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) {
            final DialogFragment theDialogFragment = DialogFragment.class.cast(supportFragmentManager
                    .findFragmentByTag(FRAGMENT_TAG));
            theDialogFragment.dismissAllowingStateLoss();
        }
    }
}
