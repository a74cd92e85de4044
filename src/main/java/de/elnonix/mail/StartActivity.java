/*
 * Decides on launch where the user goes: straight to MainActivity, to LoginActivity, or to the
 * system account picker. The choice depends on how many accounts AccountHelper reports and on
 * whether a Cid and a selected email address are available. On a first launch with no account, the
 * login step is delayed three seconds as a splash, and a SharedPreferences flag records that the
 * splash was shown. LoginActivity is started for result with request code 1 and the picker with
 * code 2; an OK result from either leads on to MainActivity, and anything else finishes this
 * activity.
 */
package de.elnonix.mail;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;

import com.google.android.gms.common.AccountPicker;
import com.google.common.base.Optional;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.crashes.Crashes;

import de.elnonix.dagger2.app.DaggerAccountAuthenticatorActivity;
import de.elnonix.mail.account.Cid;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.tasks.ObservableClearUserTrailTask;
import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DaggerActivityComponent;
import de.elnonix.mail.utils.AccountHelper;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StartActivity extends DaggerAccountAuthenticatorActivity<ActivityComponent, ApplicationComponent> {

	private static final Logger LOG = LoggerFactory.getLogger("act_start");

	/**
	 * Both are set only on the first-launch splash path. In every other case they stay null, which
	 * onDestroy checks before removing the callback.
	 */
	private Handler mHandler;
	private Runnable mRunnable;
	private SharedPreferences mSharedPreferences;

	@Inject
    AccountHelper accountHelper;
    @Inject
    Provider<Cid> cidProvider;
    @Inject
    Provider<SelectedEmailAddress> selectedEmailAddressProvider;
    @Inject
	ObservableClearUserTrailTask observableClearUserTrailTask;
	private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCenter.start(getApplication(), "<APP_CENTER_SECRET>", Crashes.class);

        mSharedPreferences = getSharedPreferences("splash.pref", MODE_PRIVATE);

        // first holds the account to use if one is known, and second holds the account count.
        // Together they select one of the three branches below.
        Pair<Optional<Account>, Integer> data = accountHelper.forceRefreshOfAccount();

        LOG.info("starting app");

        int numberOfAccounts = data.second;

        if (numberOfAccounts == 0) {
        	//guest user
        	if (didShowSplashscreen()) {
        		LOG.info("no account");
        		handleNotLoggedIn(Optional.<Account> absent());
	        } else {
            	LOG.info("no account and no splash screen");
        		//show splash screen for a couple of seconds on first start
            	mRunnable = new Runnable() {

					@Override
					public void run() {
						setDidShowSplashscreen(true);
						handleNotLoggedIn(Optional.<Account> absent());
						overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash);
					}
				};

				mHandler = new Handler();
				// The 3000 ms delay is the splash time. The runnable sets the flag before opening
				// login, so later launches with no account go to login at once.
				mHandler.postDelayed(mRunnable, 3000);
        	}
        } else if (data.first.isPresent() && data.second == 1) {
            //there is exactly one account which we could use right away
			LOG.info("account is present do sanity check");

			// A stored value of "true" marks the account for deletion. In that case only the clear
			// task is subscribed, and this branch starts no next screen.
			Optional<String> userData = accountHelper.getAccountUserData("acc_to_be_deleted");
			if (userData.isPresent() &&
					Boolean.parseBoolean(userData.get())) {
				// The subscription is kept in disposables so that onDestroy can cancel it if the
				// activity goes away before the task ends.
				disposables.add(observableClearUserTrailTask
						.subscribe(
								() -> {
									//ToDo show message to user? Where?
								},
								throwable -> {
									//ToDo show message to user? Where? can do nothing anyway
								}
						)
				);
			}
			else if (cidProvider.get().isPresent() && selectedEmailAddressProvider.get().isPresent()) {
				// Records the splash as seen, so a later start with no account skips the
				// three-second wait.
				if (!didShowSplashscreen()) {
					setDidShowSplashscreen(true);
				}

				handleLoggedIn();
			} else {
				// The account exists, but the Cid or the selected address is missing. Login is
				// therefore shown, with the account name passed as an extra.
				handleNotLoggedIn(data.first);
			}
        } else {
        	// This branch is reached with two or more accounts, or with a count of one when first
        	// holds no account. For example, a count of 2 opens the picker, limited to this app's
        	// account type.
        	LOG.info("account was present");
            //let the user pick one of the accounts
            Intent selectAccountIntent = AccountPicker.newChooseAccountIntent(/*account=*/null, /*allowableAccounts=*/null, /*allowableAccountTypes=*/new String[] {accountHelper.getAccountType()}, /*alwaysPromptForAccount=*/false, /*descriptionOverrideText=*/null, /*addAccountAuthTokenType=*/null, /*addAccountRequiredFeatures=*/null, /*addAccountOptions=*/null);
            startActivityForResult(selectAccountIntent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancel or failure from login or from the picker finishes this activity without
        // navigating anywhere.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    handleLoggedIn();
                    break;
                case 2:
                    // The picker returns only an account name. It is resolved back to an Account
                    // and cached, and the splash flag is set before moving on; an unknown name
                    // leads back to login.
                    String name = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    Optional<Account> account = accountHelper.getAccountByName(name);
                    if (account.isPresent()) {
						setDidShowSplashscreen(true);
                        accountHelper.setCachedAccount(account.get());
                        handleLoggedIn();
                    } else {
                        handleNotLoggedIn(account);
                    }
                    break;
                default:
                    // Unknown request codes also close the activity.
                    finish();
                    break;
            }
        } else {
            finish();
        }
    }

    private void handleLoggedIn() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen, so Back from MainActivity does not return to it.
        finish();
    }

    private void handleNotLoggedIn(Optional<Account> account) {
        Intent intent = new Intent(this, LoginActivity.class);
        if (account.isPresent()) {
        	LOG.info("adding {} to the login extras", account.get().name);
            // Only the account name is passed, under "bundle_user"; no extra is added when the
            // account is absent.
            intent.putExtra("bundle_user", account.get().name);
        }
        startActivityForResult(intent, 1);
    }

    public boolean didShowSplashscreen() {
    	return mSharedPreferences.getBoolean("de.elnonix.mail.content.preferences.SPLASH_SHOWN", false);
    }

    public boolean setDidShowSplashscreen(boolean didShow) {
    	SharedPreferences.Editor edit = mSharedPreferences.edit();
    	edit.putBoolean("de.elnonix.mail.content.preferences.SPLASH_SHOWN", didShow);
    	// commit writes synchronously and returns whether the value was stored. The callers in
    	// this class ignore that result.
    	return edit.commit();
    }

	@Override
	protected void onDestroy() {
	    if (mHandler != null && mRunnable != null) {
	        // Removing the callback keeps a pending splash runnable from starting LoginActivity
	        // after this activity is destroyed.
	        mHandler.removeCallbacks(mRunnable);
	        mHandler = null;
	        mRunnable = null;
        }
		disposables.dispose();
		super.onDestroy();
	}

	@Override
	protected void onInject(ActivityComponent component) {
		component.inject(this);
	}

	@Override
	public ActivityComponent setupComponent(ApplicationComponent parentComponent) {
		// Each activity instance builds its own ActivityComponent on top of the given application
		// component.
		return DaggerActivityComponent.builder()
				.applicationComponent(parentComponent)
				.build();
	}
}
