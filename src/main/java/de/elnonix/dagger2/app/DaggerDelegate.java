/*
 * Finds or creates the component of an activity or fragment and keeps it in a tagged store
 * fragment on the activity. getComponent checks its cached field, then the store under a key built
 * from the target's class and suffix, and only then asks the target, as ComponentCreator, to build
 * one from its parent's component. That parent is the application for an activity and the host
 * activity for a fragment.
 */
package de.elnonix.dagger2.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import de.elnonix.dagger2.ComponentFinder;
import de.elnonix.dagger2.ComponentStore;

import java.util.Locale;

class DaggerDelegate<C> {

	/**
	 * One tag for every delegate on an activity, so all targets share a single store fragment and
	 * are told apart only by key.
	 */
	private static final String TAG_RETAINED_COMPONENT_FRAGMENT = String
			.format(Locale.ENGLISH, "%s#%s", DaggerDelegate.class.getName(), "RETAINED_COMPONENT_FRAGMENT");

	private final Activity activity;
	/**
	 * target builds the component; parent is the ComponentHolder whose component it receives.
	 */
	private final Object target;
	private final Object parent;
	private final String key;

	private C component;

	DaggerDelegate(Activity activity, String componentKeySuffix) {
		this.activity = activity;
		this.target = activity;
		this.parent = activity.getApplication();
		this.key = createComponentKey(activity, componentKeySuffix);
	}

	DaggerDelegate(Fragment fragment, String componentKeySuffix) {
		// The fragment must already be attached, since its activity supplies both the fragment
		// manager and the parent component.
		this.activity = fragment.getActivity();
		this.target = fragment;
		this.parent = fragment.getActivity();
		this.key = createComponentKey(fragment, componentKeySuffix);
	}

	/**
	 * E.g. class com.example.MainActivity with suffix "" gives
	 * "de.elnonix.dagger2.RetainedComponent#com.example.MainActivity#".
	 */
	private static String createComponentKey(Object target, String componentKeySuffix) {
		return String.format(Locale.ENGLISH, "%s#%s#%s", "de.elnonix.dagger2.RetainedComponent",
				target.getClass().getCanonicalName(), componentKeySuffix);
	}

	C getComponent() {
		if (component == null) {
			component = retrieveComponent();
		}
		return component;
	}

	private C retrieveComponent() {
		Object workingRetainedFragment = getOrCreateRetainedFragment();

		// A stored component wins over building a new one, so a recreated target with the same
		// class and suffix gets the same instance back.
		component = tryToRetrieveComponentFromRetainedFragment(workingRetainedFragment);
		if (component == null) {
			Object parentComponent = ComponentFinder.findComponent(parent);
			component = ComponentFinder.setupComponent(target, parentComponent);

			if (component == null) {
				throw new IllegalStateException("No Dagger component could be secured.");
			}

			ComponentStore<C> componentStore = ComponentStore.class.cast(workingRetainedFragment);
			componentStore.setComponent(key, component);
		}
		return component;
	}

	private Object getOrCreateRetainedFragment() {
		Object retainedFragment = tryToRetrieveRetainedFragment();
		if (retainedFragment == null) {
			retainedFragment = createRetainedFragment();
		}
		return retainedFragment;
	}

	/**
	 * Support activities are searched in the support fragment manager and others in the platform
	 * one, matching where createRetainedFragment adds the store.
	 */
	private Object tryToRetrieveRetainedFragment() {
		if (activity instanceof FragmentActivity) {
			androidx.fragment.app.FragmentManager fragmentManager = FragmentActivity.class.cast(activity).getSupportFragmentManager();
			return fragmentManager.findFragmentByTag(TAG_RETAINED_COMPONENT_FRAGMENT);
		}
		else {
			FragmentManager fragmentManager = activity.getFragmentManager();
			return fragmentManager.findFragmentByTag(TAG_RETAINED_COMPONENT_FRAGMENT);
		}
	}

	private Object createRetainedFragment() {
		if (activity instanceof FragmentActivity) {
			androidx.fragment.app.FragmentManager fragmentManager = FragmentActivity.class.cast(activity).getSupportFragmentManager();
			return createRetainedFragmentCompat(fragmentManager);
		}
		else {
			return createRetainedFragmentNative(activity.getFragmentManager());
		}
	}

	@SuppressWarnings("WeakerAccess")
	private android.app.Fragment createRetainedFragmentNative(FragmentManager fragmentManager) {
		android.app.Fragment retainedFragment = new RetainComponentFragment<C>();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction()
				.add(retainedFragment, TAG_RETAINED_COMPONENT_FRAGMENT);
		// The add is applied at once, through commitNow from API 24 or through commit plus
		// executePendingTransactions before that, so a later lookup by tag finds this fragment and
		// does not add a second one.
		if (Build.VERSION.SDK_INT >= 24) {
			fragmentTransaction.commitNow();
		}
		else {
			fragmentTransaction.commit();
			fragmentManager.executePendingTransactions();
		}
		return retainedFragment;
	}

	@SuppressWarnings("WeakerAccess")
	private Fragment createRetainedFragmentCompat(androidx.fragment.app.FragmentManager fragmentManager) {
		Fragment fragment = new RetainComponentFragmentCompat<C>();
		fragmentManager.beginTransaction()
				.add(fragment, TAG_RETAINED_COMPONENT_FRAGMENT)
				.commitNow();
		return fragment;
	}

	private C tryToRetrieveComponentFromRetainedFragment(Object fragment) {
		if (fragment instanceof ComponentStore) {
			@SuppressWarnings("unchecked")
			ComponentStore<C> componentHolder = (ComponentStore<C>) fragment;
			return componentHolder.getComponent(key);
		}
		return null;
	}

	/**
	 * Clears only this delegate's key and leaves other targets' entries in the shared store;
	 * nothing happens when no store exists.
	 */
	void destroyComponent() {
		Object retainedFragment = tryToRetrieveRetainedFragment();
		if (retainedFragment instanceof ComponentStore) {
			ComponentStore.class.cast(retainedFragment).setComponent(key, null);
		}
	}
}
