package de.elnonix.mail;

import static de.elnonix.mail.testing.InboxSupport.openInbox;
import static de.elnonix.mail.testing.InboxSupport.row;
import static de.elnonix.mail.testing.InboxSupport.shownUnread;
import static de.elnonix.mail.testing.InboxSupport.subjects;
import static de.elnonix.mail.testing.InboxSupport.text;
import static de.elnonix.mail.testing.InboxSupport.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import de.elnonix.mail.testing.InboxSupport;
import de.elnonix.mail.testing.StandIns;

import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.mailserver.MailStore;

/**
 * The inbox (MainActivity with InboxFragment) against the servers' stand-in. Tests that change a
 * mailbox use cleo@mail.example and the mails they deliver themselves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class InboxTest {

    private static final String CLEO = "cleo@mail.example";
    private static final String CLEO_PASSWORD = "cleo-pass-3";

    @BeforeClass
    public static void standIns() {
        StandIns.server();
    }

    private static MailStore store() {
        return StandIns.server().state();
    }

    @Test
    public void listsTheSyncedMailsWithReadStateUnderTheFolderName() {
        MainActivity main = openInbox("anna@mail.example", "anna-pass-1");

        List<MailStore.MailView> inbox = store().mails("anna@mail.example", "INBOX");
        int unread = 0;
        for (MailStore.MailView mail : inbox) {
            unread += mail.unseen ? 1 : 0;
        }
        assertEquals("Inbox (" + unread + ")", title(main));
        View lunch = row(main, "Lunch on Friday?");
        assertEquals("Ben Sample", text(lunch, R.id.from));
        assertEquals("02. Mai 2024", text(lunch, R.id.date));
        assertTrue(shownUnread(main, "Lunch on Friday?"));
        assertEquals("Dora Neighbour", text(row(main, "Parcel for you"), R.id.from));
        assertFalse(shownUnread(main, "Parcel for you"));
        assertTrue(subjects(main).indexOf("Lunch on Friday?") < subjects(main).indexOf("Parcel for you"));
    }

    @Test
    public void pullToRefreshShowsAMailThatArrivedMeanwhile() {
        MainActivity main = openInbox(CLEO, CLEO_PASSWORD);
        String subject = "Arrived meanwhile " + System.nanoTime();
        store().deliver(CLEO, "Dora Neighbour <dora@example.org>", subject, "Hello", null);
        assertFalse(subjects(main).contains(subject));

        InboxSupport.pullToRefresh(main);

        StandIns.waitFor(() -> subjects(main).contains(subject));
        assertEquals(subject, subjects(main).get(0));
        assertTrue(shownUnread(main, subject));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        for (int i = store().mails(CLEO, "INBOX").size(); i < 60; i++) {
            store().deliver(CLEO, "Newsletter <news@example.com>", "Bulk mail " + i, "Issue " + i, null);
        }
        MainActivity main = openInbox(CLEO, CLEO_PASSWORD);
        int firstPage = InboxSupport.list(main).getAdapter().getItemCount();

        InboxSupport.scrollToEnd(main);
        StandIns.waitFor(() -> InboxSupport.list(main).getAdapter().getItemCount() > firstPage);
        InboxSupport.scrollToEnd(main);
        assertTrue(subjects(main).contains("Welcome, Cleo"));
    }

    @Test
    public void searchFiltersTheListByTheTypedTextAndShowsTheEmptyStateWithoutMatch() {
        MainActivity main = openInbox("anna@mail.example", "anna-pass-1");

        InboxSupport.search(main, "Parcel");

        StandIns.waitFor(() -> subjects(main).equals(Collections.singletonList("Parcel for you")));

        InboxSupport.search(main, "no such mail");

        StandIns.waitFor(() -> InboxSupport.shownState(main) == R.id.maillist_empty_search);
        assertEquals("No mails found", text(main.findViewById(R.id.maillist_empty_search), R.id.empty_state_loading_textfield));
    }
}
