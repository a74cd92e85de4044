package de.elnonix.mail.ui.editemailaccount.deleteConfirmDialog;

import androidx.databinding.BaseObservable;

import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.ui.common.dialog.DialogViewModel;
import de.elnonix.mail.ui.editemailaccount.EditEmailAccountsTracking;
import de.elnonix.mail.ui.editemailaccount.SelectedEmailAccountModel;

import io.reactivex.Observer;

/**
 * Dialog View model for delete confirmation for email accounts
 */
public class ConfirmDeleteAccountDialogViewModel extends BaseObservable implements DialogViewModel {

    private final String title;
    private final String text;
    private final String noButtonText;
    private final String neutralButtonText;
    private final String positiveButtonText;

    /**
     * Receives the selected account only on confirm. Dismiss and neutral emit nothing to it.
     */
    private final Observer<DialogData<SelectedEmailAccountModel>> deleteAccountObserver;
    /**
     * Passed on as the whole DialogData wrapper, not unwrapped with getData() as the folder
     * dialogs do.
     */
    private final DialogData<SelectedEmailAccountModel> selectedAccount;
    private final EditEmailAccountsTracking tracker;


    /**
     * Create deletion dialog view model.
     * @param title the title of the dialog
     * @param text the question whether or not the user wants to confirm his action
     * @param negativeButtonText text of the negative button
     * @param neutralButtonText text of the neutral button
     * @param positiveButtonText text of the positive button
     * @param observer receives the selected account when the deletion is confirmed
     * @param selectedAccount the account selected for deletion
     * @param tracker click tracker
     */
    public ConfirmDeleteAccountDialogViewModel(String title,
                                               String text,
                                               String negativeButtonText,
                                               String neutralButtonText,
                                               String positiveButtonText,
                                               Observer<DialogData<SelectedEmailAccountModel>> observer,
                                               DialogData<SelectedEmailAccountModel> selectedAccount,
                                               EditEmailAccountsTracking tracker) {
        this.title = title;
        this.text = text;
        // Stored under a different name; getNegativeButtonText returns it.
        this.noButtonText = negativeButtonText;
        this.neutralButtonText = neutralButtonText;
        this.positiveButtonText = positiveButtonText;
        this.deleteAccountObserver = observer;
        this.selectedAccount = selectedAccount;
        this.tracker = tracker;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getNegativeButtonText() {
        return noButtonText;
    }

    @Override
    public String getNeutralButtonText() {
        return neutralButtonText;
    }

    @Override
    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    @Override
    public String getText() {
        return text;
    }

    /**
     * Does nothing and is not tracked. The mediator builds this dialog with a null neutral text.
     */
    @Override
    public void neutral() { }

    /**
     * User has chosen to delete, track it and pass the selected account on to the observer
     */
    @Override
    public void confirm() {
        // Tracking runs before the observer call, so the confirm is recorded even if onNext
        // throws.
        tracker.trackDialogConfirm();
        deleteAccountObserver.onNext(selectedAccount);
    }

    @Override
    public void dismiss() {
        // Only tracks the cancel. The observer gets no event, so listeners see a cancel only as
        // the absence of onNext.
        tracker.trackDialogCancel();
    }

    @Override
    public boolean isCancelable() {
        // Cancelable, unlike the folder delete dialog.
        return true;
    }
}
