/*
 * Application base that builds its component lazily on the first getComponent, passing itself as
 * Context to setupComponent and then calling onInject; onCreate forces this early.
 */
package de.elnonix.dagger2.app;

import android.app.Application;
import android.content.Context;

import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerApplication<AppC> extends Application implements ComponentHolder<AppC> {

	private AppC applicationComponent;

	@Override
	public void onCreate() {
		super.onCreate();

		// trigger initialization of the application component
		getComponent();
	}

	protected abstract void onInject(AppC component);

	protected abstract AppC setupComponent(Context context);

	@Override
	public AppC getComponent() {
		// The null check makes setupComponent and onInject run only on the first call, unless
		// setupComponent returns null.
		if (applicationComponent == null) {
			applicationComponent = setupComponent(this);
			onInject(applicationComponent);
		}
		return applicationComponent;
	}
}
