/*
 * Builds a ServiceComponent on the application component and lets it inject this service. onBind
 * then hands out the binder of the injected Authenticator. Injection must have happened before the
 * first bind, or mAuthenticator is still null.
 */
package de.elnonix.mail.authenticator;

import android.content.Intent;
import android.os.IBinder;

import de.elnonix.dagger2.app.DaggerService;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DaggerServiceComponent;
import de.elnonix.mail.dagger.component.ServiceComponent;

import javax.inject.Inject;

/**
 * Service the account manager binds to for the app's account type. It returns the IBinder of the
 * injected authenticator.
 */
public class AccountAuthenticatorService extends DaggerService<ServiceComponent, ApplicationComponent> {

    @Inject
    Authenticator mAuthenticator;

    @Override
    public IBinder onBind(Intent intent) {
        // Every intent gets the authenticator's binder; the intent itself is not inspected.
        return mAuthenticator.getIBinder();
    }

    @Override
    protected void onInject(ServiceComponent component) {
        component.inject(this);
    }

    @Override
    protected ServiceComponent setupComponent(ApplicationComponent component) {
        return DaggerServiceComponent.builder()
                .applicationComponent(component)
                .build();
    }
}
