/*
 * Declares the single text view of a dialog layout and the DialogViewModel it shows; a subclass
 * implements setViewModel to store the model and refresh the text from it.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.ui.common.dialog.DialogViewModel;

public abstract class FragmentDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView textDialog;

  @Bindable
  protected DialogViewModel mViewModel;

  protected FragmentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textDialog = textDialog;
  }

  public abstract void setViewModel(@Nullable DialogViewModel viewModel);
}
