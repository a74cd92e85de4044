/*
 * Checks which screen StartActivity opens at launch, depending on how many accounts exist and
 * whether the splash was already shown. Each test prepares AccountManager accounts, the splash
 * preference or the component's stores, builds StartActivity through Robolectric and reads the
 * started intent from its shadow. Robolectric gives every test a fresh application, so this setup
 * does not carry over between tests.
 */
package de.elnonix.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.testing.StandIns;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @BeforeClass
    public static void standIns() {
        StandIns.freshServer();
    }

    /**
     * Builds StartActivity, runs create, start and resume, and returns its shadow for reading the
     * intents it started.
     */
    private static ShadowActivity start() {
        return shadowOf(Robolectric.buildActivity(StartActivity.class).setup().get());
    }

    private static ApplicationComponent component() {
        return ((MailApplication) ApplicationProvider.getApplicationContext()).getComponent();
    }

    private static void addAccount(String name) {
        AccountManager.get(ApplicationProvider.getApplicationContext())
                .addAccountExplicitly(new Account(name, "de.elnonix.mail.account"), "secret", null);
    }

    @Test
    public void firstRunWithoutAccountShowsTheSplashThenLogin() {
        // Nothing is started yet because the splash is still on screen.
        ShadowActivity start = start();
        assertNull(start.getNextStartedActivity());

        // Advancing the main looper clock by 3000 ms lets the splash's delayed step run;
        // afterwards login has been started for result and the SPLASH_SHOWN flag stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        assertEquals(LoginActivity.class.getName(), start.getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(ApplicationProvider.getApplicationContext().getSharedPreferences("splash.pref", Context.MODE_PRIVATE)
                .getBoolean("de.elnonix.mail.content.preferences.SPLASH_SHOWN", false));
    }

    @Test
    public void laterRunWithoutAccountOpensLoginAtOnce() {
        // commit() writes synchronously, so the flag is in place before the activity reads it.
        ApplicationProvider.getApplicationContext().getSharedPreferences("splash.pref", Context.MODE_PRIVATE)
                .edit().putBoolean("de.elnonix.mail.content.preferences.SPLASH_SHOWN", true).commit();

        ShadowActivity.IntentForResult login = start().getNextStartedActivityForResult();

        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // With the flag set there is no delay: login starts during setup with request code 1.
        assertEquals(1, login.requestCode);
    }

    @Test
    public void oneLoggedInAccountOpensTheInbox() {
        addAccount("anna@mail.example");
        // An account alone is not enough; the stored Cid and selected address complete the
        // logged-in state that leads to MainActivity.
        component().getCidStore().store(new Cid("4711"));
        component().getSelectedEmailAddressStore().store(new SelectedEmailAddress("anna@mail.example"));

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void twoAccountsOpenTheAccountPicker() {
        addAccount("anna@mail.example");
        addAccount("ben@mail.example");

        ShadowActivity.IntentForResult picker = start().getNextStartedActivityForResult();

        // Two accounts and no selection lead to the account chooser action, started with request
        // code 2.
        assertEquals(2, picker.requestCode);
        assertEquals("com.google.android.gms.common.account.CHOOSE_ACCOUNT", picker.intent.getAction());
    }
}
