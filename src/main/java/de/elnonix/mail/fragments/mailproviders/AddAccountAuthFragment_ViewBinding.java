/*
 * Looks up the six views the login form uses by id in the inflated layout and assigns them to the
 * fragment's fields, then clears them again on unbind. findRequiredViewAsType fails when a view is
 * missing or of another type, naming the field in its message.
 */
package de.elnonix.mail.fragments.mailproviders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.elnonix.mail.R;

public class AddAccountAuthFragment_ViewBinding implements Unbinder {
  private AddAccountAuthFragment target;

  public AddAccountAuthFragment_ViewBinding(AddAccountAuthFragment target, View source) {
    this.target = target;

    target.mEmail = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'mEmail'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'mPassword'", EditText.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.loginButton, "field 'mLoginBtn'", Button.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout_wrapper, "field 'mLoginLayout'", ViewGroup.class);
    target.providerText = Utils.findRequiredViewAsType(source, R.id.providerText, "field 'providerText'", TextView.class);
  }

  @Override
  public void unbind() {
    AddAccountAuthFragment target = this.target;
    // Unbinding works once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so any later unbind call is rejected by
    // the check above.
    this.target = null;

    target.mEmail = null;
    target.mPassword = null;
    target.mLoginBtn = null;
    target.mProgressBar = null;
    target.mLoginLayout = null;
    target.providerText = null;
  }
}
