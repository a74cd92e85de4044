/*
 * AppCompatActivity base that gets its component from a DaggerDelegate, with the store fragment
 * kept in the support fragment manager, and hands it to onInject in onCreate.
 */
package de.elnonix.dagger2.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.elnonix.dagger2.ComponentCreator;
import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerAppCompatActivity<ActC, AppC> extends AppCompatActivity
		implements ComponentHolder<ActC>, ComponentCreator<ActC, AppC> {

	private DaggerDelegate<ActC> daggerDelegate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Created before super.onCreate so that getComponent calls made during it succeed;
		// override getComponentKeySuffix to split one class's instances into separate components.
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
