package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for one text field of the contact form: its icon, the input and the close button.
 */
public abstract class EditContactInputTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText input;

  protected EditContactInputTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeButton, ImageView icon, EditText input) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.icon = icon;
    this.input = input;
  }
}
