/*
 * Wires the login layout to the activity. It stores the two text fields, the login button and the
 * logo in the activity's fields, and attaches click listeners that forward to loginClicked,
 * backgroundClicked, forgotPasswordClicked and signUpClicked. Each clickable view is kept in a
 * field of its own so unbind can detach its listener later. Every lookup is required, so a missing
 * id or a wrong view type throws during construction. unbind clears the fields and listeners and
 * may run only once.
 */
package de.elnonix.mail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {

    private LoginActivity target;

    private View loginButtonView;
    private View loginFlipperView;
    private View forgotPasswordView;
    private View signUpView;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {

        this.target = target;

        target.mEmail = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'mEmail'", EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'mPassword'", EditText.class);

        // One lookup serves both as the mLoginBtn field and as the click target; castView then
        // checks that it really is a Button.
        View view = Utils.findRequiredView(source, R.id.loginButton, "field 'mLoginBtn' and method 'loginClicked'");

        target.mLoginBtn = Utils.castView(view, R.id.loginButton, "field 'mLoginBtn'", Button.class);
        
        // Kept so unbind can detach this listener later.
        loginButtonView = view;
        // The debouncing listener drops a second click that arrives while an earlier one is still
        // being handled, so a quick double tap or performClick does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.loginClicked();
            }
        });
        target.brandingLogo = Utils.findRequiredViewAsType(source, R.id.login_top_image, "field 'brandingLogo'", ImageView.class);

        // The view variable is reused for each listener-only view; the clicked view is passed
        // through so backgroundClicked can hide the keyboard when that view has focus.
        view = Utils.findRequiredView(source, R.id.login_view_flipper, "method 'backgroundClicked'");
        loginFlipperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backgroundClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.forgotPassword, "method 'forgotPasswordClicked'");
        forgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.forgotPasswordClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.signUp, "method 'signUpClicked'");
        signUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.signUpClicked();
            }
        });
    }

    @Override
    public void unbind() {

        LoginActivity target = this.target;
        // A second unbind throws, since the target was already cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEmail = null;
        target.mPassword = null;
        target.mLoginBtn = null;
        target.brandingLogo = null;

        // Removing the listeners matters because each anonymous listener holds the activity
        // through target; nulling the fields alone would keep it reachable from the views.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;

        loginFlipperView.setOnClickListener(null);
        loginFlipperView = null;

        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;

        signUpView.setOnClickListener(null);
        signUpView = null;
    }
}
