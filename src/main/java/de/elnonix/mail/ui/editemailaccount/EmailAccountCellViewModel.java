/*
 * Holds data-binding state for one row of the account list: the address, whether the account may
 * be deleted and whether a deletion is in progress. The row can ask the confirm mediator to start
 * a delete confirmation for its address and list position.
 */
package de.elnonix.mail.ui.editemailaccount;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import de.elnonix.mail.ui.common.dialog.ConfirmMediator;
import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.utils.EmailUtils;

@SuppressWarnings("WeakerAccess")
public class EmailAccountCellViewModel extends BaseObservable {

    public final ObservableField<String> email;
    /**
     * Kept as a plain String because it is only read to derive the provider name.
     */
    private final String name;
    public final ObservableBoolean deletable;
    /**
     * Fixed at construction and sent with every delete confirmation request.
     */
    private final int position;
    private final ConfirmMediator<DialogData<SelectedEmailAccountModel>> confirmMediator;
    public final ObservableBoolean beingDeleted;

    public EmailAccountCellViewModel(String email, String name, boolean deletable, int position,
                                     ConfirmMediator<DialogData<SelectedEmailAccountModel>> confirmMediator) {
        this.email = new ObservableField<>(email);
        this.name = name;
        this.deletable = new ObservableBoolean(deletable);
        this.position = position;
        this.confirmMediator = confirmMediator;
        // Every row starts with no deletion in progress.
        beingDeleted = new ObservableBoolean(false);
    }

    public String getProviderName() {
        return EmailUtils.getProvider(name);
    }

    public void toggleAccountSpinner() {
        // Flips the flag, so two calls restore the earlier state: false becomes true, then false
        // again.
        beingDeleted.set(!beingDeleted.get());
    }

    public void requestDeleteConfirmation() {
        // Reads email at call time, so any value set on the field after construction is the one
        // the confirmation receives.
        confirmMediator.launch(new SelectedEmailAccountModel(email.get(), position));
    }
}
