/*
 * Helpers for login tests: read the program's accounts from AccountManager, read what a screen
 * shows and call the program's authenticator directly. visibleTexts walks the view tree depth
 * first and skips hidden subtrees, so its order follows layout order; rowWith builds on it.
 * authenticator binds AccountAuthenticatorService and wraps its binder as IAccountAuthenticator.
 * Response then keeps the single answer, turning errors into a bundle with AccountManager's error
 * keys. tokenWorks asks the StandIns server's mail API directly whether a session cookie is
 * accepted.
 */
package de.elnonix.mail.testing;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import de.elnonix.mail.R;
import de.elnonix.mail.authenticator.AccountAuthenticatorService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;

/**
 * Test support for logging in and out and the accounts on the device: what a screen shows, the
 * account authenticator as the system's AccountManagerService calls it, and whether the stand-in
 * accepts a token.
 */
public final class LoginSupport {

    /**
     * accounts() filters AccountManager by this type.
     */
    public static final String ACCOUNT_TYPE = "de.elnonix.mail.account";

    private LoginSupport() {
    }

    public static AccountManager accountManager() {
        return AccountManager.get(ApplicationProvider.getApplicationContext());
    }

    public static Account[] accounts() {
        return accountManager().getAccountsByType(ACCOUNT_TYPE);
    }

    /** The texts of the shown text views, buttons and fields of a window, top to bottom. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so children of a GONE or INVISIBLE group are
        // never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Buttons and edit texts are TextViews too; an empty field shows its hint in brackets,
            // so one hinted Password gives "[Password]".
            if (text.getText().length() > 0) {
                texts.add(text.getText().toString());
            } else if (text.getHint() != null) {
                texts.add("[" + text.getHint() + "]");
            }
        }
        // Groups are descended into; a TextView is not a ViewGroup, so each one adds at most one
        // entry.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The addresses in the drawer's account list (NavigationFragment). */
    public static List<String> drawerAccounts(Activity main) {
        ListView list = main.findViewById(R.id.account_list_view);
        List<String> addresses = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // With no adapter yet the loop does not run and the list is empty.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Cursor row = (Cursor) adapter.getItem(i);
            // The adapter's items are cursors whose _id column holds the account address.
            addresses.add(row.getString(row.getColumnIndex("_id")));
        }
        return addresses;
    }

    /** The row of a RecyclerView whose texts hold the text, or null. */
    public static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // The text must equal one whole visible text, not just be part of it.
            if (visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The text of the snackbar an activity shows, or null. */
    public static String snackbarText(Activity activity) {
        // findViewById returns the first match in the tree, so with two snackbars only one is
        // read.
        TextView text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Binds the program's AccountAuthenticatorService and returns its authenticator as the
     * system's AccountManagerService sees it; the system holds the ACCOUNT_MANAGER permission
     * that the authenticator asks its callers for.
     */
    public static IAccountAuthenticator authenticator() {
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext())
                .grantPermissions(android.Manifest.permission.ACCOUNT_MANAGER);
        // create() runs the service's onCreate; onBind is then called with the action
        // AccountManager binds authenticators with.
        AccountAuthenticatorService service = Robolectric.buildService(AccountAuthenticatorService.class).create().get();
        // For a binder in the same process asInterface returns the local stub, so calls run on the
        // test's thread.
        return IAccountAuthenticator.Stub.asInterface(service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
    }

    /** A response that keeps the bundle the authenticator answers with. */
    public static final class Response extends IAccountAuthenticatorResponse.Stub {
        /**
         * A later onResult or onError replaces an earlier answer.
         */
        public final AtomicReference<Bundle> result = new AtomicReference<>();

        @Override
        public void onResult(Bundle value) {
            result.set(value);
        }

        /**
         * The authenticator's notice that it answers later is ignored; result stays null until it
         * answers.
         */
        @Override
        public void onRequestContinued() {
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // Errors become a bundle under AccountManager's own keys, so a test reads success and
            // failure from the one reference.
            Bundle error = new Bundle();
            error.putInt(AccountManager.KEY_ERROR_CODE, errorCode);
            error.putString(AccountManager.KEY_ERROR_MESSAGE, errorMessage);
            result.set(error);
        }
    }

    /** Whether the stand-in's mail API takes the access token as the customer's session. */
    public static boolean tokenWorks(String token, String cid) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(StandIns.server().mailApiUrl() + "/" + cid + "/session/accounts").openConnection();
            // The token goes in only as the SID cookie; no other credentials are sent.
            connection.setRequestProperty("Cookie", "SID=" + token);
            try {
                // Only 200 counts; any other status, such as 401, reads as a rejected token.
                return connection.getResponseCode() == 200;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Network failures become unchecked, so the test fails instead of reading them as a
            // rejected token.
            throw new UncheckedIOException(e);
        }
    }
}
