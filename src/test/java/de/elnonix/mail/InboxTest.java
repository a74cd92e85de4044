/*
 * Runs MainActivity's inbox against the StandIns mail server and compares what the list shows with
 * the server's MailStore. It drives list actions through InboxSupport: delete, move, spam, block,
 * read state and select all, plus refresh, paging, search, a mail ad and the full-mailbox
 * notification. The server is set up once for the class, so the tests share its mailboxes. Tests
 * that write to cleo's inbox deliver mails with unique subjects and look only at those. Results
 * are awaited with StandIns.waitFor, because they reach the server and the list after the action
 * returns.
 */
package de.elnonix.mail;

import static de.elnonix.mail.testing.InboxSupport.openInbox;
import static de.elnonix.mail.testing.InboxSupport.row;
import static de.elnonix.mail.testing.InboxSupport.shownUnread;
import static de.elnonix.mail.testing.InboxSupport.subjects;
import static de.elnonix.mail.testing.InboxSupport.text;
import static de.elnonix.mail.testing.InboxSupport.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import de.elnonix.mail.testing.InboxSupport;
import de.elnonix.mail.testing.StandIns;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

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
        StandIns.freshServer();
    }

    private static MailStore store() {
        return StandIns.server().state();
    }

    /** Delivers a mail to cleo with a subject no other test uses; returns the subject. */
    private static String deliver(String from, String subject) {
        // The System.nanoTime suffix keeps the subject unique across tests on the shared server,
        // as in "Parcel 81234567"; search later uses just that suffix.
        String unique = subject + " " + System.nanoTime();
        store().deliver(CLEO, from, unique, "Text of " + unique, null);
        return unique;
    }

    private static List<String> subjectsIn(String folderId) {
        return subjectsOf(CLEO, folderId);
    }

    /**
     * Returns the subjects of the server's folder in their stored order; folder ids are the
     * server's own, such as INBOX, Trash or INBOX.Archive.
     */
    private static List<String> subjectsOf(String email, String folderId) {
        List<String> subjects = new ArrayList<>();
        for (MailStore.MailView mail : store().mails(email, folderId)) {
            subjects.add(mail.subject);
        }
        return subjects;
    }

    /**
     * Looks the mail up again on each call, so a waitFor sees the latest read state; it fails if
     * no mail in the folder has that subject.
     */
    private static MailStore.MailView stored(String folderId, String subject) {
        for (MailStore.MailView mail : store().mails(CLEO, folderId)) {
            if (mail.subject.equals(subject)) {
                return mail;
            }
        }
        throw new AssertionError(subject + " is not in " + folderId);
    }

    /**
     * Other tests may read, move or deliver anna's mails, so what the list must show comes from the
     * stand-in's state: every mail of the inbox with its sender, date and read state.
     */
    @Test
    public void listsTheSyncedMailsWithSenderDateAndReadStateUnderTheFolderName() {
        MainActivity main = openInbox("anna@mail.example", "anna-pass-1");

        List<MailStore.MailView> inbox = store().mails("anna@mail.example", "INBOX");
        int unread = 0;
        for (MailStore.MailView mail : inbox) {
            // row finds the list row by subject, so each stored mail must also be shown in the
            // list.
            View row = row(main, mail.subject);
            // A sender without a display name is shown by its address.
            assertEquals(mail.fromName.isEmpty() ? mail.from : mail.fromName, text(row, R.id.from));
            assertEquals(mail.subject, mail.unseen, shownUnread(main, mail.subject));
            // sendDate is in seconds, so the current time is divided by 1000. Only mails older
            // than two days, which is 172800 seconds, are checked for a full date.
            if (System.currentTimeMillis() / 1000 - mail.sendDate > 2 * 24 * 3600) {
                // older mails show their day, as "02. Mai 2024"
                assertEquals(new SimpleDateFormat("dd. MMM yyyy", Locale.GERMAN).format(new Date(mail.sendDate * 1000)),
                        text(row, R.id.date));
            }
            unread += mail.unseen ? 1 : 0;
        }
        // The title counts unread mails, as in "Inbox (3)" for 3, and drops the count at zero.
        assertEquals(unread > 0 ? "Inbox (" + unread + ")" : "Inbox", title(main));
        assertEquals(inbox.size(), subjects(main).size());
    }

    @Test
    public void pullToRefreshShowsAMailThatArrivedMeanwhile() {
        MainActivity main = openInbox(CLEO, CLEO_PASSWORD);
        String subject = "Arrived meanwhile " + System.nanoTime();
        store().deliver(CLEO, "Dora Neighbour <dora@example.org>", subject, "Hello", null);
        // The mail is at the server but not yet in the list, so only the refresh can bring it in.
        assertFalse(subjects(main).contains(subject));

        InboxSupport.pullToRefresh(main);

        StandIns.waitFor(() -> subjects(main).contains(subject));
        // The newest mail heads the list.
        assertEquals(subject, subjects(main).get(0));
        assertTrue(shownUnread(main, subject));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Tops cleo's inbox up to 60 mails, more than the 50 of a first page, so scrolling to the
        // end must load another page; nothing is added if 60 are already there.
        for (int i = store().mails(CLEO, "INBOX").size(); i < 60; i++) {
            store().deliver(CLEO, "Newsletter <news@example.com>", "Bulk mail " + i, "Issue " + i, null);
        }
        MainActivity main = openInbox(CLEO, CLEO_PASSWORD);
        int firstPage = InboxSupport.list(main).getAdapter().getItemCount();

        InboxSupport.scrollToEnd(main);
        // The list must grow past its first page, and after a second scroll it must hold cleo's
        // welcome mail.
        StandIns.waitFor(() -> InboxSupport.list(main).getAdapter().getItemCount() > firstPage);
        InboxSupport.scrollToEnd(main);
        assertTrue(subjects(main).contains("Welcome, Cleo"));
    }

    @Test
    public void searchFiltersTheListByTheTypedTextAndShowsTheEmptyStateWithoutMatch() {
        String parcel = deliver("Dora Neighbour <dora@example.org>", "Parcel");
        deliver("Dora Neighbour <dora@example.org>", "Letter");
        MainActivity main = openInbox(CLEO, CLEO_PASSWORD);

        // Searching just the nanoTime suffix matches the parcel mail and not the letter delivered
        // beside it.
        InboxSupport.search(main, parcel.substring("Parcel ".length()));

        StandIns.waitFor(() -> subjects(main).equals(Collections.singletonList(parcel)));

        InboxSupport.search(main, "no such mail");

        // With no match, the list switches to its empty-search state view.
        StandIns.waitFor(() -> InboxSupport.shownState(main) == R.id.maillist_empty_search);
        assertEquals("No mails found", text(main.findViewById(R.id.maillist_empty_search), R.id.empty_state_loading_textfield));
    }

    @Test
    public void deleteMovesTheSelectedMailsToTheTrash() {
        String first = deliver("Dora Neighbour <dora@example.org>", "Old flyer");
        String second = deliver("Dora Neighbour <dora@example.org>", "Older flyer");
        MainActivity main = openInbox(CLEO, CLEO_PASSWORD);

        // The long press starts selection with the first mail, and a tap then adds the second.
        InboxSupport.longPress(main, first);
        InboxSupport.tap(main, second);
        InboxSupport.choose(main, R.id.action_delete);

        StandIns.waitFor(() -> subjectsIn("Trash").containsAll(Arrays.asList(first, second)));
        assertFalse(subjectsIn("INBOX").contains(first));
        assertFalse(subjects(main).contains(first));
        assertFalse(subjects(main).contains(second));
        // After the action the selection mode is closed, so actionMode gives null.
        assertNull(InboxSupport.actionMode(main));
    }

    @Test
    public void moveSendsTheSelectedMailToTheFolderPickedInSelectFolderActivity() {
        String subject = deliver("Carla Office <carla@example.org>", "Minutes to keep");
        MainActivity main = openInbox(CLEO, CLEO_PASSWORD);

        InboxSupport.longPress(main, subject);
        InboxSupport.choose(main, R.id.action_move);
        InboxSupport.pickFolder(main, "Archive");

        // Archive in the folder picker is the server's INBOX.Archive folder.
        StandIns.waitFor(() -> subjectsIn("INBOX.Archive").contains(subject));
        assertFalse(subjectsIn("INBOX").contains(subject));
        StandIns.waitFor(() -> !subjects(main).contains(subject));
    }

    @Test
    public void markAsSpamMovesTheSelectedMailToTheSpamFolder() {
        String subject = deliver("Prize Office <win@example.net>", "You won again");
        MainActivity main = openInbox(CLEO, CLEO_PASSWORD);

        InboxSupport.longPress(main, subject);
        // Marking as spam moves the mail: it must leave INBOX for the Spam folder.
        InboxSupport.choose(main, R.id.action_flag_spam);

        StandIns.waitFor(() -> subjectsIn("Spam").contains(subject));
        assertFalse(subjectsIn("INBOX").contains(subject));
        StandIns.waitFor(() -> !subjects(main).contains(subject));
    }

    @Test
    public void blockSenderPutsTheSenderOnTheBlacklistAfterConfirming() {
        String sender = "pusher" + System.nanoTime() + "@example.net";
        String subject = deliver("Pusher <" + sender + ">", "Buy now");
        MainActivity main = openInbox(CLEO, CLEO_PASSWORD);

        InboxSupport.longPress(main, subject);
        InboxSupport.choose(main, R.id.action_flag_block);
        // The block needs confirming in an alert dialog before anything reaches the server.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The program's snackbar may give way to a sync's before the stand-in is looked at.
        AtomicBoolean confirmed = new AtomicBoolean();
        // compareAndSet keeps confirmed true once the snackbar has been seen, even if it is gone
        // at a later check; the wait ends only when the blacklist also holds the sender.
        StandIns.waitFor(() -> {
            confirmed.compareAndSet(false, InboxSupport.snackbarShows(main, "1 sender blocked"));
            return confirmed.get() && store().blacklist(CLEO).contains(sender);
        });
        assertNull(InboxSupport.actionMode(main));
    }

    @Test
    public void markReadThenUnreadChangesTheReadStateOnTheServerAndInTheList() {
        String subject = deliver("Ben Sample <ben@mail.example>", "Read me");
        MainActivity main = openInbox(CLEO, CLEO_PASSWORD);
        // The freshly delivered mail starts unread, which the first toggle relies on.
        assertTrue(shownUnread(main, subject));

        InboxSupport.longPress(main, subject);
        InboxSupport.choose(main, R.id.action_flag_as_read);

        // Each change is awaited first at the server and then in the list.
        StandIns.waitFor(() -> !stored("INBOX", subject).unseen);
        StandIns.waitFor(() -> !shownUnread(main, subject));

        InboxSupport.longPress(main, subject);
        // The same action turns a read mail back to unread.
        InboxSupport.choose(main, R.id.action_flag_as_read);

        StandIns.waitFor(() -> stored("INBOX", subject).unseen);
        StandIns.waitFor(() -> shownUnread(main, subject));
    }

    @Test
    public void selectAllSelectsEveryMailInTheListAndAgainNone() {
        String subject = deliver("Ben Sample <ben@mail.example>", "Select us");
        MainActivity main = openInbox(CLEO, CLEO_PASSWORD);
        // the first page of the folder is what the list holds
        int mails = Math.min(50, store().mails(CLEO, "INBOX").size());
        InboxSupport.longPress(main, subject);

        InboxSupport.choose(main, R.id.select_all_mails);

        // The title puts three spaces before the count, as in "   50 selected" for a full first
        // page.
        assertEquals("   " + mails + " selected", InboxSupport.actionMode(main).getTitle().toString());
        for (String shown : subjects(main)) {
            assertTrue(shown, ((CheckBox) row(main, shown).findViewById(R.id.checkbox)).isChecked());
        }

        // Choosing select all again while everything is selected clears the selection and closes
        // the mode.
        InboxSupport.choose(main, R.id.select_all_mails);

        assertNull(InboxSupport.actionMode(main));
    }

    @Test
    public void mailAdOfABasicCustomerSitsAboveTheMailsAndDoesNotBreakTheList() {
        // the program shows mail ads only in an inbox of at least 4 mails
        for (int i = store().mails("ben@mail.example", "INBOX").size(); i < 4; i++) {
            store().deliver("ben@mail.example", "Carla Office <carla@example.org>", "Note " + i, "Text " + i, null);
        }
        MainActivity main = openInbox("ben@mail.example", "ben-pass-2");

        StandIns.waitFor(() -> subjects(main).contains("Spring offers"));
        View ad = row(main, "Spring offers");
        // The ad row uses its own cell layout, which its id tells apart.
        assertEquals(R.id.mail_ad_cell_frame, ad.getId());
        assertEquals("Example Shop", text(ad, R.id.from));
        assertEquals("Ad", text(ad, R.id.date));
        List<String> mails = new ArrayList<>();
        for (MailStore.MailView mail : store().mails("ben@mail.example", "INBOX")) {
            mails.add(mail.subject);
        }
        List<String> shown = subjects(main);
        assertEquals("Spring offers", shown.get(0));
        // Apart from the ad at the top, the list holds exactly the stored mails; comparing sets
        // ignores their order.
        assertEquals(new HashSet<>(mails), new HashSet<>(shown.subList(1, shown.size())));

        ad.findViewById(R.id.mail_ad_frame).performLongClick();
        // A long press on the ad opens no selection mode.
        assertNull(InboxSupport.actionMode(main));
    }

    @Test
    public void deleteRefusedByAFullMailboxOffersToUndoItInANotification() {
        MainActivity main = openInbox("finn@mail.example", "finn-pass-4");

        InboxSupport.longPress(main, "Old invoice");
        InboxSupport.choose(main, R.id.action_delete);
        // The row disappears first, and the refusal comes afterwards as a notification, with Trash
        // still empty.
        StandIns.waitFor(() -> !subjects(main).contains("Old invoice"));

        StandIns.waitFor(() -> InboxSupport.notification("Not enough storage") != null);
        assertTrue(store().mails("finn@mail.example", "Trash").isEmpty());
        // Cancel in the notification undoes the hiding: the mail returns to the list, and it never
        // left INBOX at the server.
        InboxSupport.tapAction("Not enough storage", "Cancel");

        StandIns.waitFor(() -> subjects(main).contains("Old invoice"));
        assertTrue(subjectsOf("finn@mail.example", "INBOX").contains("Old invoice"));
    }

    @Test
    public void deleteInstantlyFromTheNotificationDeletesTheMailForGood() {
        MainActivity main = openInbox("finn@mail.example", "finn-pass-4");
        InboxSupport.longPress(main, "Holiday photos");
        InboxSupport.choose(main, R.id.action_delete);
        StandIns.waitFor(() -> InboxSupport.notification("Not enough storage") != null);

        // Delete in the notification removes the mail for good. The syncs it requested for finn's
        // account are run here, after which the mail is gone from INBOX and Trash stays empty.
        InboxSupport.tapAction("Not enough storage", "Delete");
        InboxSupport.runRequestedSyncs(new Account("finn@mail.example", InboxSupport.ACCOUNT_TYPE));

        StandIns.waitFor(() -> !subjectsOf("finn@mail.example", "INBOX").contains("Holiday photos"));
        assertTrue(store().mails("finn@mail.example", "Trash").isEmpty());
        StandIns.waitFor(() -> !subjects(main).contains("Holiday photos"));
    }
}
