/*
 * Declares the views of an error state with a retry button (error text, image and button) and the
 * MailDetailViewModel slot a subclass binds them to; the subclass stores the model through
 * setViewModel and schedules a rebind.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.viewmodel.MailDetailViewModel;
import de.elnonix.mail.widget.ICSTextView;

public abstract class MailErrorStateWithButtonBinding extends ViewDataBinding {
  @NonNull
  public final ICSTextView emptyStateErrorText;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final Button retryButton;

  @Bindable
  protected MailDetailViewModel mViewModel;

  /**
   * Stores the three views the subclass resolved; _localFieldCount sets how many observed objects
   * the base class tracks.
   */
  protected MailErrorStateWithButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ICSTextView emptyStateErrorText, ImageView emptyStateImage,
      Button retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateErrorText = emptyStateErrorText;
    this.emptyStateImage = emptyStateImage;
    this.retryButton = retryButton;
  }

  public abstract void setViewModel(MailDetailViewModel viewModel);
}
