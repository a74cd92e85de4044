package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import de.elnonix.mail.presentation.views.components.AutoCompleteDatePickerView;

/**
 * Binding for a date field of the contact form: the input layout and the date picker field.
 */
public abstract class EditContactDatePickerBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteDatePickerView datePicker;

  @NonNull
  public final TextInputLayout inputLayout;

  protected EditContactDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoCompleteDatePickerView datePicker, TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePicker = datePicker;
    this.inputLayout = inputLayout;
  }
}
