/*
 * Lets a Firebase messaging service obtain its dagger component lazily. The component is built
 * from the application's component and injected into the service exactly once. Subclasses supply
 * how the component is built and how injection happens.
 */
package de.elnonix.mail.services;

import com.google.firebase.messaging.FirebaseMessagingService;

import de.elnonix.dagger2.ComponentFinder;
import de.elnonix.dagger2.ComponentHolder;

/**
 * A {@link FirebaseMessagingService} which injects itself from a dagger component found via
 * {@link ComponentFinder}.
 */
public abstract class DaggerFCMListenerService<SC, AppC> extends FirebaseMessagingService implements ComponentHolder<SC> {

    /**
     * Null until the first getComponent call builds it.
     */
    private SC serviceComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Building the component in onCreate means fields are injected before any message callback
        // can use them.
        getComponent();
    }

    @Override
    public SC getComponent() {
        // Lazy and unsynchronized: later calls return the stored component without injecting
        // again.
        if (serviceComponent == null) {
            serviceComponent = setupComponent(ComponentFinder.findComponent(getApplication()));
            onInject(serviceComponent);
        }
        return serviceComponent;
    }

    protected abstract void onInject(SC component);

    protected abstract SC setupComponent(AppC parentComponent);
}
