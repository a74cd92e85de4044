/*
 * BroadcastReceiver base that builds its component on the first getComponent from the application
 * component, found through the application context, and injects it once per receiver instance.
 */
package de.elnonix.dagger2.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.elnonix.dagger2.ComponentFinder;

public abstract class DaggerBroadcastReceiver<SC, AppC> extends BroadcastReceiver {

	private SC serviceComponent;

	@Override
	public void onReceive(Context context, Intent intent) {
		// An override that skips super.onReceive must call getComponent itself before it uses
		// injected members.
		getComponent(context);
	}

	public SC getComponent(Context context) {
		if (serviceComponent == null) {
			AppC appComponent = ComponentFinder.findComponent(context.getApplicationContext());
			serviceComponent = setupComponent(appComponent);
			onInject(serviceComponent);
		}
		return serviceComponent;
	}

	protected abstract void onInject(SC component);

	protected abstract SC setupComponent(AppC appComponent);
}
