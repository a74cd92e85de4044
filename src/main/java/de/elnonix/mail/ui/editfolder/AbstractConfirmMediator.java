/*
 * Base for confirmation mediators that keep at most one dialog fragment per tag in a
 * FragmentManager. Subclasses provide the tag and build the fragment from the data; launch shows a
 * new fragment only when none is registered under the tag, and otherwise shows the existing one
 * again. dismiss finds the fragment by that tag and dismisses it.
 */
package de.elnonix.mail.ui.editfolder;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.elnonix.mail.ui.common.dialog.ConfirmMediator;

abstract class AbstractConfirmMediator<E> implements ConfirmMediator<E> {

    private final FragmentManager fragmentManager;

    AbstractConfirmMediator(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void launch(E data) {
        // getFragmentTag is called more than once per launch and dismiss, so it must return the
        // same string every time.
        Fragment existingFragment = fragmentManager.findFragmentByTag(getFragmentTag());
        if (existingFragment == null) {
            DialogFragment fragment = getDialogFragment(data);
            fragment.show(fragmentManager, getFragmentTag());
        } else {
            fragmentManager.beginTransaction().show(existingFragment).commit();
        }
    }

    @Override
    public void dismiss() {

        if (fragmentManager.findFragmentByTag(getFragmentTag()) != null) {
            // The fragment must be the app's DialogFragment, or the cast throws
            // ClassCastException.
            de.elnonix.mail.ui.common.dialog.DialogFragment.class.cast(fragmentManager.findFragmentByTag(getFragmentTag())).dismissAllowingStateLoss();
        }
    }

    /**
     * Called only when no fragment is registered under the tag.
     */
    abstract de.elnonix.mail.ui.common.dialog.DialogFragment getDialogFragment(E data);

    abstract String getFragmentTag();
}
