/*
 * Robolectric UI tests of the navigation drawer after DrawerSupport logs in: the account list, the
 * drawer's folder and action rows with their unread counts, and what tapping each row shows or
 * starts. Folder rows replace the fragment in content_frame, which content reads back, while the
 * other rows start activities that ShadowActivity records in order.
 */
package de.elnonix.mail.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.elnonix.mail.CustomerServiceActivity;
import de.elnonix.mail.MainActivity;
import de.elnonix.mail.R;
import de.elnonix.mail.SettingsActivity;
import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.testing.DrawerSupport;
import de.elnonix.mail.testing.StandIns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NavigationFragmentTest {

    @BeforeClass
    public static void standIns() {
        StandIns.freshServer();
    }

    private static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void drawerListsTheAccountAndItsFoldersWithUnreadCounts() {
        MainActivity main = DrawerSupport.startLoggedIn();

        ListView accounts = main.findViewById(R.id.account_list_view);
        // The default login has a single account, shown both in the account list and in the first
        // text2 view found in the activity.
        assertEquals(1, accounts.getAdapter().getCount());
        View account = accounts.getAdapter().getView(0, null, accounts);
        assertEquals("anna@mail.example", ((TextView) account.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("anna@mail.example", ((TextView) main.findViewById(android.R.id.text2)).getText().toString());

        ListView list = DrawerSupport.drawer(main).getListView();
        ListAdapter rows = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows are built through the adapter's getView, so every row is read, not only those
            // on screen.
            titles.add(((TextView) rows.getView(i, null, list).findViewById(android.R.id.text1)).getText().toString());
        }
        // The order is fixed: the five standard folders, then own folders, cloud, news and
        // contacts, then the app's own actions.
        assertEquals(Arrays.asList("Inbox", "Sent", "Drafts", "Trash", "Spam", "My folders",
                "Cloud storage", "News", "Contacts", "Recommend app", "Rate app", "Customer service"), titles);
        TextView inboxUnread = DrawerSupport.row(main, "Inbox").findViewById(android.R.id.text2);
        assertEquals(View.VISIBLE, inboxUnread.getVisibility());
        // A row's text2 holds its unread count, while the Sent row's count view is gone rather
        // than visible.
        assertEquals("2", inboxUnread.getText().toString());
        assertEquals(View.GONE, DrawerSupport.row(main, "Sent").findViewById(android.R.id.text2).getVisibility());
    }

    @Test
    public void choosingAFolderSwitchesTheInboxToIt() {
        MainActivity main = DrawerSupport.startLoggedIn();

        DrawerSupport.tap(main, "Sent");

        assertTrue(content(main) instanceof InboxFragment);
        Folder shown = content(main).getArguments().getParcelable("de.elnonix.mail.args.PARCEL_FOLDER");
        // Standard folders keep a plain id such as "Sent", without the "INBOX." prefix that own
        // folders carry, and the choice is also stored as the selected folder in the mail
        // preferences.
        assertEquals("Sent", shown.folderId);
        assertEquals("Sent", ((MailApplication) main.getApplication()).getComponent().providesMailPreferences()
                .getSelectedFolderId().get());

        DrawerSupport.tap(main, "My folders");

        assertTrue(content(main) instanceof FoldersFragment);
    }

    @Test
    public void otherEntriesOpenWhatTheCodeOpens() {
        MainActivity main = DrawerSupport.startLoggedIn();
        ShadowActivity shadow = shadowOf(main);

        // Contacts and cloud storage only swap fragments and start no activity, so the News intent
        // is the first that getNextStartedActivity returns; each call takes the next recorded
        // intent.
        DrawerSupport.tap(main, "Contacts");
        assertTrue(content(main) instanceof ContactsFragment);

        // No cloud app is installed: the cloud teaser is shown.
        DrawerSupport.tap(main, "Cloud storage");
        assertTrue(content(main) instanceof FnCloudFragment);

        DrawerSupport.tap(main, "News");
        Intent news = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, news.getAction());
        assertEquals("http://127.0.0.1/hotspots/android/index.html", news.getDataString());

        DrawerSupport.tap(main, "Recommend app");
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, and that inner intent carries the
        // recommendation text.
        Intent recommend = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, recommend.getAction());
        assertEquals(main.getString(R.string.recommend_mail_body), recommend.getStringExtra(Intent.EXTRA_TEXT));

        DrawerSupport.tap(main, "Rate app");
        // Rating opens the market details page for this app's own package name.
        assertEquals("market://details?id=" + main.getPackageName(), shadow.getNextStartedActivity().getDataString());

        DrawerSupport.tap(main, "Customer service");
        Intent service = shadow.getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), service.getComponent().getClassName());

        // The activity's button1 view opens the settings.
        main.findViewById(android.R.id.button1).performClick();
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
