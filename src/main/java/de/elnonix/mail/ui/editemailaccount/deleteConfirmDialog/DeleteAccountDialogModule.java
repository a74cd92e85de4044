/*
 * Dagger module that holds the texts and the account chosen for deletion, and builds a
 * ConfirmDeleteAccountDialogViewModel when a DialogViewModel is requested. The delete observer and
 * the tracker are not kept here; the graph injects them into the provider method each time it
 * runs.
 */
package de.elnonix.mail.ui.editemailaccount.deleteConfirmDialog;

import dagger.Provides;

import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.ui.common.dialog.DialogModule;
import de.elnonix.mail.ui.common.dialog.DialogViewModel;
import de.elnonix.mail.ui.editemailaccount.EditEmailAccountsTracking;
import de.elnonix.mail.ui.editemailaccount.SelectedEmailAccountModel;

import io.reactivex.Observer;

/**
 * Module that can create instance of ConfirmDeleteAccountDialogViewModel
 */
@dagger.Module
public class DeleteAccountDialogModule implements DialogModule {

    private final String title;
    private final String text;
    private final String neutralButtonText;
    private final String negativeButtonText;
    private final String positiveButtonText;
    /**
     * Handed to the view model as the selected account, which the injected observer receives
     * unchanged when the user confirms.
     */
    private final DialogData data;

    public DeleteAccountDialogModule(String title, String text, String neutralButtonText, String negativeButtonText, String positiveButtonText, DialogData data) {
        this.title = title;
        this.text = text;
        this.neutralButtonText = neutralButtonText;
        this.negativeButtonText = negativeButtonText;
        this.positiveButtonText = positiveButtonText;
        this.data = data;
    }

    @Provides
    public DialogViewModel providesDialogViewModel(Observer<DialogData<SelectedEmailAccountModel>> observer, EditEmailAccountsTracking tracking) {
        // The view model constructor takes the negative text before the neutral text, the reverse
        // of this module's constructor, so the two are swapped here to reach the right buttons.
        return new ConfirmDeleteAccountDialogViewModel(title, text, negativeButtonText, neutralButtonText, positiveButtonText, observer, data, tracking);
    }
}
