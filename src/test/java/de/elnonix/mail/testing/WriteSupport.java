/*
 * Sets the scene for compose-screen tests by doing in the test what the system would do around
 * WriteEmailActivity. It logs a test user in, grants the runtime permissions and runs the first
 * sync. It then feeds the screen's loaded content script to the page's JavaScript interface by
 * reflection. Services and syncs the screen requested are started by hand from Robolectric's
 * record of them. The calls expect that order: open() after logInAnnaAndSync(), runPageScript()
 * once the screen has loaded its script, and runStartedService() or runRequestedSync() after the
 * screen has asked for one.
 */
package de.elnonix.mail.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import de.elnonix.mail.R;
import de.elnonix.mail.WriteEmailActivity;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Plays for the write tests what the system does around the compose screen: the logged-in and
 * synced account, the compose page's JavaScript engine, the start of the services the screen
 * asks for and the syncs they request.
 */
public final class WriteSupport {

    /**
     * The authority under which the program's sync requests are recorded. runRequestedSync looks
     * them up by it.
     */
    public static final String AUTHORITY = "de.elnonix.mail.provider";

    /**
     * Must match the whole URL. Group 1 takes a single word in quotes and group 2 the literal true
     * or false. For example, "javascript:window.INTERFACE.processContent(document.body.innerText,
     * 'reply', true);" gives "reply" and "true".
     */
    private static final Pattern PROCESS_CONTENT = Pattern.compile(
            "^javascript:window\\.INTERFACE\\.processContent\\(.*innerText, '(\\w+)', (true|false)\\);$");

    private WriteSupport() {
    }

    /**
     * Logs anna in, runs the first full sync and grants the permissions that the user grants when
     * the compose screen asks (contacts, pictures and files).
     */
    public static Account logInAnnaAndSync() {
        StandIns.logIn("anna@mail.example", "anna-pass-1");
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        // Takes the first account of the program's type. With no account the array is empty and
        // this throws ArrayIndexOutOfBoundsException.
        Account account = AccountManager.get(app).getAccountsByType("de.elnonix.mail.account")[0];
        // Empty extras, so this runs as a plain sync rather than a manual one.
        StandIns.sync(account, new Bundle());
        return account;
    }

    public static WriteEmailActivity open(Intent intent) {
        WriteEmailActivity activity = Robolectric.buildActivity(WriteEmailActivity.class, intent).setup().get();
        StandIns.waitFor(() -> true);
        return activity;
    }

    /**
     * Plays the compose page's JavaScript engine for the last script the screen loaded into its
     * web view: hands the page's text to the page's INTERFACE object, as the script does.
     */
    public static void runPageScript(WriteEmailActivity activity, String pageText) {
        StandIns.waitFor(() -> true);
        WebView webView = activity.findViewById(R.id.webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        // A null URL is matched as an empty string, which fails the pattern. The assertion then
        // reports "no content script loaded: null" instead of throwing NullPointerException.
        Matcher script = PROCESS_CONTENT.matcher(url == null ? "" : url);
        assertTrue("no content script loaded: " + url, script.matches());
        Object pageInterface = shadowOf(webView).getJavascriptInterface("INTERFACE");
        try {
            // getMethod finds only public methods. setAccessible is still needed when the
            // interface's class itself is not public.
            Method processContent = pageInterface.getClass().getMethod("processContent", String.class, String.class,
                    boolean.class);
            processContent.setAccessible(true);
            // The page text stands in for the innerText the script would read. The other two
            // arguments come from the script's own literals.
            processContent.invoke(pageInterface, pageText, script.group(1), Boolean.parseBoolean(script.group(2)));
        } catch (ReflectiveOperationException e) {
            // Also catches InvocationTargetException, so an exception thrown inside processContent
            // ends up as the cause of this test failure.
            throw new AssertionError(e);
        }
        StandIns.waitFor(() -> true);
    }

    /**
     * Starts the next service the program asked for, as the system does, and waits until an
     * intent service has handled its intent.
     */
    public static <S extends Service> S runStartedService(Class<S> type) {
        Application app = ApplicationProvider.getApplicationContext();
        // Removes the intent from Robolectric's queue of started services. Each call therefore
        // handles the next request, in the order the program made them.
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull("no service started", intent);
        // Fails when the program started a different service first.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Runs onCreate and then onStartCommand with flags 0 and start id 1.
        ServiceController<S> controller = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        S service = controller.get();
        // An IntentService handles its intent on its own worker thread and stops itself
        // afterwards, so its end is awaited. Other services are returned right after
        // onStartCommand.
        if (service instanceof IntentService) {
            StandIns.waitFor(() -> shadowOf(service).isStoppedBySelf());
        }
        return service;
    }

    /**
     * Runs the sync that the program last requested for the account, with its extras.
     */
    public static void runRequestedSync(Account account) {
        // Null when the program requested no sync for this account and authority.
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, AUTHORITY);
        assertNotNull("no sync requested", status);
        Bundle extras = status.syncExtras;
        // Only a manual sync request passes. An automatic one fails the test here, before the sync
        // runs.
        assertTrue(extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL));
        StandIns.sync(account, extras);
    }
}
