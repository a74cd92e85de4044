/*
 * Shows and hides the account deletion confirmation as a single dialog fragment found by a fixed
 * tag. launch either creates the fragment from a DeleteAccountDialogModule or, if one is already
 * registered under the tag, shows that one again, so repeated launches do not stack dialogs.
 * dismiss looks the fragment up by the same tag.
 */
package de.elnonix.mail.ui.editemailaccount.deleteConfirmDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.elnonix.mail.ui.common.dialog.ConfirmMediator;
import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.ui.editemailaccount.SelectedEmailAccountModel;

/**
 * Mediates the email account delete confirmation dialog.
 */
public class DeleteEmailAccountConfirmMediator implements ConfirmMediator<DialogData<SelectedEmailAccountModel>> {

    /**
     * Resolves to "DeleteEmailAccountConfirmMediator_dialog"; launch and dismiss both depend on it
     * to find the same fragment.
     */
    private static final String FRAGMENT_TAG = DeleteEmailAccountConfirmMediator.class.getSimpleName() + "_dialog";
    private final FragmentManager fragmentManager;
    private String title;
    private String text;
    private String confirmText;
    private String denyText;

    public DeleteEmailAccountConfirmMediator(FragmentManager fragmentManager, String title, String text, String confirmText, String denyText) {

        this.fragmentManager = fragmentManager;
        this.title = title;
        this.text = text;
        this.confirmText = confirmText;
        this.denyText = denyText;
    }

    @Override
    public void launch(DialogData<SelectedEmailAccountModel> data) {
        Fragment existingFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (existingFragment == null) {
            // Null goes in as the neutral text; denyText becomes the negative button and
            // confirmText the positive one.
            DialogFragment fragment = de.elnonix.mail.ui.common.dialog.DialogFragment.getInstance(new DeleteAccountDialogModule(this.title, this.text, null, this.denyText, this.confirmText, data));
            fragment.show(fragmentManager, FRAGMENT_TAG);
        } else {
            // An existing fragment is made visible again, and the new data is not applied to it.
            fragmentManager.beginTransaction().show(existingFragment).commit();
        }
    }

    @Override
    public void dismiss()  {
      if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) {
          // The cast needs the app's DialogFragment under this tag, and any other fragment type
          // would throw ClassCastException; dismissAllowingStateLoss still works after the host
          // has saved its state.
          de.elnonix.mail.ui.common.dialog.DialogFragment.class.cast(fragmentManager.findFragmentByTag(FRAGMENT_TAG)).dismissAllowingStateLoss();
      }
    }
}
