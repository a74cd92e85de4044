/*
 * Abstract binding for the mail-list error layout. It exposes the layout's four views as final
 * fields and holds the MailListViewModel variable. A subclass supplies the setter and pushes the
 * model's state into those views. The views come in through the constructor, so each field stays
 * fixed for the binding's life.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.viewmodel.MailListViewModel;

public abstract class MaillistErrorStateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView emptyStateErrorText;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final LinearLayoutCompat maillistErrorState;

  @NonNull
  public final Button retryButton;

  /**
   * Current view model, read by the subclass both when binding and when the retry button is
   * clicked; may be null.
   */
  @Bindable
  protected MailListViewModel mViewModel;

  protected MaillistErrorStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView emptyStateErrorText, ImageView emptyStateImage,
      LinearLayoutCompat maillistErrorState, Button retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateErrorText = emptyStateErrorText;
    this.emptyStateImage = emptyStateImage;
    this.maillistErrorState = maillistErrorState;
    this.retryButton = retryButton;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind; a null model leaves the
   * error text empty on the next bind.
   */
  public abstract void setViewModel(@Nullable MailListViewModel viewModel);
}
