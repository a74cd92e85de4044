/*
 * Login form that adds an external mail account for the provider passed in its arguments. The
 * login button is enabled only while both fields hold text. A click validates the input, fades in
 * the progress bar and creates the account through ApiClient, wrapped in a Single. After a
 * successful creation a folder-list fetch for the new address follows, and either outcome of that
 * fetch returns RESULT_OK with the address and finishes the activity. A creation error shows a
 * snackbar, and an account-already-exists error also returns RESULT_OK with the typed address.
 * Both requests share one CompositeDisposable, and progress visibility survives recreation through
 * the saved state.
 */
package de.elnonix.mail.fragments.mailproviders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Optional;

import de.elnonix.dagger2.app.DaggerFragment;
import de.elnonix.mail.R;
import de.elnonix.mail.account.Cid;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.ErrorStatus;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.MailProvider;
import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.AddAccountFragmentComponent;
import de.elnonix.mail.dagger.module.AddAccountModule;
import de.elnonix.mail.services.network.model.AccountPayload;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.ui.common.errors.MailError;
import de.elnonix.mail.utils.Validators;
import de.elnonix.mail.utils.ViewUtils;
import de.elnonix.twig.Twig;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.tuple.Triple;

public class AddAccountAuthFragment extends DaggerFragment<AddAccountFragmentComponent, ActivityComponent>
		implements View.OnClickListener {

	/**
	 * Saved-state key for a boolean recording whether the progress bar was VISIBLE when state was
	 * saved.
	 */
	public static final String NAME_SHOW_PROGRESS_SAVED_INSTANCE =
			AddAccountAuthFragment.class.getCanonicalName() + "_progress_instance";

	@Inject
	ApiClient apiClient;
	@Inject Provider<Cid> cidProvider;
	@Inject
	ErrorHandler errorHandler;

	@BindView(R.id.emailEditText) protected EditText mEmail;
	@BindView(R.id.passwordEditText) protected EditText mPassword;
	@BindView(R.id.loginButton) protected Button mLoginBtn;
	@BindView(R.id.progressBar) protected ProgressBar mProgressBar;
	@BindView(R.id.login_layout_wrapper) protected ViewGroup mLoginLayout;
	@BindView(R.id.providerText) protected TextView providerText;

	/**
	 * Holds the account-creation and folder-fetch subscriptions. onDestroyView disposes it only
	 * when the activity is finishing; otherwise the requests keep running after the view is gone.
	 */
	private final CompositeDisposable disposable = new CompositeDisposable();

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,
	                         Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.fragment_username_password, container, false);
		ButterKnife.bind(this, view);

		mLoginBtn.setOnClickListener(this);

		// The provider must be in the arguments under MailProvider's canonical name, and onClick
		// reads it again from there. Without arguments, getArguments() is null and this line
		// throws.
		MailProvider provider = getArguments().getParcelable(MailProvider.class.getCanonicalName());
		providerText.setText(provider.name);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mEmail.addTextChangedListener(mTextWatcher);
		mPassword.addTextChangedListener(mTextWatcher);
	}

	/**
	 * Cross-fades the progress bar and the login layout: both are made visible, then one fades in
	 * while the other fades out, and each listener sets the final visibility when its animation
	 * ends. For show = true the bar ends VISIBLE and the layout GONE; for show = false it is the
	 * reverse.
	 */
	private void showProgress(final boolean show) {
		Animation animation = AnimationUtils.loadAnimation(getActivity(),
				show ? R.anim.fade_in : R.anim.fade_out);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});

		Animation animationLogin = AnimationUtils.loadAnimation(getActivity(),
				show ? R.anim.fade_out : R.anim.fade_in);
		animationLogin.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mLoginLayout.setVisibility(show ? View.GONE : View.VISIBLE);
			}
		});

		// Both views are made visible before their animations start, so the one fading out can be
		// seen while it fades.
		mProgressBar.setVisibility(View.VISIBLE);
		mProgressBar.startAnimation(animation);

		mLoginLayout.setVisibility(View.VISIBLE);
		mLoginLayout.startAnimation(animationLogin);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.loginButton: {
				// Left tells whether the input passed; middle and right are the two values placed
				// in the payload after the provider id. Nothing is sent when validation fails.
				final Triple<Boolean, String, String> validated =
						Validators.validateUserNameAndPassWord(getActivity(),
						mEmail,
						mPassword, 0);

				if (validated.getLeft()) {
					showProgress(true);
					MailProvider provider = getArguments().getParcelable(MailProvider.class.getCanonicalName());
					Twig.info("{}", ToStringBuilder.reflectionToString(provider));

					final AccountPayload payload = new AccountPayload(provider.id, validated.getMiddle(), validated.getRight());

					// Adapts the callback API: createExternalAccount's success callback completes
					// the Single and its error callback fails it, and the shared observer below
					// handles both.
					Single
						.create((SingleOnSubscribe<EmailAccount>)e -> apiClient.createExternalAccount(cidProvider.getOrDefault().value, payload, e::onSuccess, e::onError))
					    .subscribe(observer);

				} else {
					Twig.info("validation fails");
				}
			}
			break;
		}
	}

	/**
	 * After every edit in either field the button is enabled only when both fields are non-empty.
	 * For example, an address with an empty password keeps it disabled.
	 */
	private TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			mLoginBtn.setEnabled(mEmail.length() > 0 && mPassword.length() > 0);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * One observer per fragment instance. onSubscribe puts each subscription into the shared
	 * CompositeDisposable so onDestroyView can dispose it.
	 */
	private SingleObserver<EmailAccount> observer = new SingleObserver<EmailAccount>() {
		@Override
		public void onSubscribe(Disposable d) {
			disposable.add(d);
		}

		@Override
		public void onSuccess(EmailAccount account) {
			// The folder response is ignored here because fetchFolderListSingle already sets the
			// result and finishes the activity. A folder-fetch error is routed to onError below,
			// but by then the activity is finishing or detached, so the guard there skips the
			// snackbar.
			disposable.add(fetchFolderListSingle(account)
					.subscribe(response -> {}, this::onError)
			);
		}

		@Override
		public void onError(Throwable error) {
			// Errors are shown only while the fragment has an activity that is not finishing. An
			// account-already-exists code is treated as success: the typed address is returned
			// with RESULT_OK, just as after a new account.
			MailError mailError = errorHandler.convertToMailError(error);
			//Context can be null due to the asynchronous behaviour
			Activity activity = getActivity();

			if (activity != null && !activity.isFinishing()) {
				showProgress(false);
				ViewUtils.showErrorSnackbar(getView(), mailError.userFriendlyMessage);
				if (mailError.code == ErrorStatus.ACCOUNT_ALREADY_EXISTS.getErrorCode()) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra("de.elnonix.mail.args.EMAIL",
							mEmail.getText().toString());
					activity.setResult(Activity.RESULT_OK, resultIntent);
					activity.finish();
				}
			}
		}
	};

	/**
	 * Wraps fetchFolderList for the new account's address. Success and error both set RESULT_OK
	 * with that address and finish the activity, so a created account is reported even if its
	 * folders fail to load. The emitter is signalled afterwards whether or not an activity was
	 * attached.
	 */
	private Single<Folder.ApiResponse> fetchFolderListSingle(final EmailAccount account) {
		return Single.create(emitter -> apiClient.fetchFolderList(Optional.absent(), account.email,
				response -> {
					Activity anActivity = getActivity();

					if (anActivity != null) {
						showProgress(false);
						Intent resultIntent = new Intent();
						resultIntent.putExtra("de.elnonix.mail.args.EMAIL", account.email);
						anActivity.setResult(Activity.RESULT_OK, resultIntent);
						anActivity.finish();
					}

					emitter.onSuccess(response);
				}, error -> {
					if (getActivity() != null) {
						Intent resultIntent = new Intent();
						resultIntent.putExtra("de.elnonix.mail.args.EMAIL",
								account.email);
						getActivity().setResult(Activity.RESULT_OK, resultIntent);
						getActivity().finish();
					}
					emitter.onError(error);
				}).setTag(this));
	}

	@Override
	public void onStop() {
		// Closes the soft keyboard for both fields whenever the fragment stops.
		hideKeyboard();
		super.onStop();
	}

	@Override
	public void onViewStateRestored(final Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);

		// With no saved state, as on first creation, the flag defaults to false, so the login
		// layout fades in and the bar ends GONE.
		boolean showingProgress = Optional.fromNullable(savedInstanceState).or(new Bundle())
		                                                          .getBoolean(
				NAME_SHOW_PROGRESS_SAVED_INSTANCE, false);

		Twig.info("restoring instance: progress is visible {}", showingProgress);

		showProgress(showingProgress);

		// The keyboard is hidden only when restoring into the progress state, where the form fades
		// out.
		if (showingProgress) hideKeyboard();
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);

		// The bar is set VISIBLE at the start of either fade and becomes GONE only when a fade-out
		// ends. State saved during a fade-out therefore records progress as showing.
		boolean progressVisible = mProgressBar.getVisibility() == View.VISIBLE;

		Twig.info("saving instance: progress is visible {}", progressVisible);

		outState.putBoolean(NAME_SHOW_PROGRESS_SAVED_INSTANCE, progressVisible);
	}

	private void hideKeyboard() {
		// Needs an attached activity to reach the input method service.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mEmail.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(mPassword.getWindowToken(), 0);
	}

	@Override
	public void onDestroyView() {
		if (getActivity().isFinishing()) disposable.dispose();

		super.onDestroyView();
	}

	@Override
	protected void onInject(final AddAccountFragmentComponent component) {
		component.inject(this);
	}

	@Override
	public AddAccountFragmentComponent setupComponent(final ActivityComponent component) {
		// Builds this fragment's subcomponent from the activity component with AddAccountModule;
		// onInject receives such a component and fills the @Inject fields from it.
		return component.plus(new AddAccountModule());
	}
}
