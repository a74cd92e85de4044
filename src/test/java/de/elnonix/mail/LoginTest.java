/*
 * Runs the login flow end to end under Robolectric: StartActivity hands off to LoginActivity, and
 * a login stores the account, password, token and sync flag with Android's AccountManager and
 * fills the program's providers. The login's result then sends StartActivity on to MainActivity.
 * Further tests cover failed and empty logins, the links on the login screen, the account
 * authenticator's token and re-login paths, logging out from the settings and an account flagged
 * for deletion. Several tests rely on getNextStartedActivity consuming the intent it returns, so
 * the order of clicks, idles and reads matters.
 */
package de.elnonix.mail;

import static de.elnonix.mail.testing.LoginSupport.ACCOUNT_TYPE;
import static de.elnonix.mail.testing.LoginSupport.accountManager;
import static de.elnonix.mail.testing.LoginSupport.accounts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import android.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.test.core.app.ApplicationProvider;

import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.testing.LoginSupport;
import de.elnonix.mail.testing.StandIns;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Log in, log out and the accounts on the device, from the program's start against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void standIns() {
        StandIns.freshServer();
    }

    /**
     * The Dagger component of the running MailApplication, so tests read the very providers and
     * database the program uses.
     */
    private static ApplicationComponent component() {
        return ((MailApplication) ApplicationProvider.getApplicationContext()).getComponent();
    }

    private static String string(int id) {
        return ApplicationProvider.getApplicationContext().getString(id);
    }

    /**
     * Advances the main looper's clock by three seconds so any delayed start-up work has run, then
     * takes the activity the start screen launched for a result; null means it launched none.
     */
    private static ShadowActivity.IntentForResult startUntilLogin(ShadowActivity start) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return start.getNextStartedActivityForResult();
    }

    /**
     * Builds a fresh login screen, fills both fields and clicks login without idling the looper,
     * so callers wait for the outcome themselves.
     */
    private static LoginActivity typeAndLogIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.emailEditText)).setText(user);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        return login;
    }

    @Test
    public void logInFromTheStartStoresTheAccountAndOpensTheInbox() {
        StartActivity startActivity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity start = shadowOf(startActivity);
        ShadowActivity.IntentForResult toLogin = startUntilLogin(start);
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());

        // StandIns.logIn performs the login on its own screen; the start screen learns of it only
        // through receiveResult below.
        LoginActivity login = StandIns.logIn("anna@mail.example", "anna-pass-1");

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Account[] accounts = accounts();
        assertEquals(1, accounts.length);
        assertEquals("anna@mail.example", accounts[0].name);
        assertEquals("anna-pass-1", accountManager().getPassword(accounts[0]));
        // The stored auth token must be accepted for customer 4711, the same cid the login puts
        // into the cid provider.
        assertTrue(LoginSupport.tokenWorks(accountManager().peekAuthToken(accounts[0], ACCOUNT_TYPE), "4711"));
        assertTrue(ContentResolver.getSyncAutomatically(accounts[0], "de.elnonix.mail.provider"));
        assertEquals("4711", component().getCidProvider().getOrDefault().value);
        assertEquals("anna@mail.example", component().getSelectedEmailAddressProvider().getOrDefault().value);

        // Feeding RESULT_OK back to the start screen, as Android does when the login finishes,
        // must make it open MainActivity and finish itself.
        start.receiveResult(toLogin.intent, Activity.RESULT_OK, null);

        assertEquals(MainActivity.class.getName(), start.getNextStartedActivity().getComponent().getClassName());
        assertTrue(startActivity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStoresNoAccount() {
        LoginActivity login = typeAndLogIn("anna@mail.example", "wrong-pass");
        // The error arrives as a snackbar once the server has answered, so the test waits for its
        // text instead of idling once.
        StandIns.waitFor(() -> LoginSupport.snackbarText(login) != null);

        assertEquals(string(R.string.error_unknown), LoginSupport.snackbarText(login));
        assertFalse(login.isFinishing());
        assertEquals(0, accounts().length);
        assertTrue(login.findViewById(R.id.login_layout_child).isShown());
    }

    @Test
    public void emptyPasswordShowsItsErrorAndSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The click comes with both fields empty, and the password check must stop the login on
        // the screen, with the error on the password field.
        login.findViewById(R.id.loginButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(string(R.string.error_password_required), ((EditText) login.findViewById(R.id.passwordEditText)).getError().toString());
        assertTrue(login.findViewById(R.id.login_layout_child).isShown());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordAndSignUpOpenTheirPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.forgotPassword).performClick();
        // Idling after each click lets that click's work run, and getNextStartedActivity then
        // takes that click's intent off the queue, so forgot and signUp each get their own.
        shadowOf(Looper.getMainLooper()).idle();
        Intent forgot = shadowOf(login).getNextStartedActivity();
        login.findViewById(R.id.signUp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent signUp = shadowOf(login).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, forgot.getAction());
        assertEquals(string(R.string.forgot_password_url), forgot.getDataString());
        assertEquals(string(R.string.sign_up_url), signUp.getDataString());
    }

    @Test
    public void authenticatorAddAccountOpensLogin() throws Exception {
        LoginSupport.Response response = new LoginSupport.Response();

        // Asked to add an account, the authenticator hands back an intent for the login screen
        // under KEY_INTENT.
        LoginSupport.authenticator().addAccount(response, ACCOUNT_TYPE, null, null, new Bundle());

        Intent intent = response.result.get().getParcelable(AccountManager.KEY_INTENT);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void authenticatorGivesTheStoredTokenOrLogsInAgain() throws Exception {
        StandIns.logIn("anna@mail.example", "anna-pass-1");
        Account account = accounts()[0];
        String stored = accountManager().peekAuthToken(account, ACCOUNT_TYPE);

        LoginSupport.Response cached = new LoginSupport.Response();
        // While a token is stored, the authenticator must return it unchanged.
        LoginSupport.authenticator().getAuthToken(cached, account, ACCOUNT_TYPE, new Bundle());
        assertEquals(stored, cached.result.get().getString(AccountManager.KEY_AUTHTOKEN));

        // Once that token is invalidated, the authenticator must log in again with the stored
        // password and return a new token that still works for the customer.
        accountManager().invalidateAuthToken(ACCOUNT_TYPE, stored);
        LoginSupport.Response fresh = new LoginSupport.Response();
        LoginSupport.authenticator().getAuthToken(fresh, account, ACCOUNT_TYPE, new Bundle());
        String token = fresh.result.get().getString(AccountManager.KEY_AUTHTOKEN);
        assertNotEquals(stored, token);
        assertTrue(LoginSupport.tokenWorks(token, "4711"));
    }

    @Test
    public void authenticatorSendsARejectedPasswordBackToLogin() throws Exception {
        Account account = new Account("anna@mail.example", ACCOUNT_TYPE);
        // The account is added with a password the server does not accept, as if it had been
        // changed elsewhere.
        accountManager().addAccountExplicitly(account, "changed-elsewhere", null);

        LoginSupport.Response response = new LoginSupport.Response();
        LoginSupport.authenticator().getAuthToken(response, account, ACCOUNT_TYPE, new Bundle());

        // A rejected password yields the login intent for the same user, passed in bundle_user,
        // and the stored password is cleared.
        Intent intent = response.result.get().getParcelable(AccountManager.KEY_INTENT);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("anna@mail.example", intent.getStringExtra("bundle_user"));
        assertNull(accountManager().getPassword(account));
    }

    @Test
    public void logOutFromSettingsRemovesTheAccountAndTheNextStartOpensLogin() throws Exception {
        StandIns.logIn("anna@mail.example", "anna-pass-1");
        // The login leaves two EmailAccount rows, so the count of zero after logging out proves
        // the rows were removed.
        assertEquals(2, component().provideMailDatabase().aquireDao(EmailAccount.class).countOf());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        Preference logout = fragment.findPreference("logout");

        logout.performClick();
        // The logout preference asks for confirmation in a dialog; only its positive button
        // triggers the logout.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The program restarts itself through the application context, so the restart intent is
        // taken from there, not from the settings screen.
        Intent restart = waitForStartedActivity();

        assertEquals(0, accounts().length);
        assertEquals(0, component().provideMailDatabase().aquireDao(EmailAccount.class).countOf());
        assertFalse(component().getCidProvider().get().isPresent());
        assertFalse(component().getSelectedEmailAddressProvider().get().isPresent());
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        // Starting the restart intent with no account left must lead to the login screen again.
        ShadowActivity start = shadowOf(Robolectric.buildActivity(StartActivity.class, restart).setup().get());
        assertEquals(LoginActivity.class.getName(), startUntilLogin(start).intent.getComponent().getClassName());
    }

    @Test
    public void anAccountLeftForDeletionIsClearedOnStart() {
        Account account = new Account("anna@mail.example", ACCOUNT_TYPE);
        accountManager().addAccountExplicitly(account, "anna-pass-1", null);
        // The acc_to_be_deleted user data flag marks an account the start screen must remove on
        // its next run.
        accountManager().setUserData(account, "acc_to_be_deleted", "true");

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent restart = waitForStartedActivity();

        assertEquals(0, accounts().length);
        // The start screen itself starts nothing; the program restarts through the application
        // context instead.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
    }

    /** Waits until the program restarts itself through the application context. */
    private static Intent waitForStartedActivity() {
        Context app = ApplicationProvider.getApplicationContext();
        // A one-element array carries the intent out of the lambda and keeps the intent the poll
        // found, since getNextStartedActivity removes it and a second call would not return it
        // again.
        Intent[] started = new Intent[1];
        StandIns.waitFor(() -> (started[0] = shadowOf((android.app.Application) app).getNextStartedActivity()) != null);
        return started[0];
    }
}
