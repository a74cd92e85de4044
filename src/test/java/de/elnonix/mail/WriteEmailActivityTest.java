package de.elnonix.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.app.Notification;
import android.app.NotificationManager;
import android.text.util.Rfc822Tokenizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import de.elnonix.mail.testing.StandIns;
import de.elnonix.mail.testing.WriteSupport;

import java.sql.SQLException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.mailserver.MailStore;

@RunWith(RobolectricTestRunner.class)
public class WriteEmailActivityTest {

    private static final String ANNA = "anna@mail.example";

    private Account account;

    @BeforeClass
    public static void standIns() {
        StandIns.server();
    }

    @Before
    public void logIn() {
        account = WriteSupport.logInAnnaAndSync();
    }

    /**
     * ButterKnife re-enables clicks through a runnable on the main looper; run it before the next
     * test starts.
     */
    @After
    public void idle() {
        StandIns.waitFor(() -> true);
    }

    private static MailStore store() {
        return StandIns.server().state();
    }

    private static MailStore.MailView serverMail(String folderId, String subject) {
        for (MailStore.MailView mail : store().mails(ANNA, folderId)) {
            if (subject.equals(mail.subject)) {
                return mail;
            }
        }
        return null;
    }

    private static RecipientEditTextView to(Activity write) {
        return write.findViewById(R.id.chips_to);
    }

    private static EditText subject(Activity write) {
        return write.findViewById(R.id.edit_subject);
    }

    @Test
    public void composeFromTheInboxSendsTheMailIntoSentAndTheOwnInboxWithTheSound() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_compose);
        StandIns.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent compose = shadowOf(main).getNextStartedActivityForResult().intent;
        WriteEmailActivity write = WriteSupport.open(compose);

        to(write).setText(ANNA + ", ");
        subject(write).setText("Note to self");
        shadowOf(write).clickMenuItem(R.id.action_send_email);
        WriteSupport.runPageScript(write, "Buy milk.");

        assertTrue(write.isFinishing());
        WriteSupport.runStartedService(SendMailService.class);
        PlaySendMailSoundService sound = WriteSupport.runStartedService(PlaySendMailSoundService.class);
        StandIns.waitFor(() -> true);
        WriteSupport.runRequestedSync(account);
        StandIns.waitFor(() -> serverMail("Sent", "Note to self") != null && serverMail("INBOX", "Note to self") != null);

        MailStore.MailView sent = serverMail("Sent", "Note to self");
        assertEquals(List.of(ANNA), sent.to);
        assertEquals("Buy milk.", sent.plain);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(soundPlayer(sound)).getState());
    }

    private static android.media.MediaPlayer soundPlayer(PlaySendMailSoundService service) {
        try {
            java.lang.reflect.Field field = PlaySendMailSoundService.class.getDeclaredField("mMediaPlayer");
            field.setAccessible(true);
            return (android.media.MediaPlayer) field.get(service);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void typedAndPickedRecipientsBecomeChips() {
        WriteEmailActivity write = WriteSupport.open(new Intent(ApplicationProvider.getApplicationContext(), WriteEmailActivity.class));
        to(write).requestFocus();
        to(write).setText("dora@example.org, ");

        write.findViewById(R.id.btn_add_to).performClick();
        Intent pick = shadowOf(write).getNextStartedActivityForResult().intent;
        assertEquals(SelectContactActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("mailto:ben@mail.example")));

        assertEquals("dora@example.org, ben@mail.example, ", to(write).getText().toString());
        assertEquals(2, to(write).getText().getSpans(0, to(write).length(), android.text.style.ReplacementSpan.class).length);
    }

    @Test
    public void invalidOrNoRecipientGetsTheProgramsMessage() {
        WriteEmailActivity write = WriteSupport.open(new Intent(ApplicationProvider.getApplicationContext(), WriteEmailActivity.class));
        subject(write).setText("Hello");

        shadowOf(write).clickMenuItem(R.id.action_send_email);
        assertEquals(write.getString(R.string.error_invalid_receiver), dialogMessage());

        to(write).setText("ben@, ");
        shadowOf(write).clickMenuItem(R.id.action_send_email);
        assertEquals(write.getString(R.string.error_invalid_receiver), dialogMessage());
    }

    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    @Test
    public void mailtoLinkFillsTheForm() {
        WriteEmailActivity write = WriteSupport.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("mailto:ben@mail.example?subject=Lunch&body=At%20noon")));

        assertEquals("\"ben@mail.example\" <ben@mail.example>, ", to(write).getText().toString());
        assertEquals("Lunch", subject(write).getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) write.findViewById(R.id.webview))
                .getLastLoadDataWithBaseURL().data.contains("At noon"));
    }

    @Test
    public void sharedTextAndFileFillTheFormWithAnAttachment() throws Exception {
        java.io.File shared = new java.io.File(ApplicationProvider.getApplicationContext().getCacheDir(), "notes.txt");
        java.nio.file.Files.write(shared.toPath(), "shared notes".getBytes());
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, "Notes")
                .putExtra(Intent.EXTRA_TEXT, "See the notes.")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared));
        WriteEmailActivity write = WriteSupport.open(share);
        StandIns.waitFor(() -> ((LinearLayout) write.findViewById(R.id.attachments_layout)).getChildCount() == 1);

        assertEquals("Notes", subject(write).getText().toString());
        assertEquals("notes.txt", ((TextView) write.findViewById(R.id.attachment_name)).getText().toString());
    }

    private static WriteEmailActivity openBlank() {
        return WriteSupport.open(new Intent(ApplicationProvider.getApplicationContext(), WriteEmailActivity.class));
    }

    private static MailDatabase database() {
        return ((MailApplication) ApplicationProvider.getApplicationContext()).getComponent().provideMailDatabase();
    }

    private static Mail localMail(String folderId, String subject) throws SQLException {
        for (Mail mail : database().aquireDao(Mail.class).queryForEq("folder_id", folderId)) {
            if (subject.equals(mail.subject)) {
                return mail;
            }
        }
        return null;
    }

    @Test
    public void fileChosenInThePickerIsSentAsAttachment() {
        WriteEmailActivity write = openBlank();
        to(write).setText("ben@mail.example, ");
        subject(write).setText("The list");

        shadowOf(write).clickMenuItem(R.id.action_add_attachment);
        Intent picker = shadowOf(write).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(write).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(PickedDocuments.put("list.txt", "eggs, flour")));
        StandIns.waitFor(() -> ((LinearLayout) write.findViewById(R.id.attachments_layout)).getChildCount() == 1);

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
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        WriteSupport.runPageScript(write, "Lost?");
        WriteSupport.runStartedService(SendMailService.class);
        WriteSupport.runRequestedSync(account);

        NotificationManager notifications = write.getSystemService(NotificationManager.class);
        StandIns.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification refused = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(write.getString(R.string.error_imap_addrlist),
                refused.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(localMail("_internal_OUTBOX_", "To nobody"));
        assertNull(serverMail("Sent", "To nobody"));
    }

    @Test
    public void leavingWithChangesSavesTheDraftIntoDrafts() {
        WriteEmailActivity write = openBlank();
        to(write).setText("ben@mail.example, ");
        subject(write).setText("Half done");

        shadowOf(write).clickMenuItem(android.R.id.home);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        WriteSupport.runPageScript(write, "To be continued");
        assertTrue(write.isFinishing());
        WriteSupport.runStartedService(SaveDraftService.class);
        WriteSupport.runRequestedSync(account);
        StandIns.waitFor(() -> serverMail("Drafts", "Half done") != null);

        assertEquals(List.of("ben@mail.example"), serverMail("Drafts", "Half done").to);
    }

    @Test
    public void draftOpenedFromTheDraftsFolderFillsTheForm() throws SQLException {
        WriteEmailActivity first = openBlank();
        to(first).setText("carla@example.org, ");
        subject(first).setText("Agenda ideas");
        shadowOf(first).clickMenuItem(android.R.id.home);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        WriteSupport.runPageScript(first, "Point one");
        WriteSupport.runStartedService(SaveDraftService.class);

        ((MailApplication) ApplicationProvider.getApplicationContext()).getComponent().providesMailPreferences()
                .setSelectedFolderId("Drafts");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.waitFor(() -> itemWithText(main.findViewById(R.id.recycler_view), "Agenda ideas") != null);
        itemWithText(main.findViewById(R.id.recycler_view), "Agenda ideas").performClick();
        WriteEmailActivity draft = WriteSupport.open(shadowOf(main).getNextStartedActivity());
        StandIns.waitFor(() -> subject(draft).length() > 0);

        assertEquals("Agenda ideas", subject(draft).getText().toString());
        assertEquals("carla@example.org", Rfc822Tokenizer.tokenize(to(draft).getText())[0].getAddress());
    }

    /**
     * The clickable view of the list row that shows the text, or null.
     */
    private static View itemWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View row = root;
            while (row != null && !row.hasOnClickListeners()) {
                row = row.getParent() instanceof View ? (View) row.getParent() : null;
            }
            return row;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = itemWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
