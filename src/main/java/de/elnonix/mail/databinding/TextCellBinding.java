/*
 * Abstract binding for a single text cell. It exposes the text field and holds a string resource
 * id that a subclass writes into it.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.widget.ICSTextView;

public abstract class TextCellBinding extends ViewDataBinding {
  @NonNull
  public final ICSTextView emptyStateLoadingTextfield;

  /**
   * Stays 0 until setTextResId is called.
   */
  @Bindable
  protected int mTextResId;

  protected TextCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICSTextView emptyStateLoadingTextfield) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateLoadingTextfield = emptyStateLoadingTextfield;
  }

  public abstract void setTextResId(int textResId);
}
