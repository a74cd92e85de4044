/*
 * Robolectric tests that drive the compose screen from real intents and menu clicks and check the
 * outcome on the server held by StandIns, in the local MailDatabase, in alert dialogs or in posted
 * notifications. Before each test, logIn logs in ANNA and syncs; StandIns.freshServer runs once
 * for the whole class. Sending and draft saving follow one order of calls: the menu click, then
 * runPageScript supplying the WebView body, then the started service run by hand, then the
 * requested sync, and only then a wait for the server to show the mail. The lookup helpers return
 * the first match or null, so StandIns.waitFor can poll them until data arrives.
 */
package de.elnonix.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.ReplacementSpan;
import android.text.util.Rfc822Tokenizer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.ex.chips.RecipientEditTextView;

import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.services.PlaySendMailSoundService;
import de.elnonix.mail.services.SaveDraftService;
import de.elnonix.mail.services.SendMailService;
import de.elnonix.mail.testing.PickedDocuments;
import de.elnonix.mail.testing.ReadSupport;
import de.elnonix.mail.testing.StandIns;
import de.elnonix.mail.testing.WriteSupport;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.mailserver.MailStore;

/**
 * Writing a mail (WriteEmailActivity with WriteEmailFragment) from the program's start against
 * the servers' stand-in: compose, recipients, attachments, mailto and share intents, send through
 * the outbox, drafts.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteEmailActivityTest {

    /**
     * Address of the logged-in account; serverMail searches this user's server folders, and the
     * first test also sends to it.
     */
    private static final String ANNA = "anna@mail.example";

    /**
     * Set anew before every test by logIn and passed to each requested sync, so syncs target the
     * logged-in account.
     */
    private Account account;

    @BeforeClass
    public static void standIns() {
        // Runs once before the first test, not before each one.
        StandIns.freshServer();
    }

    @Before
    public void logIn() {
        // Logs in and syncs before each test; the returned account is the one later syncs are
        // requested for.
        account = WriteSupport.logInAnnaAndSync();
    }

    /**
     * ButterKnife re-enables clicks through a runnable on the main looper; run it before the next
     * test starts.
     */
    @After
    public void idle() {
        // The condition is true at once, so waitFor is called only for the queued main-looper work
        // it runs.
        StandIns.waitFor(() -> true);
    }

    private static Context app() {
        return ApplicationProvider.getApplicationContext();
    }

    private static WriteEmailActivity openBlank() {
        // An intent with no action, data or extras, which opens an empty form.
        return WriteSupport.open(new Intent(app(), WriteEmailActivity.class));
    }

    private static RecipientEditTextView to(Activity write) {
        return write.findViewById(R.id.chips_to);
    }

    private static EditText subject(Activity write) {
        return write.findViewById(R.id.edit_subject);
    }

    private static LinearLayout attachments(Activity write) {
        return write.findViewById(R.id.attachments_layout);
    }

    /**
     * Linear search of ANNA's server folder for the first mail whose subject is exactly equal;
     * null when none, so tests can poll until it appears.
     */
    private static MailStore.MailView serverMail(String folderId, String subject) {
        for (MailStore.MailView mail : StandIns.server().state().mails(ANNA, folderId)) {
            if (subject.equals(mail.subject)) {
                return mail;
            }
        }
        return null;
    }

    /**
     * Same search in the local database: rows whose folder_id column equals folderId, first with a
     * matching subject, else null; outbox mails are found under "_internal_OUTBOX_".
     */
    private static Mail localMail(String folderId, String subject) throws SQLException {
        MailDatabase database = ((MailApplication) app()).getComponent().provideMailDatabase();
        for (Mail mail : database.aquireDao(Mail.class).queryForEq("folder_id", folderId)) {
            if (subject.equals(mail.subject)) {
                return mail;
            }
        }
        return null;
    }

    /**
     * Fails the test when no dialog was shown, and dismisses the dialog after reading so it is not
     * left over the screen for the next click.
     */
    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    /**
     * A missing title turns into "null" through String.valueOf, so it never matches a subject; the
     * refused-mail test finds its notification by the mail's subject.
     */
    private static Notification notification(String title) {
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            if (title.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return notification;
            }
        }
        return null;
    }

    /**
     * Confirms the latest dialog; the tests use it to send to an invalid address anyway and to
     * save a draft when leaving.
     */
    private static void pressPositive() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * The view showing the text and the nearest one above it that takes clicks (a list row), or
     * null.
     */
    private static View clickableWithText(View root, String text) {
        // Depth-first in child order: the first TextView containing the text decides, even if it
        // has no clickable parent.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            View row = root;
            // Climbs parents until one has a click listener or sits directly in an AdapterView (a
            // list row, clicked with performItemClick); past the top, row becomes null.
            while (row != null && !row.hasOnClickListeners() && !(row.getParent() instanceof AdapterView)) {
                row = row.getParent() instanceof View ? (View) row.getParent() : null;
            }
            return row;
        }
        if (root instanceof ViewGroup) {
            // A TextView that matched without a clickable parent yields null here, so the search
            // goes on with its later siblings.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickableWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void composeFromTheInboxSendsTheMailIntoSentAndTheOwnInboxWithTheSound() {
        // Holds the MediaPlayer the app creates, so its state can be checked after the sound
        // service runs.
        AtomicReference<MediaPlayer> sound = new AtomicReference<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sound.set(player));
        // Every media source gets a 500 ms duration and no preparation delay, so the player can be
        // prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_compose);
        // The compose item starts the write screen for result, possibly later, so the test polls
        // until that start is recorded.
        StandIns.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        WriteEmailActivity write = WriteSupport.open(shadowOf(main).getNextStartedActivityForResult().intent);

        to(write).setText(ANNA + ", ");
        subject(write).setText("Note to self");
        shadowOf(write).clickMenuItem(R.id.action_send_email);
        // Sending reads the body out of the WebView through a page script; only after
        // runPageScript supplies "Buy milk." is the screen finishing.
        WriteSupport.runPageScript(write, "Buy milk.");
        assertTrue(write.isFinishing());
        // Each started service is run by hand: sending first, then the sound, then the sync
        // requested for the account.
        WriteSupport.runStartedService(SendMailService.class);
        WriteSupport.runStartedService(PlaySendMailSoundService.class);
        WriteSupport.runRequestedSync(account);
        // A mail sent to oneself must show up both in Sent and in ANNA's INBOX before the checks.
        StandIns.waitFor(() -> serverMail("Sent", "Note to self") != null && serverMail("INBOX", "Note to self") != null);

        assertEquals(List.of(ANNA), serverMail("Sent", "Note to self").to);
        assertEquals("Buy milk.", serverMail("INBOX", "Note to self").plain);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound.get()).getState());
    }

    @Test
    public void typedAndPickedRecipientsBecomeChips() {
        WriteEmailActivity write = openBlank();
        // One address typed with a trailing ", " and one picked from contacts; both must end as
        // chips.
        to(write).setText("dora@example.org, ");

        write.findViewById(R.id.btn_add_to).performClick();
        // The same intent builds the contact picker and later routes its result back to the write
        // screen.
        Intent pick = shadowOf(write).getNextStartedActivityForResult().intent;
        SelectContactActivity contacts = Robolectric.buildActivity(SelectContactActivity.class, pick).setup().get();
        ListView list = contacts.findViewById(R.id.list1);
        // Contacts load asynchronously, so the test waits until a clickable row with Ben exists.
        StandIns.waitFor(() -> clickableWithText(list, "Ben") != null);
        View ben = clickableWithText(list, "Ben");
        // The row's position and item id are passed as the ListView's own item-click handling
        // would pass them.
        list.performItemClick(ben, list.getPositionForView(ben), list.getItemIdAtPosition(list.getPositionForView(ben)));
        StandIns.waitFor(contacts::isFinishing);
        // Hands the picker's result code and intent back to the write screen as its activity
        // result.
        shadowOf(write).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());

        assertEquals("dora@example.org, ben@mail.example, ", to(write).getText().toString());
        // Two ReplacementSpans, one per address, show that both addresses became chips.
        assertEquals(2, to(write).getText().getSpans(0, to(write).length(), ReplacementSpan.class).length);
    }

    @Test
    public void missingOrInvalidRecipientAndMissingSubjectGetTheProgramsMessage() {
        WriteEmailActivity write = openBlank();
        subject(write).setText("Hello");

        // First attempt: no recipient at all.
        shadowOf(write).clickMenuItem(R.id.action_send_email);
        assertEquals(write.getString(R.string.error_invalid_receiver), dialogMessage());

        // "ben@" has no domain and gets the same message as an empty recipient.
        to(write).setText("ben@, ");
        shadowOf(write).clickMenuItem(R.id.action_send_email);
        assertEquals(write.getString(R.string.error_invalid_receiver), dialogMessage());

        // A valid recipient with an empty subject gets a different message.
        to(write).setText("ben@mail.example, ");
        subject(write).setText("");
        shadowOf(write).clickMenuItem(R.id.action_send_email);
        assertEquals(write.getString(R.string.error_no_subject), dialogMessage());
        // No URL was loaded into the WebView during any of the three rejected attempts.
        assertNull(shadowOf((WebView) write.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void typedSubjectOutlivesTheScreensRecreation() {
        ActivityController<WriteEmailActivity> controller =
                Robolectric.buildActivity(WriteEmailActivity.class, new Intent(app(), WriteEmailActivity.class)).setup();
        // Queued work runs before typing and again after recreate, so the check sees the restored
        // screen.
        StandIns.waitFor(() -> true);
        subject(controller.get()).setText("Half typed");

        controller.recreate();
        StandIns.waitFor(() -> true);

        assertEquals("Half typed", subject(controller.get()).getText().toString());
    }

    @Test
    public void mailtoLinkFillsTheForm() {
        WriteEmailActivity write = WriteSupport.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("mailto:ben@mail.example?subject=Lunch&body=At%20noon")));

        // The mailto address comes back as a quoted name followed by the address.
        assertEquals("\"ben@mail.example\" <ben@mail.example>, ", to(write).getText().toString());
        assertEquals("Lunch", subject(write).getText().toString());
        WebView body = write.findViewById(R.id.webview);
        // The body reaches the WebView through loadDataWithBaseURL, with the %20 of the URI
        // decoded to a space.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("At noon"));
    }

    @Test
    public void sharedTextAndFileFillTheFormWithAnAttachment() throws IOException {
        // The shared file lies in the app's cache dir and is passed as a file URI in EXTRA_STREAM.
        File shared = new File(app().getCacheDir(), "notes.txt");
        Files.write(shared.toPath(), "shared notes".getBytes(StandardCharsets.UTF_8));
        WriteEmailActivity write = WriteSupport.open(new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, "Notes")
                .putExtra(Intent.EXTRA_TEXT, "See the notes.")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared)));
        // The attachment row is added asynchronously; the test waits for exactly one.
        StandIns.waitFor(() -> attachments(write).getChildCount() == 1);

        assertEquals("Notes", subject(write).getText().toString());
        WebView body = write.findViewById(R.id.webview);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("See the notes."));
        assertEquals("notes.txt", ((TextView) write.findViewById(R.id.attachment_name)).getText().toString());
    }

    @Test
    public void fileChosenInThePickerIsSentAsAttachment() {
        WriteEmailActivity write = openBlank();
        to(write).setText("ben@mail.example, ");
        subject(write).setText("The list");

        shadowOf(write).clickMenuItem(R.id.action_add_attachment);
        Intent picker = shadowOf(write).getNextStartedActivityForResult().intent;
        // The attachment item opens a GET_CONTENT picker; PickedDocuments.put supplies the URI
        // returned as its result.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(write).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(PickedDocuments.put("list.txt", "eggs, flour")));
        StandIns.waitFor(() -> attachments(write).getChildCount() == 1);
        shadowOf(write).clickMenuItem(R.id.action_send_email);
        WriteSupport.runPageScript(write, "Attached.");
        WriteSupport.runStartedService(SendMailService.class);
        WriteSupport.runRequestedSync(account);
        StandIns.waitFor(() -> serverMail("Sent", "The list") != null);

        assertEquals(List.of("list.txt"), serverMail("Sent", "The list").attachmentNames);
    }

    @Test
    public void refusedMailStaysInTheOutboxWithANotification() throws SQLException {
        WriteEmailActivity write = openBlank();
        to(write).setText("ben@, ");
        subject(write).setText("To nobody");
        shadowOf(write).clickMenuItem(R.id.action_send_email);
        // The positive button of the invalid-recipient dialog goes on with sending, so the mail
        // reaches the outbox and the server refuses it there.
        pressPositive();
        WriteSupport.runPageScript(write, "Lost?");
        WriteSupport.runStartedService(SendMailService.class);
        WriteSupport.runRequestedSync(account);

        StandIns.waitFor(() -> notification("To nobody") != null);
        assertEquals(write.getString(R.string.error_imap_addrlist),
                notification("To nobody").extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The refused mail is still in the local outbox folder and never reached Sent.
        assertNotNull(localMail("_internal_OUTBOX_", "To nobody"));
        assertNull(serverMail("Sent", "To nobody"));
    }

    @Test
    public void leavingWithChangesSavesTheDraftIntoDrafts() {
        WriteEmailActivity write = openBlank();
        to(write).setText("ben@mail.example, ");
        subject(write).setText("Half done");

        // Home with a changed form asks whether to save; confirming it reads the body through the
        // page script before the screen finishes.
        shadowOf(write).clickMenuItem(android.R.id.home);
        pressPositive();
        WriteSupport.runPageScript(write, "To be continued");
        assertTrue(write.isFinishing());
        // The draft service runs first and the sync after it, before the mail is looked for in the
        // server's Drafts folder.
        WriteSupport.runStartedService(SaveDraftService.class);
        WriteSupport.runRequestedSync(account);
        StandIns.waitFor(() -> serverMail("Drafts", "Half done") != null);

        assertEquals(List.of("ben@mail.example"), serverMail("Drafts", "Half done").to);
    }

    @Test
    public void draftOpenedFromTheDraftsFolderFillsTheForm() {
        WriteEmailActivity first = openBlank();
        to(first).setText("carla@example.org, ");
        subject(first).setText("Agenda ideas");
        shadowOf(first).clickMenuItem(android.R.id.home);
        pressPositive();
        WriteSupport.runPageScript(first, "Point one");
        // No sync follows here; the draft is opened from the Drafts list once it appears there.
        WriteSupport.runStartedService(SaveDraftService.class);

        ((MailApplication) app()).getComponent().providesMailPreferences().setSelectedFolderId("Drafts");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.waitFor(() -> clickableWithText(main.findViewById(R.id.recycler_view), "Agenda ideas") != null);
        clickableWithText(main.findViewById(R.id.recycler_view), "Agenda ideas").performClick();
        // A draft row starts the write screen with a plain start, not for result.
        WriteEmailActivity draft = WriteSupport.open(shadowOf(main).getNextStartedActivity());
        // The form fills asynchronously; the test waits until the subject has text.
        StandIns.waitFor(() -> subject(draft).length() > 0);

        assertEquals("Agenda ideas", subject(draft).getText().toString());
        // The recipient is compared by its tokenized address, not by the field's formatted text.
        assertEquals("carla@example.org", Rfc822Tokenizer.tokenize(to(draft).getText())[0].getAddress());
    }

    @Test
    public void htmlDraftReopensWithTheOwnTextAboveTheQuotedMail() {
        ReadSupport.device();
        // The HTML body holds the own text, a separator line and the quoted mail.
        MailStore.MailView mail = StandIns.server().state().deliver(ANNA, "Anna <" + ANNA + ">", "Plans", null,
                "<div>Thanks, see you then.<br>-----Original-----<br>Betreff: Plans<br>Shall we meet?</div>");
        StandIns.sync(account, new Bundle());
        // Reading the mail puts its body on the device, where the compose screen reads a draft's body.
        ReadSupport.body(ReadSupport.page(ReadSupport.start(
                ReadSupport.clickRow(ReadSupport.inboxShowing("Plans"), "Plans")).get()));

        WriteEmailActivity draft = WriteSupport.open(WriteEmailActivity.getLaunchIntent(app(), new Mail(mail.hashId), false));
        WebView body = draft.findViewById(R.id.webview);
        StandIns.waitFor(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null);

        String html = shadowOf(body).getLastLoadDataWithBaseURL().data;
        // The loaded HTML must hold both the own text and the quoted part; the HTML is also the
        // failure message.
        assertTrue(html, html.contains("Thanks, see you then.") && html.contains("Shall we meet?"));
    }
}
