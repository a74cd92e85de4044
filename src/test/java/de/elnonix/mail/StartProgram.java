/*
 * Runs the first-start path once and prints the visible texts of each screen instead of asserting:
 * the splash, login after three seconds, then the inbox after logging in and syncing. Each
 * activity is built by hand from the intent the previous one started. Login's result is fed back
 * to StartActivity, so StartActivity goes on to MainActivity.
 */
package de.elnonix.mail;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.mail.testing.LoginSupport;
import de.elnonix.mail.testing.StandIns;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Starts the program as a user's first start does and prints what each screen shows: the stand-in
 * servers, the Application and StartActivity (splash), then LoginActivity; logs in with the seed
 * user and prints the inbox after the sync. Not a test of the suite (its name ends in no "Test");
 * run it with
 * {@code mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    private static final String USER = "anna@mail.example";
    private static final String PASSWORD = "anna-pass-1";

    @BeforeClass
    public static void standIns() {
        System.out.println("stand-in servers (stubs/server) at " + StandIns.server().baseUrl());
    }

    /**
     * Prints a heading line with the activity's class and title, then the texts found under
     * content.
     */
    private static void show(String screen, Activity activity, View content) {
        System.out.println();
        System.out.println("== " + screen + ": " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        print(content);
    }

    private static void print(View content) {
        // Each text gets its own output line, so newlines inside a text are flattened to spaces;
        // an empty list means the view tree shows no text.
        java.util.List<String> texts = LoginSupport.visibleTexts(content);
        if (texts.isEmpty()) {
            System.out.println("   (no views of its own: the window of the app's theme)");
        }
        for (String text : texts) {
            System.out.println("   " + text.replace('\n', ' '));
        }
    }

    @Test
    public void start() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        show("first start, splash", start, start.findViewById(android.R.id.content));

        // Advances the main looper 3000 ms past the splash delay, as StartActivityTest does, so
        // login has been started for result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        ShadowActivity.IntentForResult toLogin = shadowOf(start).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
        show("after 3 s", login, login.findViewById(android.R.id.content));

        System.out.println();
        System.out.println("== logging in as " + USER);
        ((EditText) login.findViewById(R.id.emailEditText)).setText(USER);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(PASSWORD);
        login.findViewById(R.id.loginButton).performClick();
        StandIns.waitFor(login::isFinishing);
        // Results do not travel between hand-built activities, so login's result code and data are
        // delivered to StartActivity explicitly.
        shadowOf(start).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        Intent toMain = shadowOf(start).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Android's sync manager runs the sync the program asks for; here the program plays it.
        Account account = LoginSupport.accounts()[0];
        // The null check covers an account and authority for which no sync status exists, as when
        // no sync was requested.
        ShadowContentResolver.Status sync = ShadowContentResolver.getStatus(account, "de.elnonix.mail.provider");
        if (sync != null && sync.syncRequests > 0) {
            System.out.println("== the program asked for a sync: running it as Android's sync manager would");
            // The extras of the requested sync are passed on unchanged, so the sync runs with what
            // the program asked for.
            StandIns.sync(account, sync.syncExtras);
        }
        RecyclerView inbox = main.findViewById(R.id.recycler_view);
        // Waits until the inbox list has an adapter and at least one laid-out row, so the synced
        // mails are on screen before printing.
        StandIns.waitFor(() -> inbox != null && inbox.getAdapter() != null && inbox.getChildCount() > 0);
        // Toolbar texts go under the heading; the mail rows from content_frame follow as a second
        // block.
        show("after the login, the inbox", main, main.findViewById(R.id.drawer_layout).findViewById(R.id.toolbar));
        print(main.findViewById(R.id.content_frame));
    }
}
