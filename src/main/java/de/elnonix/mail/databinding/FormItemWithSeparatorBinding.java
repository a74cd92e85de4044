/*
 * Abstract binding for a form item layout. It exposes the label text view and the separator view
 * as public final fields, and the subclass constructor fills both once, after the base
 * ViewDataBinding is set up.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the form item: a label and a separator line, both added straight to the parent.
 */
public abstract class FormItemWithSeparatorBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final View separator;

  protected FormItemWithSeparatorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.separator = separator;
  }
}
