/*
 * Checks the login form fields, marks each failing field with an inline error and a 20dp indicator
 * icon, and returns a triple of validity, effective username and password. An empty password, a
 * password shorter than the given minimum, or an empty username makes the result invalid.
 * Connectivity decides only whether a snackbar is shown instead of moving focus or hiding the
 * keyboard.
 */
package de.elnonix.mail.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import de.elnonix.mail.R;
import de.elnonix.mail.app.MailApplication;

import org.apache.commons.lang3.tuple.Triple;

public class Validators {

    public static Triple<Boolean, String, String> validateUserNameAndPassWord(
            final Activity activity,
            final EditText editTextEmail,
            final EditText editTextPassword,
            final int minPasswordLength) {
        // Reset errors.
        editTextEmail.setError(null);
        editTextPassword.setError(null);

        boolean cancel = false;

        String username = editTextEmail.getText().toString();
        // A non-empty name without '@' gets "@elnonix.de" appended; an empty field stays empty.
        if (!TextUtils.isEmpty(username) && !StringUtils.contains(username, '@')) {
            username += "@elnonix.de";
        }
        final String password = editTextPassword.getText().toString();

        View focusView = null;

        // Check for a valid password.
        if (TextUtils.isEmpty(password)) {
            editTextPassword.setError(
                    activity.getString(R.string.error_password_required),
                    Validators.getErrorIndicator(activity));

            focusView = editTextPassword;
            cancel = true;
        } else if (password.length() < minPasswordLength) {
            editTextPassword.setError(
                    activity.getString(R.string.error_password_too_short),
                    Validators.getErrorIndicator(activity));

            focusView = editTextPassword;
            cancel = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(username)) {
            editTextEmail.setError(
                    activity.getString(R.string.error_email_required),
                    Validators.getErrorIndicator(activity));

            focusView = editTextEmail;
            cancel = true;
        }

        final boolean online = MailApplication.isOnline(activity);
        // Offline shows only the snackbar; the returned validity still comes from the field checks
        // alone, so it can be true with no connection.
        if (!online) {
            ViewUtils.showErrorSnackbar(activity, R.string.no_internet_connection);
        } else if (cancel) {
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            // On success the keyboard is hidden through whichever of the two fields has focus; if
            // neither has it, nothing is hidden.
            if (editTextEmail.hasFocus()) {
                focusView = editTextEmail;
            } else if (editTextPassword.hasFocus()) {
                focusView = editTextPassword;
            } else {
                focusView = null;
            }

            if (focusView != null) {
                InputMethodManager imm = (InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }

        // The returned username is the one with the domain appended, not the raw field text.
        return Triple.of(!cancel, username, password);
    }

    public static Drawable getErrorIndicator(final Context context) {
        final Drawable errorDrawable = context
                .getResources()
                    .getDrawable(R.drawable.indicator_input_error);
        final int sizeDp = 20;
        // 20dp is scaled by the display density, e.g. 40 px at density 2.0, then truncated to int.
        final int size = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                sizeDp,
                context.getResources().getDisplayMetrics()
        );
        // The drawable passed to setError must already have bounds, so the square size is set
        // here.
        errorDrawable.setBounds(0, 0, size, size);
        return errorDrawable;
    }
}
