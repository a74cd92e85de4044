/*
 * AccountAuthenticatorActivity base that gets its component through a DaggerDelegate, built from
 * the application component, and passes it to onInject in onCreate.
 */
package de.elnonix.dagger2.app;

import android.accounts.AccountAuthenticatorActivity;
import android.os.Bundle;

import de.elnonix.dagger2.ComponentCreator;
import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerAccountAuthenticatorActivity<ActC, AppC> extends AccountAuthenticatorActivity
		implements ComponentHolder<ActC>, ComponentCreator<ActC, AppC> {

	private DaggerDelegate<ActC> daggerDelegate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The delegate is created before super.onCreate, so getComponent already works during the
		// superclass call; a distinct key suffix keeps separate components for instances of one
		// class.
		daggerDelegate = new DaggerDelegate<>(this, getComponentKeySuffix());

		super.onCreate(savedInstanceState);

		onInject(daggerDelegate.getComponent());
	}

	protected String getComponentKeySuffix() {
		return "";
	}

	protected abstract void onInject(ActC component);

	@Override
	public ActC getComponent() {
		return daggerDelegate.getComponent();
	}
}
