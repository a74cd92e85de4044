/*
 * Declares the views of the empty search-result layout and a bindable emptyText value, and leaves
 * the setter to a subclass that copies the text into the view during its binding pass.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.widget.ICSTextView;

public abstract class MaillistEmptySearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView emptyStateImage;

  @NonNull
  public final ICSTextView emptyStateLoadingTextfield;

  @NonNull
  public final LinearLayoutCompat maillistEmptySearch;

  @Bindable
  protected String mEmptyText;

  /**
   * _localFieldCount is how many observables the subclass registers; the three views arrive
   * already located in the inflated layout.
   */
  protected MaillistEmptySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView emptyStateImage, ICSTextView emptyStateLoadingTextfield,
      LinearLayoutCompat maillistEmptySearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateImage = emptyStateImage;
    this.emptyStateLoadingTextfield = emptyStateLoadingTextfield;
    this.maillistEmptySearch = maillistEmptySearch;
  }

  public abstract void setEmptyText(@Nullable String emptyText);
}
