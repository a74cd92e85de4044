/*
 * Android bound service for account sync: it builds its own Dagger ServiceComponent from the
 * ApplicationComponent, injects the MailSyncAdapter field through it, and hands that adapter's
 * binder to the system on bind.
 */
package de.elnonix.mail.sync;

import android.content.Intent;
import android.os.IBinder;

import de.elnonix.dagger2.app.DaggerService;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DaggerServiceComponent;
import de.elnonix.mail.dagger.component.ServiceComponent;

import javax.inject.Inject;

/**
 * Service to handle Account sync. It returns the IBinder of the injected
 * sync adapter.
 */
public class SyncService extends DaggerService<ServiceComponent, ApplicationComponent> {

    /**
     * Filled by component.inject in onInject; package-private so the generated members injector
     * can assign it directly.
     */
    @Inject
    MailSyncAdapter mailSyncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Dereferences the injected adapter, so injection has to have run before the first bind.
        IBinder ret = mailSyncAdapter.getSyncAdapterBinder();
        return ret;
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
