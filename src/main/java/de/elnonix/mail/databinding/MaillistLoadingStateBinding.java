/*
 * Abstract binding for the mail-list loading layout. It exposes the progress bar, image, text
 * field and root as final fields and holds a bindable loading text. A subclass supplies the setter
 * and writes the text into the field.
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

public abstract class MaillistLoadingStateBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar emptyLoadingProgress;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final ICSTextView emptyStateLoadingTextfield;

  @NonNull
  public final LinearLayoutCompat maillistLoadingState;

  /**
   * Text shown in the loading field; may be null.
   */
  @Bindable
  protected String mLoadingText;

  protected MaillistLoadingStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar emptyLoadingProgress, ImageView emptyStateImage,
      ICSTextView emptyStateLoadingTextfield, LinearLayoutCompat maillistLoadingState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLoadingProgress = emptyLoadingProgress;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateLoadingTextfield = emptyStateLoadingTextfield;
    this.maillistLoadingState = maillistLoadingState;
  }

  /**
   * Implementations store the text and schedule a rebind.
   */
  public abstract void setLoadingText(@Nullable String loadingText);
}
