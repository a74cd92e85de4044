/*
 * Support Fragment base that gets its component from a DaggerDelegate, built from the host
 * activity's component, and passes it to onInject in onCreate. A flag records a state save that no
 * restore has yet undone, and onDestroy uses it to decide whether the stored component is cleared.
 */
package de.elnonix.dagger2.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.elnonix.dagger2.ComponentCreator;
import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerFragment<FC, ActC> extends Fragment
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
		// Reset on restore, so only a save with no restore after it counts in onDestroy.
		wasOnSaveInstanceStateCalled = false;
	}

	@Override
	public void onDestroy() {
		// Example: a destroy after a save, with the fragment neither retained nor being removed,
		// keeps the stored component; a retained fragment, a removal, or a destroy without a save
		// calls onFinishing.
		if (getRetainInstance() || !wasOnSaveInstanceStateCalled || isRemoving()) {
			onFinishing();
		}
		super.onDestroy();
	}

	protected void onFinishing() {
		Activity activity = getActivity();
		// The stored entry is cleared only while the activity is not finishing.
		if (activity != null && !activity.isFinishing()) {
			daggerDelegate.destroyComponent();
		}
	}
}
