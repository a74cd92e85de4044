/*
 * Application class that builds the dependency graph, receives its injected collaborators and then
 * copies four of them into deprecated static fields, so that code without injection can reach them
 * through static getters. setupComponent builds the component, and onInject fills the @Inject
 * fields from it. onCreate records the instance for getAppContext, registers the tracker for
 * activity lifecycle callbacks, publishes the static copies, initializes the debug tools and
 * attaches the logging leaf to Twig. Two static helpers check connectivity and build an intent
 * that restarts the app from its launch activity.
 */
package de.elnonix.mail.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.elnonix.consent.ConsentTracker;
import de.elnonix.dagger2.app.DaggerApplication;
import de.elnonix.mail.account.Cid;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.Host;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DaggerApplicationComponent;
import de.elnonix.mail.dagger.module.ApplicationModule;
import de.elnonix.mail.dagger.qualifiers.HostMail;
import de.elnonix.mail.tracking.AdjustTracker;
import de.elnonix.mail.utils.DebugTools;
import de.elnonix.mail.utils.cookies.CookieFacility;
import de.elnonix.twig.Leaf;
import de.elnonix.twig.Twig;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailApplication extends DaggerApplication<ApplicationComponent> {

    private static final Logger LOG = LoggerFactory.getLogger("app_mail");

    /**
     * Deprecated static mirror of the injected field below, written once in onCreate; until then
     * its static getter returns null.
     */
    @Deprecated
    private static CookieFacility sCookieFacility;
    @Inject
    CookieFacility cookieFacility;

    @Deprecated
    private static Store<Cid> sCidStore;
    @Inject
    Store<Cid> cidStore;

    @Deprecated
    private static Store<SelectedEmailAddress> sSelectedEmailAddressStore;
    @Inject
    Store<SelectedEmailAddress> selectedEmailAddressStore;

    @Deprecated
    private static Store<Host> sMailHostStore;
    @Inject
    @HostMail
    Store<Host> mailHostStore;

    @Inject
    protected AdjustTracker adjustTracker;

    @Deprecated
    @Inject
    protected MailEndpoints mailEndpoints;

    @Inject
    DebugTools debugTools;

    @Inject
    protected Leaf loggingLeaf;

    @Inject
    ConsentTracker tracker;

    private static Context sInstance; // Is set in onCreate() of MailApplication

    @Deprecated
    public static CookieFacility getsCookieFacility() {
        return sCookieFacility;
    }

    @Deprecated
    public static Store<SelectedEmailAddress> getsSelectedEmailAddressStore() {
        return sSelectedEmailAddressStore;
    }

    @Deprecated
    public static Store<Host> getsMailHostStore() {
        return sMailHostStore;
    }

    /**
     * Returns the application context
     *
     * @return application context
     */
    public static Context getAppContext() {
        // Returns null until onCreate has run.
        return MailApplication.sInstance;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo yields null when there is no active network, so both that case and
        // a network that exists but is not connected return false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Rebuilds the start from the package's launch intent component; makeRestartActivityTask flags
     * the intent to start a new task and clear the existing one, bringing the app back to its
     * launch screen.
     */
    public static Intent getAppRestartIntent(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return Intent.makeRestartActivityTask(packageManager.getLaunchIntentForPackage(context
                .getPackageName()).getComponent());
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate() so getAppContext() already returns this application while
        // the base class runs.
        MailApplication.sInstance = this;

        super.onCreate();
        // Registered as early as possible in the process, so the tracker receives lifecycle events
        // starting with the first activity.
        registerActivityLifecycleCallbacks(adjustTracker);

        // The static copies are taken after super.onCreate(), so they hold the same instances as
        // the injected fields.
        MailApplication.sCookieFacility = cookieFacility;
        MailApplication.sCidStore = cidStore;
        MailApplication.sSelectedEmailAddressStore = selectedEmailAddressStore;
        MailApplication.sMailHostStore = mailHostStore;

        debugTools.initialize(this);
        Twig.attach(loggingLeaf);
    }

    @Override
    protected void onInject(ApplicationComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    @Override
    protected ApplicationComponent setupComponent(Context context) {
        // The module receives this application rather than the context argument.
        return DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }
}
