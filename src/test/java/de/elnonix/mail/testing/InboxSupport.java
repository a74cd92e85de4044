/*
 * Helpers that bring a test to the program's mail list and act on it as a user. openInbox clears
 * the program's static account and database state, logs in through StandIns and builds
 * MainActivity. It then plays the sync manager for the syncs the program requested and waits until
 * subjects show. The two static fields record which syncs already ran, so runRequestedSyncs can
 * follow each user action and run only new requests; openInbox resets them, so it comes first in a
 * test. The other methods read the list, toolbar, snackbars and notifications and drive touches,
 * search, folder picking and multi-select, idling the main looper afterwards.
 */
package de.elnonix.mail.testing;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import de.elnonix.mail.MainActivity;
import de.elnonix.mail.R;
import de.elnonix.mail.SelectFolderActivity;
import de.elnonix.mail.app.MailApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Starts the inbox the way a user gets there (log in, then MainActivity), plays Android's sync
 * manager for the syncs the program asks for, and works the mail list as a user does.
 */
public final class InboxSupport {

    /**
     * runRequestedSyncs reads ShadowContentResolver's automatic-sync flag and request status under
     * this authority.
     */
    public static final String AUTHORITY = "de.elnonix.mail.provider";
    public static final String ACCOUNT_TYPE = "de.elnonix.mail.account";

    /** Sync requests of the current test already run. */
    private static int syncRequestsRun;
    /**
     * Whether the one sync that turning on automatic sync stands for has been played in this test.
     */
    private static boolean autoSyncRun;

    private InboxSupport() {
    }

    /**
     * Logs in on a freshly installed app, opens MainActivity, runs the syncs it asks for; returns
     * once the list shows mails.
     */
    public static MainActivity openInbox(String user, String password) {
        // Runs before logIn, so the clearing cannot drop the account the new login caches.
        freshInstall();
        StandIns.logIn(user, password);
        // Both markers restart with the test, so runRequestedSyncs compares against zero requests.
        syncRequestsRun = 0;
        autoSyncRun = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs after setup(), so the requests the activity made while starting are already
        // recorded.
        runRequestedSyncs(new Account(user, ACCOUNT_TYPE));
        // Returns as soon as any row shows a subject, not after a given count.
        StandIns.waitFor(() -> !subjects(main).isEmpty());
        return main;
    }

    /**
     * Robolectric gives each test a new application but keeps the JVM, so the program's static
     * state of an earlier test lives on: AccountHelper's cached account and user data, and the
     * database helper that OpenHelperManager shares (with that test's mails). A new install has
     * none of it; the program's own clearAccountData drops both.
     */
    private static void freshInstall() {
        ((MailApplication) ApplicationProvider.getApplicationContext()).getComponent().providesAccountHelper()
                .clearAccountData(true);
    }

    /**
     * Plays the sync manager: turning on automatic sync starts one sync with no extras, and each
     * ContentResolver.requestSync runs with the extras the program passed.
     */
    public static void runRequestedSyncs(Account account) {
        // autoSyncRun makes the automatic sync play once per test, though getSyncAutomatically
        // stays true on later calls.
        if (!autoSyncRun && ContentResolver.getSyncAutomatically(account, AUTHORITY)) {
            autoSyncRun = true;
            StandIns.sync(account, new Bundle());
        }
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, AUTHORITY);
        // syncRequests counts every request, but only the latest extras are kept, so several new
        // requests run as one sync. With syncRequestsRun 1 and a count of 3, one sync runs with
        // the third request's extras and the marker becomes 3.
        if (status != null && status.syncRequests > syncRequestsRun) {
            syncRequestsRun = status.syncRequests;
            StandIns.sync(account, status.syncExtras);
        }
    }

    public static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.recycler_view);
    }

    /** The subjects of the mail rows on screen, top to bottom; none while the list is not shown. */
    public static List<String> subjects(MainActivity main) {
        List<String> subjects = new ArrayList<>();
        RecyclerView list = list(main);
        // A list that is not shown counts as empty, so waits on subjects see only what a user
        // would.
        if (list == null || !list.isShown()) {
            return subjects;
        }
        // Only attached children are read, so rows off screen or not yet laid out are missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView subject = list.getChildAt(i).findViewById(R.id.subject);
            // Children without a subject view are skipped.
            if (subject != null) {
                subjects.add(subject.getText().toString());
            }
        }
        return subjects;
    }

    /** The row on screen that shows this subject. */
    public static View row(MainActivity main, String subject) {
        RecyclerView list = list(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.subject);
            if (text != null && subject.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + subject + " in " + subjects(main));
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static boolean shownUnread(MainActivity main, String subject) {
        // Only the unseen marker's visibility is checked; INVISIBLE and GONE both read as read.
        return row(main, subject).findViewById(R.id.image_unseen).getVisibility() == View.VISIBLE;
    }

    /** The toolbar title: the folder name with its unread count. */
    public static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.action_bar_title)).getText().toString();
    }

    /**
     * Drags the list down from its top and lets go, as a user pulls to refresh. The spinner tells
     * the list to refresh when its view animation ends in a drawn frame; Robolectric draws no
     * frames, so the test plays the frame that ends it.
     */
    public static void pullToRefresh(MainActivity main) {
        SwipeRefreshLayout layout = main.findViewById(R.id.refresh_view);
        // The drag runs down the horizontal middle of the layout.
        float x = layout.getWidth() / 2f;
        // A late update of the list from its opening (the program's updateViews) may take the
        // indicator down before the spinner told the list to refresh; then the user pulls again.
        int pulls = 0;
        do {
            // At most three tries; a fourth pass throws instead of pulling forever.
            if (++pulls > 3) {
                throw new AssertionError("the pull did not start a refresh");
            }
            // From y 10 to 610 in 50-pixel steps, the drag covers 600 pixels in 700 ms of event
            // time.
            long down = SystemClock.uptimeMillis();
            // All events share the down time, so the layout sees them as one gesture.
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
            for (int y = 60; y <= 610; y += 50) {
                layout.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, x, 610, 0));
            // One second of looper time lets the layout's release animation and posted work run
            // before isRefreshing is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } while (!layout.isRefreshing());
        for (int i = 0; i < layout.getChildCount(); i++) {
            // The layout's spinner is its ImageView child; the list is not an ImageView and is
            // left alone.
            if (layout.getChildAt(i) instanceof ImageView) {
                try {
                    // getDeclaredMethod finds View's protected method, and invoke dispatches
                    // virtually, so the spinner's own override runs.
                    Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
                    animationEnd.setAccessible(true);
                    animationEnd.invoke(layout.getChildAt(i));
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // Lets work posted by the refresh listener run, so the caller sees its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the search field in the toolbar and types the text. */
    public static void search(MainActivity main, String text) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The search view is the action view of a toolbar menu item, so the options menu must
        // already be built.
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search_improved).getActionView();
        // Expands the view as a tap on its icon does, before the query is set.
        searchView.findViewById(androidx.appcompat.R.id.search_button).performClick();
        // false types the text without submitting it, so only the query-text listener sees it.
        searchView.setQuery(text, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The id of the view the list area shows: the list or one of its empty, error, loading states. */
    public static int shownState(MainActivity main) {
        ViewFlipper flipper = main.findViewById(R.id.view_flipper);
        // Only the flipper's displayed child counts; callers compare its id with the ids of the
        // flipper's children.
        return flipper.getCurrentView().getId();
    }

    /** Scrolls the list to its end, as a user does to see older mails. */
    public static void scrollToEnd(MainActivity main) {
        RecyclerView list = list(main);
        // Scrolls to the last adapter position, for 50 items position 49; the idle runs the work
        // the scroll posts.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a snackbar on screen shows this text; a sync's snackbar may stand beside it. */
    public static boolean snackbarShows(MainActivity main, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the argument, ignoring case, so a longer
        // message holding the text also counts.
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Only the snackbar's text view counts, so the same words elsewhere on screen don't.
            if (view.getId() == com.google.android.material.R.id.snackbar_text) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks a folder in SelectFolderActivity, which the inbox started for a result, and hands
     * its result back to the inbox.
     */
    public static void pickFolder(MainActivity main, String folderTitle) {
        // Takes the pending request off the queue, so a second pickFolder needs a new start.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        if (started == null || !started.intent.getComponent().getClassName().equals(SelectFolderActivity.class.getName())) {
            throw new AssertionError("SelectFolderActivity was not started");
        }
        // The picker is built from the intent the inbox sent, so it gets the same extras.
        SelectFolderActivity picker = Robolectric.buildActivity(SelectFolderActivity.class, started.intent).setup().get();
        StandIns.waitFor(() -> folderRow(picker, folderTitle) != null);
        // Clicks the cell that folderRow climbed to from the title, not the title view itself.
        folderRow(picker, folderTitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A picker still running has set no result to hand back.
        if (!picker.isFinishing()) {
            throw new AssertionError("SelectFolderActivity did not finish");
        }
        // receiveResult finds the request by its intent and delivers the code and data to the
        // inbox with the request code it started with.
        shadowOf(main).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View folderRow(SelectFolderActivity picker, String folderTitle) {
        ArrayList<View> found = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(found, folderTitle, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.getId() == R.id.folder_title) {
                View row = view;
                // Climbs parents from the title to its enclosing cell layout; the title must sit
                // inside one.
                while (row.getId() != R.id.folder_cell_layout) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        return null;
    }

    /** The notification on the device with this title, or null. */
    public static Notification notification(String title) {
        NotificationManager manager = ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // The first notification with this title wins when several share it.
            if (title.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return notification;
            }
        }
        return null;
    }

    /**
     * Taps the button of the notification with this title. The program may post the notification
     * anew meanwhile, which cancels the buttons of the one before; the user then taps the new one.
     */
    public static void tapAction(String title, String label) {
        StandIns.waitFor(() -> {
            // The notification is looked up anew on each poll, so a reposted one's fresh actions
            // are tried.
            for (Notification.Action action : notification(title).actions) {
                if (label.contentEquals(action.title)) {
                    try {
                        action.actionIntent.send();
                        return true;
                    } catch (PendingIntent.CanceledException replaced) {
                        return false;
                    }
                }
            }
            // A missing button is a test failure, not a reason to keep waiting.
            throw new AssertionError("the notification has no button " + label);
        });
    }

    /** Long-presses the row of this mail, which starts the multi-select mode. */
    public static void longPress(MainActivity main, String subject) {
        // The long press goes to the row's cell layout, the view that takes clicks.
        row(main, subject).findViewById(R.id.mailbox_cell_layout).performLongClick();
        // Polls until the activity's private field holds the started mode.
        StandIns.waitFor(() -> actionMode(main) != null);
    }

    public static void tap(MainActivity main, String subject) {
        row(main, subject).findViewById(R.id.mailbox_cell_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The multi-select mode shown in the toolbar, or null. */
    public static ActionMode actionMode(MainActivity main) {
        try {
            // Reads MainActivity's private field named actionMode; renaming it turns this into an
            // AssertionError.
            Field field = MainActivity.class.getDeclaredField("actionMode");
            field.setAccessible(true);
            return (ActionMode) field.get(main);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks an item of the multi-select mode's menu. */
    public static void choose(MainActivity main, int itemId) {
        ActionMode mode = actionMode(main);
        if (mode == null) {
            throw new AssertionError("no multi-select mode");
        }
        // Flags 0 run the item as a tap would, through the mode's callback.
        mode.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
