/*
 * Abstract data-binding class for the login layout. It holds final references to the layout's
 * views and the bound LoginViewModel, while ActivityLoginBindingImpl implements setViewModel and
 * the binding logic. The constructor forwards the binding component, the root view and the count
 * of observed local fields to ViewDataBinding. It then stores each view passed in by the subclass.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import de.elnonix.mail.ui.login.LoginViewModel;
import de.elnonix.mail.widget.ICSTextView;

public abstract class ActivityLoginBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatEditText emailEditText;

  public final androidx.appcompat.widget.AppCompatTextView forgotPassword;

  public final androidx.appcompat.widget.AppCompatButton loginButton;

  public final androidx.appcompat.widget.LinearLayoutCompat loginLayoutChild;

  public final ProgressBar loginLoadingProgress;

  public final ICSTextView loginLoadingText;

  public final androidx.appcompat.widget.LinearLayoutCompat loginProgressChild;

  public final androidx.appcompat.widget.AppCompatImageView loginTopImage;

  /**
   * In ActivityLoginBindingImpl, this flipper receives the view model's display-child value, which
   * chooses which of its child views is shown.
   */
  public final android.widget.ViewFlipper loginViewFlipper;

  public final EditText passwordEditText;

  public final androidx.appcompat.widget.AppCompatTextView signUp;

  /**
   * Assigned only through setViewModel in the subclass. While it is null, the subclass binds null
   * text and child 0.
   */
  protected LoginViewModel mViewModel;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatEditText emailEditText,
      androidx.appcompat.widget.AppCompatTextView forgotPassword,
      androidx.appcompat.widget.AppCompatButton loginButton,
      androidx.appcompat.widget.LinearLayoutCompat loginLayoutChild, ProgressBar loginLoadingProgress,
      ICSTextView loginLoadingText,
      androidx.appcompat.widget.LinearLayoutCompat loginProgressChild,
      androidx.appcompat.widget.AppCompatImageView loginTopImage,
      android.widget.ViewFlipper loginViewFlipper, EditText passwordEditText,
      androidx.appcompat.widget.AppCompatTextView signUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEditText = emailEditText;
    this.forgotPassword = forgotPassword;
    this.loginButton = loginButton;
    this.loginLayoutChild = loginLayoutChild;
    this.loginLoadingProgress = loginLoadingProgress;
    this.loginLoadingText = loginLoadingText;
    this.loginProgressChild = loginProgressChild;
    this.loginTopImage = loginTopImage;
    this.loginViewFlipper = loginViewFlipper;
    this.passwordEditText = passwordEditText;
    this.signUp = signUp;
  }

  /**
   * Implementations register the view model for change notifications as well as storing it, so
   * replacing it must go through this method.
   */
  public abstract void setViewModel(LoginViewModel viewModel);
}
