/*
 * Mediator for the folder rename dialog. For each new fragment it builds a FolderEditDialogModule
 * from its texts, the input hint, the folder data and the observer, and opens it through
 * EditTextDialogFragment. The base class takes care of showing the dialog once per tag and of
 * dismissing it.
 */
package de.elnonix.mail.ui.editfolder;

import androidx.fragment.app.FragmentManager;

import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.ui.common.dialog.DialogFragment;
import de.elnonix.mail.ui.common.dialog.EditTextDialogFragment;

import io.reactivex.Observer;

public class FolderNameConfirmMediator extends AbstractConfirmMediator<DialogData<FolderModel>> {

    private String title;
    private String text;
    private String confirmText;
    private String denyText;
    private final String inputHintText;
    /**
     * Passed through the module to the view model, which either emits the renamed folder or
     * completes.
     */
    private final Observer<DialogData<FolderModel>> observer;


    public FolderNameConfirmMediator(FragmentManager fragmentManager,
                                     String title,
                                     String text,
                                     String confirmText,
                                     String denyText,
                                     String inputHintText,
                                     Observer<DialogData<FolderModel>> observer) {
        super(fragmentManager);

        this.title = title;
        this.text = text;
        this.confirmText = confirmText;
        this.denyText = denyText;
        this.inputHintText = inputHintText;
        this.observer = observer;
    }

    @Override
    DialogFragment getDialogFragment(DialogData<FolderModel> data) {
        // denyText becomes the negative button and confirmText the positive one, as the module
        // orders its arguments.
        return EditTextDialogFragment.getInstance(new FolderEditDialogModule(title, text, denyText, confirmText, inputHintText, data, observer));
    }

    @Override
    String getFragmentTag() {
        // Yields "FolderNameConfirmMediator_dialog", which keeps the rename dialog apart from the
        // folder deletion dialog.
        return FolderNameConfirmMediator.class.getSimpleName() + "_dialog";
    }
}
