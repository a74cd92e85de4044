/*
 * Abstract binding for an edit-text dialog layout that exposes the input field and the message
 * text view, plus the dialog view model variable that FragmentEditTextDialogBindingImpl stores and
 * reads on each bind.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.ui.common.dialog.EditTextDialogViewModel;

public abstract class FragmentEditTextDialogBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText input;
    @NonNull
    public final TextView textDialog;
    @Bindable
    protected EditTextDialogViewModel mViewModel;

    protected FragmentEditTextDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatEditText input
        , TextView textDialog
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.textDialog = textDialog;
    }
    /**
     * Implementations store the model and schedule the rebind that fills both views.
     */
    public abstract void setViewModel(@Nullable EditTextDialogViewModel viewModel);
}
