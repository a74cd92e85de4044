/*
 * Drives the screens for a customer's other mail accounts and reads the server's MailStore to
 * confirm each change. One test adds an account from MainActivity's drawer and replays Android's
 * return to the inbox by hand. One checks the error that a refused password leaves on
 * AddEmailAccountActivity. One deletes the selected account in EditEmailAccountsActivity and
 * checks that the selection falls back to carl's main address. The server is set up once per
 * class, so all three tests work on the same mailboxes of carl.
 */
package de.elnonix.mail;

import static de.elnonix.mail.testing.LoginSupport.drawerAccounts;
import static de.elnonix.mail.testing.LoginSupport.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.testing.LoginSupport;
import de.elnonix.mail.testing.StandIns;
import de.elnonix.mail.ui.editemailaccount.EditEmailAccountsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.mailserver.MailStore;

/**
 * Other mail accounts of a customer: add one from the drawer, a password the other provider
 * refuses, and delete one after confirmation, against the stand-in (seed user carl, whose
 * provider "Other provider (IMAP)" holds carl@other.example and carl.work@other.example).
 */
@RunWith(RobolectricTestRunner.class)
public class EmailAccountsTest {

    private static final String CARL = "carl@mail.example";

    @BeforeClass
    public static void standIns() {
        StandIns.freshServer();
    }

    private static MailStore server() {
        return StandIns.server().state();
    }

    private static ApplicationComponent component() {
        return ((MailApplication) ApplicationProvider.getApplicationContext()).getComponent();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted there before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the first provider (IMAP) and sends the address and password. */
    private static void addWithFirstProvider(AddEmailAccountActivity add, String email, String password) {
        ListView providers = add.findViewById(android.R.id.list);
        // Waits until the provider list has an adapter with more than one entry, then picks
        // position 0.
        StandIns.waitFor(() -> providers.getAdapter() != null && providers.getAdapter().getCount() > 1);
        // With a null view, performItemClick still calls the list's item click listener for
        // position 0.
        providers.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) add.findViewById(R.id.passwordEditText)).setText(password);
        click(add, R.id.loginButton);
    }

    @Test
    public void addAnotherAccountFromTheDrawer() {
        StandIns.logIn(CARL, "carl-pass-3");
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        click(main, R.id.add_account_text);
        ShadowActivity.IntentForResult toAdd = shadowOf(main).getNextStartedActivityForResult();
        // MainActivity is paused and stopped as it would be behind the add screen, so the later
        // restart, result and resume follow Android's order.
        mainController.pause().stop();
        AddEmailAccountActivity add = Robolectric.buildActivity(AddEmailAccountActivity.class, toAdd.intent).setup().get();

        addWithFirstProvider(add, "carl.work@other.example", "other-pass-2");
        StandIns.waitFor(add::isFinishing);

        // The new address comes back as the EMAIL extra of the result, and it is also listed among
        // carl's mailboxes at the server.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Intent result = shadowOf(add).getResultIntent();
        assertEquals("carl.work@other.example", result.getStringExtra("de.elnonix.mail.args.EMAIL"));
        assertTrue(server().mailboxes(CARL).contains("carl.work@other.example"));
        // Back in the inbox, as Android returns to it: restart, the result, resume.
        mainController.restart();
        shadowOf(main).receiveResult(toAdd.intent, Activity.RESULT_OK, result);
        mainController.resume();
        TextView selected = main.findViewById(android.R.id.text2);
        // MainActivity shows the selected address in text2, and after the result it switches to
        // the new account.
        StandIns.waitFor(() -> selected.getText().toString().equals("carl.work@other.example"));
        assertTrue(drawerAccounts(main).contains("carl.work@other.example"));
    }

    @Test
    public void aPasswordTheOtherProviderRefusesShowsTheError() {
        StandIns.logIn(CARL, "carl-pass-3");
        AddEmailAccountActivity add = Robolectric.buildActivity(AddEmailAccountActivity.class).setup().get();

        addWithFirstProvider(add, "carl.work@other.example", "wrong-pass");
        // The refusal arrives as a snackbar, and waiting for its text lets the failed login run to
        // its end.
        StandIns.waitFor(() -> LoginSupport.snackbarText(add) != null);

        assertEquals(add.getString(R.string.error_username_password_invalid), LoginSupport.snackbarText(add));
        assertFalse(add.isFinishing());
        // The activity stays open with its login form shown for another try.
        assertTrue(add.findViewById(R.id.login_layout_wrapper).isShown());
    }

    @Test
    public void deleteTheSelectedAccountAfterConfirmationFallsBackToTheMainAccount() {
        StandIns.logIn(CARL, "carl-pass-3");
        // Storing this before MainActivity starts makes the address to be deleted the selected
        // one, so the test can see the fall-back.
        component().getSelectedEmailAddressStore().store(new SelectedEmailAddress("carl@other.example"));
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        StandIns.waitFor(() -> drawerAccounts(main).contains("carl@other.example"));
        click(main, R.id.edit_account_text);
        Intent toEdit = shadowOf(main).getNextStartedActivity();
        mainController.pause().stop();
        EditEmailAccountsActivity edit = Robolectric.buildActivity(EditEmailAccountsActivity.class, toEdit).setup().get();
        RecyclerView list = edit.findViewById(R.id.email_accounts_recycler_view);
        StandIns.waitFor(() -> rowWith(list, "carl@other.example") != null);

        // The delete icon only opens a confirmation; the account goes only after its positive
        // button is pressed.
        rowWith(list, "carl@other.example").findViewById(R.id.delete_external_email_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.waitFor(() -> rowWith(list, "carl@other.example") == null);

        assertFalse(server().mailboxes(CARL).contains("carl@other.example"));
        // With the selected account gone, getOrDefault yields carl's main address.
        assertEquals(CARL, component().getSelectedEmailAddressProvider().getOrDefault().value);
        assertTrue(rowWith(list, CARL) != null);
        // Back to the inbox: its drawer follows.
        mainController.restart().resume();
        StandIns.waitFor(() -> !drawerAccounts(main).contains("carl@other.example"));
        assertTrue(drawerAccounts(main).contains(CARL));
        assertEquals(CARL, ((TextView) main.findViewById(android.R.id.text2)).getText().toString());
    }
}
