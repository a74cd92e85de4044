/*
 * Drives the app under Robolectric from login to an open mail. annaSynced logs in and syncs,
 * inboxShowing and clickRow give the inbox's intent, and start opens ReadEmailsActivity with it.
 * The static account and syncsRun fields are shared: annaSynced must have run before
 * runRequestedSyncsUntil, runPeriodicSync or start, since they read that account's sync status.
 * syncsRun holds how many sync requests are already served, so runRequestedSyncsUntil runs only
 * syncs asked for later. Views are found by walking the view tree for shown text or a row's cell
 * id, and every wait goes through StandIns.waitFor so the main looper keeps running.
 */
package de.elnonix.mail.testing;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import de.elnonix.mail.MainActivity;
import de.elnonix.mail.R;
import de.elnonix.mail.ReadEmailsActivity;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.PendingMailAction;
import de.elnonix.mail.fragments.ReadEmailFragment;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Reading a mail from the program's start: logs in as anna, syncs, opens the inbox and clicks the
 * row of a mail as a user does.
 */
public final class ReadSupport {

    /**
     * The login that annaSynced uses, and so the account that every helper here works on.
     */
    public static final String ANNA = "anna@mail.example";

    private ReadSupport() {
    }

    /**
     * Set by the latest annaSynced call; static, so it outlives a test, and the sync helpers below
     * read it.
     */
    private static Account account;
    /**
     * The count of the account's sync requests already served. A sync runs only when
     * ShadowContentResolver's count exceeds it: start records 2, the reader requests one more (3 >
     * 2), one sync runs and this becomes 3.
     */
    private static int syncsRun;

    /** Logs in as anna and runs one full sync; returns the account. */
    public static Account annaSynced() {
        StandIns.logIn(ANNA, "anna-pass-1");
        // Index 0 throws when the login added no account of the program's type, so a failed login
        // fails here.
        account = AccountManager.get(ApplicationProvider.getApplicationContext())
                .getAccountsByType("de.elnonix.mail.account")[0];
        // One sync with empty extras, so the local store holds the server's mails before any
        // activity starts.
        StandIns.sync(account, new Bundle());
        return account;
    }

    /**
     * Plays Android's sync manager until the stand-in shows what the program did and the program
     * has no mail action left to send: each time the program has requested a sync for the account,
     * runs it with the extras the program asked for.
     */
    public static void runRequestedSyncsUntil(BooleanSupplier done) {
        // The loop ends only when the condition holds and the PendingMailAction table is empty, so
        // actions the program queued have been sent before it returns.
        BooleanSupplier settled = () -> done.getAsBoolean() && pendingMailActions() == 0;
        while (!settled.getAsBoolean()) {
            // Idles the main looper until the loop may end or a request newer than the last one
            // served has come in; fails after ten seconds.
            StandIns.waitFor(() -> settled.getAsBoolean() || syncsRequested() > syncsRun);
            // Checked again, since waitFor may have returned because everything settled, and then
            // no sync is due.
            if (!settled.getAsBoolean()) {
                ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, "de.elnonix.mail.provider");
                // Several requests since the last round are served by one sync with the latest
                // extras; the count is taken before syncing, so requests the sync itself causes
                // count as new next round.
                syncsRun = status.syncRequests;
                StandIns.sync(account, status.syncExtras);
            }
        }
    }

    /** The mail actions the program keeps until a sync has sent them to the server. */
    private static int pendingMailActions() {
        // Counts every row of the PendingMailAction table, with no selection; try-with-resources
        // closes the cursor.
        try (Cursor c = ApplicationProvider.getApplicationContext().getContentResolver().query(
                ContentUris.contentUri(PendingMailAction.class), null, null, null, null)) {
            return c.getCount();
        }
    }

    /**
     * A null status, before any request for the account, counts as 0.
     */
    private static int syncsRequested() {
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, "de.elnonix.mail.provider");
        return status == null ? 0 : status.syncRequests;
    }

    /**
     * Plays the system's next periodic sync of the account, with the extras the program registered
     * it with.
     */
    public static void runPeriodicSync() {
        // Takes the first periodic sync registered for the account; the list's get(0) throws when
        // the program registered none.
        StandIns.sync(account, ContentResolver.getPeriodicSyncs(account, "de.elnonix.mail.provider").get(0).extras);
    }

    /**
     * Starts the program's MainActivity and waits until the inbox lists the mail and shows its
     * "Loading mails…" snackbar, which the program posts from a background thread: coming later,
     * it would take the place of a snackbar that the reader shows.
     */
    public static MainActivity inboxShowing(String subject) {
        // setup() takes the activity through create, start, resume and visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The row shows the synced mail is listed; the snackbar's text shows the background post
        // has already happened, so it can no longer replace the reader's snackbar.
        StandIns.waitFor(() -> row(main.getWindow().getDecorView(), subject) != null
                && withText(main.getWindow().getDecorView(), main.getString(R.string.loading_inbox)) != null);
        return main;
    }

    /** Clicks the inbox row of the mail and returns the intent the inbox started. */
    public static Intent clickRow(MainActivity main, String subject) {
        // Throws NullPointerException when no row matches; callers come here after inboxShowing
        // found it.
        row(main.getWindow().getDecorView(), subject).performClick();
        // Robolectric records started activities instead of launching them; this returns the next
        // recorded one, or null when the click started none.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The device the reader runs on: the system's download provider is installed (the reader
     * checks for it), the user allowed contacts and notifications, and the public Download folder
     * lies in the external storage, as on a device (Robolectric keeps the two apart).
     */
    public static void device() {
        // A PackageInfo with an ApplicationInfo of the same package name, registered with
        // Robolectric's package manager, so a lookup by that name finds it.
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(downloads);
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.READ_CONTACTS, Manifest.permission.POST_NOTIFICATIONS);
        // Points the public directories at the external storage root, so Download lies under it.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /**
     * On the device: logs in, syncs, opens the inbox and clicks the mail's row; returns the intent
     * the inbox started.
     */
    public static Intent intentFromInbox(String subject) {
        // The sync must come before the inbox starts, since inboxShowing waits for the row of a
        // synced mail.
        device();
        annaSynced();
        return clickRow(inboxShowing(subject), subject);
    }

    /** Starts the reader with the inbox's intent and waits until its pages are set. */
    public static ActivityController<ReadEmailsActivity> start(Intent intent) {
        // Requests made so far count as served, so runRequestedSyncsUntil after this start runs
        // only the syncs the reader asks for.
        syncsRun = syncsRequested();
        ActivityController<ReadEmailsActivity> reader = Robolectric.buildActivity(ReadEmailsActivity.class, intent).setup();
        // The pages come from the pager's adapter, so page() finds none before it is set.
        StandIns.waitFor(() -> pager(reader.get()).getAdapter() != null);
        return reader;
    }

    /** Opens the mail from the inbox, as a user does after logging in. */
    public static ActivityController<ReadEmailsActivity> open(String subject) {
        return start(intentFromInbox(subject));
    }

    public static ViewPager pager(ReadEmailsActivity reader) {
        return reader.findViewById(R.id.email_pager);
    }

    /** The page the reader shows now: the one the pager made visible to the user. */
    public static ReadEmailFragment page(ReadEmailsActivity reader) {
        for (Fragment f : reader.getSupportFragmentManager().getFragments()) {
            // Pages beside the current one are resumed as well, so the user-visible hint tells the
            // shown one apart.
            if (f instanceof ReadEmailFragment && f.getUserVisibleHint() && f.isResumed()) {
                return (ReadEmailFragment) f;
            }
        }
        // Null while no page is both visible and resumed, for example before the pager made one
        // current.
        return null;
    }

    /** Waits until the page's web view got the mail's markup and returns it. */
    public static String body(ReadEmailFragment page) {
        // getView() is null before the fragment's view exists, so the page must be one the reader
        // has shown.
        WebView webView = page.getView().findViewById(R.id.webview);
        // The shadow records loadDataWithBaseURL calls; this waits for the first one.
        StandIns.waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        // Returns the data of the latest such call when several were made.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Picks an item of the reader's options menu as a user does: the toolbar's menu, which the
     * page's fragment filled, runs the item.
     */
    public static void clickMenu(ReadEmailsActivity reader, int itemId) {
        Toolbar toolbar = reader.findViewById(R.id.toolbar);
        // The fragment fills the menu after the activity starts, so the item may not be there yet.
        StandIns.waitFor(() -> toolbar.getMenu().findItem(itemId) != null);
        // Runs the item's action as a tap does, with no flags.
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        // A condition that already holds still idles the main looper once, so work the item posted
        // runs before returning.
        StandIns.waitFor(() -> true);
    }

    /** Clicks the view that shows the text, or the nearest of its parents that takes clicks. */
    public static void clickText(View root, String text) {
        StandIns.waitFor(() -> withText(root, text) != null);
        View view = withText(root, text);
        // Climbs until a view with a click listener; when none has one, the loop stops at the root
        // and the root is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        StandIns.waitFor(() -> true);
    }

    /** The shown text view under root whose text is the given one, or null. */
    public static View withText(View view, String text) {
        // Only shown views count, so text in a hidden view or under a hidden parent is skipped;
        // contentEquals compares styled text by its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        // Depth-first in child order; the first match wins.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The clickable cell of the inbox row whose subject is the given text, or null. */
    static View row(View view, String subject) {
        // Unlike withText, visibility is not checked here.
        if (view instanceof TextView && subject.contentEquals(((TextView) view).getText())) {
            // Walks up from the subject's text view to the cell with mailbox_cell_layout; a
            // matching text outside any cell gives no hit, and the search goes on in the other
            // children.
            for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v.getId() == R.id.mailbox_cell_layout) {
                    return v;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = row(group.getChildAt(i), subject);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
