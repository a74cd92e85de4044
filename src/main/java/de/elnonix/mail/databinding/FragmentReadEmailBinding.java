/*
 * Declares the binding for the mail reading screen. It holds a flipper for the body content, a web
 * view and its frame, a loading view, an error state layout with its own nested binding, and the
 * mail layout. Three variables are assigned later through abstract setters that the implementation
 * uses to update these views: the mail detail view model, a trusted dialog view model and a view
 * helper.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.commands.ViewHelper;
import de.elnonix.mail.viewmodel.MailDetailViewModel;
import de.elnonix.mail.viewmodel.TrustedDialogViewModel;

public abstract class FragmentReadEmailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameWebview;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View layoutEmptyStateLoading;

  /**
   * An included layout exposed as its own binding, so its views and variables are reached through
   * it.
   */
  @NonNull
  public final MailErrorStateWithButtonBinding layoutErrorStateWithButton;

  @NonNull
  public final LinearLayoutCompat layoutMail;

  @NonNull
  public final ViewFlipper mailBodyContentFlipper;

  @NonNull
  public final WebView webview;

  protected TrustedDialogViewModel mTrustedDialog;

  protected ViewHelper mViewHelper;

  protected MailDetailViewModel mViewModel;

  protected FragmentReadEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameWebview, View layoutEmptyStateLoading,
      MailErrorStateWithButtonBinding layoutErrorStateWithButton, LinearLayoutCompat layoutMail,
      ViewFlipper mailBodyContentFlipper, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameWebview = frameWebview;
    this.layoutEmptyStateLoading = layoutEmptyStateLoading;
    this.layoutErrorStateWithButton = layoutErrorStateWithButton;
    this.layoutMail = layoutMail;
    this.mailBodyContentFlipper = mailBodyContentFlipper;
    this.webview = webview;
  }

  public abstract void setTrustedDialog(@Nullable TrustedDialogViewModel trustedDialog);

  public abstract void setViewHelper(@Nullable ViewHelper viewHelper);

  public abstract void setViewModel(@Nullable MailDetailViewModel viewModel);
}
