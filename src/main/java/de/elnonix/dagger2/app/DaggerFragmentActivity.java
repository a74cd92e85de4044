/*
 * FragmentActivity base whose DaggerDelegate keeps the store fragment in the support fragment
 * manager and hands the component, built from the application component, to onInject in onCreate.
 */
package de.elnonix.dagger2.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import de.elnonix.dagger2.ComponentCreator;
import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerFragmentActivity<ActC, AppC> extends FragmentActivity
		implements ComponentHolder<ActC>, ComponentCreator<ActC, AppC> {

	private DaggerDelegate<ActC> daggerDelegate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Built before super.onCreate so that getComponent calls during the superclass setup work;
		// the key suffix separates components of instances of one class.
		daggerDelegate = new DaggerDelegate<ActC>(this, getComponentKeySuffix());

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
