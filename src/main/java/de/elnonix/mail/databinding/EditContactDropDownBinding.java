package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a drop-down of the contact form: its icon and the exposed drop-down field.
 */
public abstract class EditContactDropDownBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView dropDown;

  @NonNull
  public final ImageView icon;

  protected EditContactDropDownBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoCompleteTextView dropDown, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDown = dropDown;
    this.icon = icon;
  }
}
