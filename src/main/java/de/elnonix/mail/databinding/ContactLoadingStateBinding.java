/*
 * Declares the view handles and the loading-text variable of a contact loading-state layout: a
 * container, a progress bar, an image and a text field. A subclass supplies the views through the
 * constructor and implements setLoadingText, which has to store the text and schedule a rebind so
 * that the text reaches the text field.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.widget.ICSTextView;

public abstract class ContactLoadingStateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat contactLoadingState;

  @NonNull
  public final ProgressBar emptyLoadingProgress;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final ICSTextView emptyStateLoadingTextfield;

  /**
   * Current text for the text field. It may be null, and it reaches the view only on the next
   * binding pass.
   */
  @Bindable
  protected String mLoadingText;

  protected ContactLoadingStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat contactLoadingState, ProgressBar emptyLoadingProgress,
      ImageView emptyStateImage, ICSTextView emptyStateLoadingTextfield) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactLoadingState = contactLoadingState;
    this.emptyLoadingProgress = emptyLoadingProgress;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateLoadingTextfield = emptyStateLoadingTextfield;
  }

  public abstract void setLoadingText(@Nullable String loadingText);
}
