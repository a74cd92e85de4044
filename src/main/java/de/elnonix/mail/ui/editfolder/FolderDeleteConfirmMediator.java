/*
 * Mediator for the folder deletion dialog. It holds the texts and the observer, and for each
 * launch that creates a fragment it wraps them with the folder data in a FolderDeleteDialogModule.
 * The base class takes care of showing and dismissing by tag.
 */
package de.elnonix.mail.ui.editfolder;

import androidx.fragment.app.FragmentManager;

import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.ui.common.dialog.DialogFragment;

import io.reactivex.Observer;

public class FolderDeleteConfirmMediator extends AbstractConfirmMediator<DialogData<FolderModel>> {

    private String title;
    private String text;
    private String confirmText;
    private String denyText;
    /**
     * Passed through the module to the view model, which sends the folder to it on confirm.
     */
    private final Observer<DialogData<FolderModel>> observer;

    public FolderDeleteConfirmMediator(FragmentManager fragmentManager, String title, String text, String confirmText, String denyText, Observer<DialogData<FolderModel>> observer) {
        super(fragmentManager);

        this.title = title;
        this.text = text;
        this.confirmText = confirmText;
        this.denyText = denyText;
        this.observer = observer;
    }

    @Override
    DialogFragment getDialogFragment(DialogData<FolderModel> data) {
        // The module takes the negative text before the positive one, so denyText becomes the
        // negative button and confirmText the positive one.
        return DialogFragment.getInstance(new FolderDeleteDialogModule(this.title, this.text, this.denyText, this.confirmText, data, observer));
    }

    @Override
    String getFragmentTag() {
        // Yields "FolderDeleteConfirmMediator_dialog", which differs from the tag of the folder
        // name mediator, so each kind of dialog is tracked on its own.
        return FolderDeleteConfirmMediator.class.getSimpleName() + "_dialog";
    }
}
