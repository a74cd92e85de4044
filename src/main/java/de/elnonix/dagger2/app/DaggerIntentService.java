/*
 * IntentService base that builds its component from the application's component on the first
 * getComponent and injects it once; onCreate triggers this before any work is handled.
 */
package de.elnonix.dagger2.app;

import android.app.IntentService;

import de.elnonix.dagger2.ComponentFinder;
import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerIntentService<SC, AppC> extends IntentService
		implements ComponentHolder<SC> {

	private SC serviceComponent;

	public DaggerIntentService(String name) {
		super(name);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// trigger initialization of the service component
		getComponent();
	}

	@Override
	public SC getComponent() {
		// The null check limits setupComponent and onInject to the first call; findComponent needs
		// the Application to be a ComponentHolder.
		if (serviceComponent == null) {
			AppC appComponent = ComponentFinder.findComponent(getApplication());
			serviceComponent = setupComponent(appComponent);
			onInject(serviceComponent);
		}
		return serviceComponent;
	}

	protected abstract void onInject(SC component);

	protected abstract SC setupComponent(AppC appComponent);
}
