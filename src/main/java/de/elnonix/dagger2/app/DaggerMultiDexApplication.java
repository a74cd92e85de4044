package de.elnonix.dagger2.app;

import android.content.Context;
import androidx.multidex.MultiDexApplication;

import de.elnonix.dagger2.ComponentHolder;

/**
 * A {@link MultiDexApplication} extension that implements {@link ComponentHolder} in order to hold the
 * application's Dagger2 AppComponent.
 */
public abstract class DaggerMultiDexApplication<AppC> extends MultiDexApplication
                                            implements ComponentHolder<AppC> {

    /**
     * The AppComponent from Dagger2.
     */
    private AppC applicationComponent;


    /**
     * see MultiDexApplication.onCreate()
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Builds the component at startup so injected members are ready before any other code asks
        // for them.
        getComponent();
    }

    /**
     * Sets up and injects the AppComponent from Dagger2.
     *
     * @return the created Dagger2 AppComponent.
     */
    @Override
    public AppC getComponent() {
        // Only the first call creates the component and runs onInject. Later calls return the
        // cached one.
        if (applicationComponent == null) {
            // Assigned before onInject, so a getComponent call made during injection gets this
            // instance instead of starting again.
            applicationComponent = setupComponent(this);
            onInject(applicationComponent);
        }

        return applicationComponent;
    }

    protected abstract AppC setupComponent(Context ctx);

    protected abstract void onInject(AppC appC);
}
