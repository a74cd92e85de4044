/*
 * Helpers that drive the program through login, one sync and the start of MainActivity, then look
 * at what the activity asked Android to open. logInAndSync takes the first account of the
 * program's type after StandIns.logIn. It then replays the sync with the extras the program last
 * gave ContentResolver, which Robolectric records in ShadowContentResolver's status. startMain
 * runs MainActivity's whole setup lifecycle, and started drains the shadow's queue of started
 * intents until one matches.
 */
package de.elnonix.mail.testing;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import de.elnonix.mail.MainActivity;
import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.dagger.component.ApplicationComponent;

import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Logs a user in and runs the sync that the login asked for (customer and remote features), then
 * starts the program's MainActivity; reads what the started activity asked to open.
 */
public final class ConsentSupport {

    /**
     * Only static helpers; the class has no instances.
     */
    private ConsentSupport() {
    }

    public static ApplicationComponent component() {
        return ((MailApplication) ApplicationProvider.getApplicationContext()).getComponent();
    }

    /**
     * The program keeps the account in static caches that outlive one test's Application; its own
     * reset clears them, as a logout does.
     */
    public static void forgetCachedAccount() {
        component().providesAccountHelper().clearAccountData(false);
    }

    /**
     * Logs in and syncs once as the system would on the program's request.
     */
    public static Account logInAndSync(String user, String password) {
        StandIns.logIn(user, password);
        Account account = AccountManager.get(ApplicationProvider.getApplicationContext())
                .getAccountsByType("de.elnonix.mail.account")[0];
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, "de.elnonix.mail.provider");
        // If the program never requested a sync for this authority, status or its extras are null
        // and the sync runs with an empty bundle, as an automatic sync would.
        StandIns.sync(account, status != null && status.syncExtras != null ? status.syncExtras : new android.os.Bundle());
        return account;
    }

    public static ActivityController<MainActivity> startMain() {
        // setup() drives create, start, post-create, resume and visible, so the activity is on
        // screen when the controller returns.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * The next activity that the given one started of the given class, after the main looper ran
     * the program's pending work; null if it started none.
     */
    public static Intent started(Activity activity, Class<?> type) {
        // Matches on the component's class name, so intents with no explicit component never
        // match.
        return started(activity, intent -> intent.getComponent() != null
                && intent.getComponent().getClassName().equals(type.getName()));
    }

    /**
     * The next intent that the activity started and that matches; null if none.
     */
    public static Intent started(Activity activity, Predicate<Intent> matching) {
        StandIns.waitFor(() -> true);
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so intents passed over here are
        // gone for any later call.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (matching.test(intent)) {
                return intent;
            }
        }
        return null;
    }
}
