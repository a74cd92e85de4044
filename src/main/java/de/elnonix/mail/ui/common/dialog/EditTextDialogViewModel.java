/*
 * Abstract base for text-input dialog view models. It is a BaseObservable for data binding and a
 * DialogViewModel for the texts and button callbacks, and it adds inputText, a hint, a text-change
 * callback and a Boolean stream that drives the OK button.
 */
package de.elnonix.mail.ui.common.dialog;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import io.reactivex.functions.Consumer;

public abstract class EditTextDialogViewModel extends BaseObservable implements DialogViewModel  {

    public ObservableField<String> inputText;

    /**
     * EditTextDialogFragment passes the positive button's setEnabled here after it shows the
     * dialog.
     */
    public abstract void subscribeToOkButtonEnabled(Consumer<? super Boolean> okButtonEnabled);

    public abstract String getInputHintText();

    public abstract void onInputTextChanged(CharSequence s, int start, int before, int count);
}
