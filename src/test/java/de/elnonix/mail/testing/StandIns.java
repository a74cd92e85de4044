/*
 * Holds the pieces every test in the JVM shares: one MailServer, whose address goes into the
 * system property the program reads, and the component of the Application seen at the last login.
 * logIn goes through the real LoginActivity after ending the previous Application's background
 * work and clearing cached account data. waitFor is the one loop every helper uses to let the main
 * looper and background threads make progress. sync drives SyncService's binder as the system's
 * sync manager does.
 */
package de.elnonix.mail.testing;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.widget.EditText;

import com.android.volley.NetworkDispatcher;
import com.android.volley.RequestQueue;

import androidx.test.core.app.ApplicationProvider;

import butterknife.internal.ClickDebounce;

import de.elnonix.mail.LoginActivity;
import de.elnonix.mail.R;
import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.app.ServerSetting;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.sync.SyncService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.util.ReflectionHelpers;

import stubs.mailserver.MailServer;

/**
 * Starts the servers' stand-in (stubs/server) once for the test JVM and points the program at it
 * through its one setting. The Application reads the setting when it is built, so test classes
 * call freshServer() in a @BeforeClass method.
 */
public final class StandIns {

    /**
     * Null until first started and after freshServer stops it; the synchronized methods guard it.
     */
    private static MailServer server;
    /**
     * The component seen at the last logIn, compared by identity to tell a new test's Application
     * from the same one.
     */
    private static ApplicationComponent previousApplication;

    private StandIns() {
    }

    /**
     * Starts the stand-in anew from its seed, so a test class finds the state the seed describes
     * whatever the classes before it did. Test classes call it in a @BeforeClass method.
     */
    public static synchronized MailServer freshServer() {
        // Stopping first makes server() start a new one and set the property to its port again.
        if (server != null) {
            server.stop();
            server = null;
        }
        return server();
    }

    public static synchronized MailServer server() {
        if (server == null) {
            try {
                server = MailServer.start(0);
            } catch (IOException e) {
                // Wrapped unchecked so the method needs no throws clause.
                throw new UncheckedIOException(e);
            }
            // The property takes the port the started server reports.
            System.setProperty(ServerSetting.PROPERTY, "127.0.0.1:" + server.port());
        }
        return server;
    }

    /**
     * Logs in through the program's LoginActivity, as a user does, and waits for its result.
     * AccountHelper keeps the account, cid, address and PIN data in static caches, which a new
     * process starts without; the test JVM keeps them from an earlier test, so they are dropped
     * first through the program's own clearing, as a logout does.
     */
    public static LoginActivity logIn(String user, String password) {
        server();
        // Runs first, so no request of the previous Application is still running while this test's
        // account data is cleared and set.
        endPreviousApplication();
        ((MailApplication) ApplicationProvider.getApplicationContext()).getComponent().providesAccountHelper()
                .clearAccountData(false);
        ClickDebounce.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.emailEditText)).setText(user);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        // The activity finishes once the login's result is in; waitFor runs the main looper
        // meanwhile and fails after ten seconds if it never does.
        waitFor(login::isFinishing);
        return login;
    }

    /**
     * The previous test's Application lives on in this JVM with its Volley threads, and the
     * program's requests take their cookies from the static facility of the newest Application
     * (GsonRequest.getHeaders): a late request of the previous test would send this test's cookie,
     * or none, and on a 401 its retry policy clears this test's cookies. A device runs one
     * Application per process, so the previous one's queue is stopped and its dispatchers are let
     * finish their request first. Material's static SnackbarManager likewise still holds the
     * previous test's snackbar, whose timeout went with that test's main looper: every new snackbar
     * would wait behind it, so it is let go.
     */
    private static void endPreviousApplication() {
        ApplicationComponent current = ((MailApplication) ApplicationProvider.getApplicationContext()).getComponent();
        // Nothing to stop on the first login in the JVM, or when the same Application is still in
        // use.
        if (previousApplication != null && previousApplication != current) {
            RequestQueue queue = previousApplication.providesRequestQueue();
            // stop() asks the dispatcher threads to quit; joining waits for a request already
            // running.
            queue.stop();
            // The dispatchers array is private in RequestQueue, so it is read by reflection;
            // entries may be null.
            for (NetworkDispatcher dispatcher : ReflectionHelpers.<NetworkDispatcher[]>getField(queue, "mDispatchers")) {
                try {
                    if (dispatcher != null) {
                        // At most five seconds per dispatcher; one still running after that is
                        // left.
                        dispatcher.join(5_000);
                    }
                } catch (InterruptedException e) {
                    // Keeps the interrupt flag before failing, so the interruption is not lost.
                    Thread.currentThread().interrupt();
                    throw new AssertionError(e);
                }
            }
        }
        previousApplication = current;
        Object snackbars = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(StandIns.class.getClassLoader(), "com.google.android.material.snackbar.SnackbarManager"), "getInstance");
        // Both the current and the queued snackbar are dropped, so the next show starts at once.
        ReflectionHelpers.setField(snackbars, "currentSnackbar", null);
        ReflectionHelpers.setField(snackbars, "nextSnackbar", null);
    }

    /**
     * Runs the main looper until the condition holds, while the stand-in and the program's
     * background threads work; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds from entry, checked once per round, so a round's idling may run a little
        // past it.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the main looper's due tasks; the sleep then gives background threads time to
            // post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        // Idles once after success, even when the condition held at once; waitFor(() -> true)
        // relies on this to just flush the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs one sync of the program's sync adapter for the account, as Android's sync manager does:
     * binds SyncService, starts the sync and waits until the adapter reports it finished.
     */
    public static SyncResult sync(Account account, Bundle extras) {
        // A new service for each sync, created before binding as the system does.
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        // Binding with the sync adapter action gives the adapter's binder; asInterface wraps it as
        // ISyncAdapter.
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(service.onBind(new Intent("android.content.SyncAdapter")));
        AtomicReference<SyncResult> finished = new AtomicReference<>();
        // The adapter takes sync requests from the system only.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        try {
            // The result comes back through onFinished, which may run on another thread, hence the
            // AtomicReference.
            adapter.startSync(new ISyncContext.Stub() {
                @Override
                public void sendHeartbeat() {
                }

                @Override
                public void onFinished(SyncResult result) {
                    finished.set(result);
                }
            }, "de.elnonix.mail.provider", account, extras);
        } catch (RemoteException e) {
            throw new AssertionError(e);
        } finally {
            // Reset in finally, so later binder calls in the test no longer count as the system's.
            ShadowBinder.reset();
        }
        // The main looper runs while waiting, so work the sync posts there can complete.
        waitFor(() -> finished.get() != null);
        return finished.get();
    }
}
