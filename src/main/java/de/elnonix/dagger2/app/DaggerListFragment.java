/*
 * ListFragment base that gets its component from a DaggerDelegate, built from the host activity's
 * component, and injects it in onCreate. It tracks unrestored state saves so that onDestroy keeps
 * the stored component across a destroy from which the fragment is expected back.
 */
package de.elnonix.dagger2.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.ListFragment;

import de.elnonix.dagger2.ComponentCreator;
import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerListFragment<FC, ActC> extends ListFragment
		implements ComponentHolder<FC>, ComponentCreator<FC, ActC> {

	private DaggerDelegate<FC> daggerDelegate;

	private boolean wasOnSaveInstanceStateCalled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		daggerDelegate = new DaggerDelegate<FC>(this, getComponentKeySuffix());

		super.onCreate(savedInstanceState);

		onInject(daggerDelegate.getComponent());
	}

	protected String getComponentKeySuffix() {
		return "";
	}

	protected abstract void onInject(FC component);

	@Override
	public FC getComponent() {
		return daggerDelegate.getComponent();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		wasOnSaveInstanceStateCalled = true;
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// Cleared on restore, so onDestroy sees true only when a save had no restore after it.
		wasOnSaveInstanceStateCalled = false;
	}

	@Override
	public void onDestroy() {
		// A retained fragment, a removal, or no pending save leads to onFinishing; a plain destroy
		// after a save keeps the stored component.
		if (getRetainInstance() || !wasOnSaveInstanceStateCalled || isRemoving()) {
			onFinishing();
		}
		super.onDestroy();
	}

	protected void onFinishing() {
		Activity activity = getActivity();
		// Skipped while the activity is finishing, so the delegate's entry is cleared only for a
		// fragment that goes away while its activity lives on.
		if (activity != null && !activity.isFinishing()) {
			daggerDelegate.destroyComponent();
		}
	}
}
