/*
 * Lazily builds a component for this receiver from the application-level component that
 * ComponentFinder returns for the application context, then injects the receiver with it.
 * Subclasses supply setupComponent and onInject.
 */
package de.elnonix.dagger2.app;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import de.elnonix.dagger2.ComponentFinder;

public abstract class DaggerWakefulBroadcastReceiver<SC, AppC> extends WakefulBroadcastReceiver {

    private SC serviceComponent;

    protected abstract SC setupComponent(AppC appComponent);

    protected abstract void onInject(SC component);

    @Override
    public void onReceive(Context context, Intent intent) {
        // The returned component is ignored; the call only ensures building and injection before a
        // subclass continues.
        getComponent(context);
    }

    public SC getComponent(Context context) {
        // Only the first call builds and injects; later calls return the cached component without
        // injecting again.
        if (serviceComponent == null) {
            serviceComponent = setupComponent(ComponentFinder.findComponent(context.getApplicationContext()));
            onInject(serviceComponent);
        }
        return serviceComponent;
    }
}
