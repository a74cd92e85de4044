/*
 * Lets a user sign in with an email address or numeric identifier plus a password, then hands
 * validated credentials to the view model, which logs in and saves them off the main thread. A
 * shared text watcher enables the login button only while both fields hold text. Success finishes
 * with RESULT_OK; a failure is turned into a MailError and shown as a password-field error, a
 * dialog or a snackbar. The screen can start with a locked, pre-filled user name for
 * reauthorization, or be filled and submitted automatically from an account-switch result. The
 * forgot-password and sign-up links open in a custom tab.
 */
package de.elnonix.mail;

import android.accounts.Account;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Optional;

import de.elnonix.dagger2.app.DaggerSupportAccountAuthenticatorActivity;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DaggerLoginComponent;
import de.elnonix.mail.dagger.component.LoginComponent;
import de.elnonix.mail.dagger.module.LoginModule;
import de.elnonix.mail.databinding.ActivityLoginBinding;
import de.elnonix.mail.services.network.model.LoginPayload;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.ui.common.errors.MailError;
import de.elnonix.mail.ui.login.LoginViewModel;
import de.elnonix.mail.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class LoginActivity extends DaggerSupportAccountAuthenticatorActivity<LoginComponent, ApplicationComponent> {

	/**
	 * Request code that onActivityResult matches to auto-fill and submit the credentials it
	 * receives back.
	 */
	public static final int REQUEST_CODE_ACCOUNT_SWITCH = 1000;
	/**
	 * Domain appended to a plain user name that has no '@' and is not all digits.
	 */
	private static final String FREENET_DOMAIN = "mailprovider.example";

	@BindView(R.id.emailEditText)
	protected EditText mEmail;

	@BindView(R.id.passwordEditText)
	protected EditText mPassword;

	@BindView(R.id.loginButton)
	protected Button mLoginBtn;

	@BindView(R.id.login_top_image)
	protected ImageView brandingLogo;

	@Inject
	protected ErrorHandler errorHandler;

	@Inject
	protected ScreenTracking screenTracking;

	@Inject
	protected LoginViewModel viewModel;

	/**
	 * Built lazily by getErrorIndicator and shared by every field error.
	 */
	private Drawable mErrorIndicator;
	/**
	 * Holds the login subscription so onDestroy can cancel it and no result callback reaches the
	 * fields nulled there.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();

	private final TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Either field's change re-checks both lengths, so the button is enabled only while
			// each field has at least one character.
			mLoginBtn.setEnabled(mEmail.length() > 0 && mPassword.length() > 0);
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final ActivityLoginBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
		binding.setViewModel(viewModel);

		ButterKnife.bind(this);

        mEmail.addTextChangedListener(mTextWatcher);
        mPassword.addTextChangedListener(mTextWatcher);

		// Set by createReauthorizeIntent; the field is disabled so the account being reauthorized
		// cannot be swapped for another.
		String mail = getIntent().getStringExtra("bundle_user");
		if (!StringUtils.isEmpty(mail)) {
			mEmail.setText(mail);
			mEmail.setEnabled(false);
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Results other than RESULT_OK, and other request codes, are ignored. performClick goes
		// through the bound click listener, so the filled values pass the same validation as a
		// manual tap.
		if(resultCode == RESULT_OK) {
			if(requestCode == REQUEST_CODE_ACCOUNT_SWITCH) {
				mEmail.setText(data.getStringExtra("bundle_user"));
				mPassword.setText(data.getStringExtra("bundle_pass"));
				mLoginBtn.performClick();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		screenTracking.trackScreenView(this, R.string.track_page_login);
	}

	@OnClick(R.id.login_view_flipper)
	public void backgroundClicked(View v) {
		hideKeyboardFromFocusedView(v);
	}

    @OnClick(R.id.loginButton)
	public void loginClicked() {

		// Absent when validation failed; the field errors and focus have already been set by then.
		final Optional<LoginPayload> loginPayload = validateEnteredCredentialsOnClientSideAndMarkFieldsOnError();

		if (loginPayload.isPresent()) {
			LoginPayload payload = loginPayload.get();
            // The login runs on the IO scheduler and its outcome is delivered on the main thread,
            // because setResult, finish and the error handling touch the UI. The emitted
            // credentials are not used.
            disposables.add(viewModel.loginAndSaveCredentials(payload)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginCredentials -> {

                        setResult(RESULT_OK);
                        finish();
                    }, this::handleError));
        }
	}

	private void handleError(Throwable throwable) {
		MailError error = errorHandler.convertToMailError(throwable);
        reportLoginError(error);
	}

    public void reportLoginError(MailError error) {
        // Each of 403, 404, 40326 and 40328 clears and marks the password field; 20464 does the
        // same and also opens a dialog whose positive button links to the help URL; any other code
        // shows only a snackbar.
        switch (error.code) {
            case 403:
            case 404:
            case 40326:
            case 40328:
                recordErrorOnPasswordField(error.userFriendlyMessage);
                break;
            case 20464:
                recordErrorOnPasswordField(error.userFriendlyMessage);
                showErrorNoteDialog(this, R.string.error_account_prohibited, R.string.error_account_prohibited_help);
                break;
            default:
                ViewUtils.showErrorSnackbar(this, error.userFriendlyMessage);
                break;
        }
	}

	private Optional<LoginPayload> validateEnteredCredentialsOnClientSideAndMarkFieldsOnError() {

        // Errors from the previous attempt are cleared first, so only the current problems stay
        // marked.
        mEmail.setError(null);
        mPassword.setError(null);

		String loginIdentifier = appendDomainToAccountIfNotAlreadyPresentAndNoCidWasEntered(mEmail.getText().toString(), FREENET_DOMAIN);
		String enteredPassword = mPassword.getText().toString();
		// The password is cleared even when validation fails below, so the user has to retype it
		// on every attempt.
		mPassword.setText("");    // Always clear password field for security reasons.


		boolean cancel = false;
		boolean focusPassword = false;
		boolean focusEmail = false;

		if (TextUtils.isEmpty(enteredPassword)) {
			mPassword.setError(getString(R.string.error_password_required), getErrorIndicator());
			focusPassword = true;
			cancel = true;
		} else if (enteredPassword.length() < 4) {
			mPassword.setError(getString(R.string.error_password_too_short), getErrorIndicator());
			focusPassword = true;
			cancel = true;
		}

		if (TextUtils.isEmpty(loginIdentifier)) {
			mEmail.setError(getString(R.string.error_email_required), getErrorIndicator());
			focusEmail = true;
			cancel = true;
		}

		if (cancel) {
			// When both fields fail, focus goes to the email field; the password field gets focus
			// only when it alone failed.
			if (focusEmail) {

				hideKeyboardFromFocusedView(mPassword);
				showKeyboardAndFocusView(mEmail);

			} else if (focusPassword) {

				hideKeyboardFromFocusedView(mEmail);
				showKeyboardAndFocusView(mPassword);
			}

			return Optional.absent();
		} else {
			hideKeyboardFromFocusedView(mEmail);
			hideKeyboardFromFocusedView(mPassword);

			return Optional.of(new LoginPayload(loginIdentifier, enteredPassword));
		}
	}

	/**
	 * An empty input comes back unchanged, so the empty check in validation still catches it.
	 */
	private static String appendDomainToAccountIfNotAlreadyPresentAndNoCidWasEntered(String mailAddressOrCid, String domain) {

		if (!TextUtils.isEmpty(mailAddressOrCid) && !StringUtils.contains(mailAddressOrCid, '@') && !StringUtils.isNumeric(mailAddressOrCid)) {
			return String.format(Locale.UK, "%s@%s", mailAddressOrCid, domain);
		}
		return mailAddressOrCid;
	}

	private void hideKeyboardFromFocusedView(View editText) {
		// Does nothing for null or for a view without focus, since only the focused view's window
		// token is used to hide the keyboard.
		if (null != editText && editText.hasFocus()) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	private void showKeyboardAndFocusView(View editText) {
		// Only requests focus, and only when the view lacks it; null is ignored.
		if (null != editText && !editText.hasFocus()) {
			editText.requestFocus();
		}
	}

	/**
	 * viewId is the message's string resource and url is a string resource holding the link. Both
	 * buttons dismiss the dialog; only the positive one starts an ACTION_VIEW intent for the link.
	 */
	private void showErrorNoteDialog(final Context context, int viewId, final int url) {

		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(url)));
					context.startActivity(i);
				}
				dialog.dismiss();
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		AlertDialog dialog = builder.setMessage(viewId)
				.setPositiveButton(R.string.to_contact_page, dialogClickListener)
				.setNegativeButton(R.string.cancel, dialogClickListener).create();

		dialog.show();
	}

	@OnClick(R.id.forgotPassword)
	public void forgotPasswordClicked() {
		openUrlInCustomTabOrShowError(getString(R.string.forgot_password_url));
	}

	private void openUrlInCustomTabOrShowError(String url) {
		// A string that is not a valid URL gets a generic error snackbar instead of a custom tab.
		if (URLUtil.isValidUrl(url)) {
			CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
			builder.setToolbarColor(getResources().getColor(R.color.blue));
			builder.build().launchUrl(this, Uri.parse(url));
		} else {
			ViewUtils.showErrorSnackbar(this, R.string.error_unknown);
		}
	}

	@OnClick(R.id.signUp)
	public void signUpClicked() {
		openUrlInCustomTabOrShowError(getString(R.string.sign_up_url));
	}

	/**
	 * Mark error to password field if found and try to focus the password input field.
	 * If focus was not possible show a snackbar with the given error message.
	 *
	 * @param errorText error message
	 */
	private void recordErrorOnPasswordField(CharSequence errorText) {
		mPassword.setText("");
		mPassword.setError(errorText, getErrorIndicator());
		if (!mPassword.requestFocus()) {
			ViewUtils.showErrorSnackbar(this, errorText);
		}
	}

	private Drawable getErrorIndicator() {

		if (mErrorIndicator == null) {

			// Created once and cached, so repeated field errors reuse the same drawable.
			mErrorIndicator = getResources().getDrawable(R.drawable.indicator_input_error);
			// 20 dp converted to pixels for this screen, e.g. 40 px at density 2.0; the bounds
			// must be set or the error icon has no size to draw at.
			final int ERROR_ICON_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
			mErrorIndicator.setBounds(0, 0, ERROR_ICON_SIZE, ERROR_ICON_SIZE);
		}

		return mErrorIndicator;
	}

	@Override
	protected void onDestroy() {

		// The watchers are removed first, because they read mEmail, mPassword and mLoginBtn, which
		// are nulled next.
		mEmail.removeTextChangedListener(mTextWatcher);
		mPassword.removeTextChangedListener(mTextWatcher);

		mEmail = null;
		mPassword = null;
		mLoginBtn = null;
		mErrorIndicator = null;

        // Disposing cancels a login still in flight, so neither finish nor the error path runs
        // against the nulled views.
        disposables.dispose();

        super.onDestroy();
	}

	/**
	 * The account name becomes the locked user name in onCreate; the account type travels under
	 * the auth token type key.
	 */
	public static Intent createReauthorizeIntent(Context context, Account account) {
		Intent loginIntent = new Intent(context, LoginActivity.class);
		loginIntent.putExtra("bundle_user", account.name);
		loginIntent.putExtra("de.elnonix.mail.extra.AUTHTOKEN_TYPE", account.type);

		return loginIntent;
	}

    @Override
    protected void onInject(LoginComponent component) {
        component.inject(this);
    }

    @Override
    public LoginComponent setupComponent(ApplicationComponent applicationComponent) {
        // Unlike the activity-only component, this one is also given a new LoginModule instance.
        return DaggerLoginComponent.builder()
                .applicationComponent(applicationComponent)
                .loginModule(new LoginModule())
                .build();
	}
}
