/*
 * View model for the folder deletion confirmation. It supplies the title, text and the negative
 * and positive button texts, with no neutral button text. Confirming sends the folder to the
 * observer, while dismissing and the neutral action do nothing.
 */
package de.elnonix.mail.ui.editfolder;

import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.ui.common.dialog.DialogViewModel;

import io.reactivex.Observer;

/**
 * Dialog View model for delete confirmation for email folders
 */
public class FolderDeleteDialogViewModel implements DialogViewModel {

    private final String title;
    private final String text;
    private final String negativeButtonText;
    private final String positiveButtonText;

    /**
     * Gets the folder on confirm; this class never calls onComplete or onError on it.
     */
    private final Observer<DialogData<FolderModel>> observer;

    private final DialogData<FolderModel> dialogData;

    public FolderDeleteDialogViewModel(String title,
                                       String text,
                                       String negativeButtonText,
                                       String positiveButtonText,
                                       Observer<DialogData<FolderModel>> observer,
                                       DialogData<FolderModel> dialogData) {
        this.title = title;
        this.text = text;
        this.negativeButtonText = negativeButtonText;
        this.positiveButtonText = positiveButtonText;
        this.observer = observer;
        this.dialogData = dialogData;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    @Override
    public String getNeutralButtonText() {
        // Always null, because this dialog has no neutral text to show.
        return null;
    }

    @Override
    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    @Override
    public void neutral() {}

    @Override
    public void confirm() {
        // For a FolderModel, getData returns the object itself, so the observer receives the same
        // FolderModel the dialog was opened with.
        observer.onNext(dialogData.getData());
    }

    @Override
    public void dismiss() {
        // no action needed
    }

    @Override
    public boolean isCancelable() {
        // Returns false, while the account deletion and folder edit view models return true.
        return false;
    }
}
