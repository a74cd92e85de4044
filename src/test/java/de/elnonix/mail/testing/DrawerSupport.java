/*
 * Test helpers for MainActivity's navigation drawer. startLoggedIn logs in through StandIns, runs
 * one sync with empty extras, builds MainActivity and waits until the NavigationFragment's list
 * has an adapter. Only then can row and tap find entries. Rows are matched on the text of their
 * android.R.id.text1 view, and tap clicks through the ListView so the fragment's item listener
 * gets position and id as from a user's tap. nextStarted drains started intents until one for the
 * wanted activity class appears.
 */
package de.elnonix.mail.testing;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import de.elnonix.mail.MainActivity;
import de.elnonix.mail.R;
import de.elnonix.mail.fragments.NavigationFragment;

import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;

/**
 * Logs in, runs the first sync and opens the program's MainActivity with its drawer loaded; finds
 * and taps the drawer's rows by their text.
 */
public final class DrawerSupport {

    private DrawerSupport() {
    }

    public static MainActivity startLoggedIn() {
        return startLoggedIn("anna@mail.example", "anna-pass-1");
    }

    public static MainActivity startLoggedIn(String user, String password) {
        logIn(user, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.waitFor(() -> drawer(main).getListView().getAdapter() != null);
        return main;
    }

    /**
     * Logs in and runs the first sync.
     */
    public static void logIn(String user, String password) {
        StandIns.logIn(user, password);
        // The account is built from the user name and type instead of read back from
        // AccountManager, so logIn must register it under exactly this name.
        StandIns.sync(new Account(user, "de.elnonix.mail.account"), new Bundle());
    }

    /**
     * The next activity the given one starts for the class, waiting for it and passing over
     * others it started meanwhile (such as the notification permission request).
     */
    public static Intent nextStarted(Activity from, Class<? extends Activity> type) {
        AtomicReference<Intent> found = new AtomicReference<>();
        StandIns.waitFor(() -> {
            // Each poll drains the queue up to the first match; intents before it are consumed,
            // and intents after it stay queued.
            for (Intent next = shadowOf(from).getNextStartedActivity(); next != null && found.get() == null;
                    next = shadowOf(from).getNextStartedActivity()) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found.set(next);
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    public static NavigationFragment drawer(MainActivity main) {
        return (NavigationFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
    }

    /**
     * The drawer row showing the text, as the list draws it.
     */
    public static View row(MainActivity main, String text) {
        ListView list = drawer(main).getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a new view each time, so the returned row
            // is not the one attached to the list.
            View row = adapter.getView(i, null, list);
            // Every row must carry an android.R.id.text1 TextView; the cast and lookup rely on it.
            if (text.contentEquals(((TextView) row.findViewById(android.R.id.text1)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no drawer row " + text);
    }

    public static void tap(MainActivity main, String text) {
        ListView list = drawer(main).getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (text.contentEquals(((TextView) row.findViewById(android.R.id.text1)).getText())) {
                // Hands the freshly built row, its position and the adapter's id to the list's
                // OnItemClickListener.
                list.performItemClick(row, i, adapter.getItemId(i));
                StandIns.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no drawer row " + text);
    }
}
