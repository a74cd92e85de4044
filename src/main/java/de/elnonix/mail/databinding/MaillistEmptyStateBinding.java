/*
 * Declares the views of the empty mail-list layout and a bindable emptyText value, which a
 * subclass's setter stores and later writes into the text field.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.widget.ICSTextView;

public abstract class MaillistEmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final ICSTextView emptyStateLoadingTextfield;

  @NonNull
  public final LinearLayoutCompat maillistEmptyState;

  @Bindable
  protected String mEmptyText;

  /**
   * _localFieldCount is the number of observables the subclass registers; the views are passed in
   * already found.
   */
  protected MaillistEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyStateImage, ICSTextView emptyStateLoadingTextfield,
      LinearLayoutCompat maillistEmptyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateImage = emptyStateImage;
    this.emptyStateLoadingTextfield = emptyStateLoadingTextfield;
    this.maillistEmptyState = maillistEmptyState;
  }

  public abstract void setEmptyText(@Nullable String emptyText);
}
