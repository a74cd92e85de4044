/*
 * Lets a GCM listener service obtain its dagger component lazily. The component is built from the
 * application's component and injected into the service exactly once. Subclasses supply how the
 * component is built and how injection happens.
 */
package de.elnonix.mail.services;

import com.google.android.gms.gcm.GcmListenerService;

import de.elnonix.dagger2.ComponentFinder;
import de.elnonix.dagger2.ComponentHolder;

/**
 * A {@link GcmListenerService} which injects itself from a dagger component found via
 * {@link ComponentFinder}.
 */
public abstract class DaggerGCMListenerService<SC, AppC> extends GcmListenerService implements ComponentHolder<SC> {

    /**
     * Null until the first getComponent call creates it.
     */
    private SC serviceComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection therefore completes during onCreate, before any message is delivered.
        getComponent();
    }

    @Override
    public SC getComponent() {
        // Only the first call builds and injects the component; later calls return the stored one.
        if (serviceComponent == null) {
            serviceComponent = setupComponent(ComponentFinder.findComponent(getApplication()));
            onInject(serviceComponent);
        }
        return serviceComponent;
    }

    protected abstract void onInject(SC component);

    protected abstract SC setupComponent(AppC parentComponent);
}
