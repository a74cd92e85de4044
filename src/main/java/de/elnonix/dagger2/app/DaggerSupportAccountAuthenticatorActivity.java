/*
 * Combines DaggerDelegate component setup with the AccountManager authenticator protocol. onCreate
 * creates the delegate, reads the response from the intent and reports that the request continues,
 * then calls onInject. finish reports the stored result, or a cancel, and clears the response, so
 * this happens only once.
 */
package de.elnonix.dagger2.app;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.elnonix.dagger2.ComponentCreator;
import de.elnonix.dagger2.ComponentHolder;

/**
 * AppCompat counterpart of DaggerAccountAuthenticatorActivity: it hands the result set with
 * setAccountAuthenticatorResult to the AccountAuthenticatorResponse of the intent when it finishes.
 */
public abstract class DaggerSupportAccountAuthenticatorActivity<ActC, AppC> extends AppCompatActivity
		implements ComponentHolder<ActC>, ComponentCreator<ActC, AppC> {

	/**
	 * Assigned first in onCreate; calling getComponent before that throws a NullPointerException.
	 */
	private DaggerDelegate<ActC> daggerDelegate;

	/**
	 * Non-null only from onCreate until the first finish, and only when the launching intent
	 * carried a response.
	 */
	private AccountAuthenticatorResponse accountAuthenticatorResponse = null;
	private Bundle resultBundle = null;

	/**
	 * Set the result that is to be sent as the result of the request that caused this activity to
	 * be launched. If it is never set or null, the request is reported as canceled.
	 */
	public final void setAccountAuthenticatorResult(Bundle result) {
		resultBundle = result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Created before super.onCreate so restored fragments can already call getComponent during
		// it.
		daggerDelegate = new DaggerDelegate<>(this, getComponentKeySuffix());

		super.onCreate(savedInstanceState);

		// Present only when the intent carries the response extra; otherwise finish skips the
		// reporting.
		accountAuthenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
		if (accountAuthenticatorResponse != null) {
			// Tells AccountManager the request is still being handled while the user works in this
			// activity.
			accountAuthenticatorResponse.onRequestContinued();
		}

		// Runs inside super.onCreate of a subclass, so injected fields are set before the
		// subclass's own onCreate code after its super call.
		onInject(daggerDelegate.getComponent());
	}

	/**
	 * Sends the result or a canceled error to the AccountAuthenticatorResponse, if one was given.
	 */
	@Override
	public void finish() {
		if (accountAuthenticatorResponse != null) {
			if (resultBundle != null) {
				accountAuthenticatorResponse.onResult(resultBundle);
			} else {
				accountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
			}
			// Cleared so a second finish call doesn't report again.
			accountAuthenticatorResponse = null;
		}
		super.finish();
	}

	/**
	 * Override so two instances of this class keep separate components.
	 */
	protected String getComponentKeySuffix() {
		// Read before super.onCreate, so an override must not depend on state set up there.
		return "";
	}

	/**
	 * Called once per onCreate with the delegate's component, after the authenticator response was
	 * read.
	 */
	protected abstract void onInject(ActC component);

	@Override
	public ActC getComponent() {
		return daggerDelegate.getComponent();
	}
}
