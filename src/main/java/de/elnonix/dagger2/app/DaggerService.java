/*
 * Service base that builds its component lazily from the application component and calls onInject
 * once; onCreate triggers that before the service handles any calls.
 */
package de.elnonix.dagger2.app;

import android.app.Service;

import de.elnonix.dagger2.ComponentFinder;
import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerService<SC, AppC> extends Service
		implements ComponentHolder<SC> {

	private SC serviceComponent;

	@Override
	public void onCreate() {
		super.onCreate();
		
		// trigger initialization of the service component
		getComponent();
	}

	protected abstract void onInject(SC component);

	protected abstract SC setupComponent(AppC applicationComponent);

	@Override
	public SC getComponent() {
		// Only the first call builds and injects; the Application must implement ComponentHolder,
		// or findComponent raises a ClassCastException.
		if (serviceComponent == null) {
			AppC applicationComponent = ComponentFinder.findComponent(getApplication());
			serviceComponent = setupComponent(applicationComponent);
			onInject(serviceComponent);
		}
		return serviceComponent;
	}
}
