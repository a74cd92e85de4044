/*
 * Abstract binding for the trusted-dialog layout. It exposes the icon, logo and container views
 * and holds a TrustedDialogViewModel, from which a subclass reads image URLs and visibility flags.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.viewmodel.TrustedDialogViewModel;

public abstract class TrustedDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView trustedDialogIcon;

  @NonNull
  public final LinearLayout trustedDialogLayout;

  @NonNull
  public final ImageView trustedDialogLogo;

  /**
   * May be null; the subclass then hides all three views.
   */
  @Bindable
  protected TrustedDialogViewModel mTrustedDialog;

  protected TrustedDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView trustedDialogIcon, LinearLayout trustedDialogLayout, ImageView trustedDialogLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trustedDialogIcon = trustedDialogIcon;
    this.trustedDialogLayout = trustedDialogLayout;
    this.trustedDialogLogo = trustedDialogLogo;
  }

  /**
   * Implementations store the model and schedule a rebind without observing the model.
   */
  public abstract void setTrustedDialog(@Nullable TrustedDialogViewModel trustedDialog);
}
