/*
 * Drives the mail reader screen end to end under Robolectric, against a mail server kept in memory
 * by StandIns. Each test opens a mail through ReadSupport and then acts on the menu, the pager or
 * the attachment list. It then checks what the reader started, the local content provider or the
 * server's folders. When an action leaves the reader, such as reply, move or print, the test
 * catches the started intent and builds the next screen by hand from it, and any result goes back
 * through receiveResult. Server checks come after a sync call or a wait, since changes reach the
 * server through the syncs the tests run.
 */
package de.elnonix.mail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.print.PrintJobInfo;
import android.provider.OpenableColumns;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import de.elnonix.cloudprint.ui.main.Consts;
import de.elnonix.cloudprint.ui.main.PrintActivity;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.fragments.FoldersFragment;
import de.elnonix.mail.fragments.ReadEmailFragment;
import de.elnonix.mail.testing.ReadSupport;
import de.elnonix.mail.testing.StandIns;
import de.elnonix.mail.testing.SystemDownloads;
import de.elnonix.mail.testing.SystemPrinting;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.mailserver.MailStore;

/**
 * The shadows listed here replace the system download and print services, so tests can list and
 * finish downloads through SystemDownloads and read print jobs from SystemPrinting.jobs().
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp",
        shadows = {SystemDownloads.class, SystemPrinting.Spooler.class, SystemPrinting.Renderer.class})
public class ReadEmailsActivityTest {

    // Looked up on every call rather than held in a field, so each check reads the server as
    // StandIns holds it at that moment.
    private static MailStore server() {
        return StandIns.server().state();
    }

    // Runs once for the whole class, not before each test, so mails changed by one test are still
    // there for the next. Tests that delete, move or flag a mail therefore deliver their own
    // through openNew and leave the seeded mails untouched.
    @BeforeClass
    public static void standIns() {
        StandIns.freshServer();
    }

    private static MailStore.MailView onServer(String hashId) {
        // Searches only the INBOX of the test account and returns null when no mail there has the
        // hashId, so callers use it only while the mail is still in the inbox.
        return server().mails(ReadSupport.ANNA, "INBOX").stream().filter(m -> m.hashId.equals(hashId)).findFirst().orElse(null);
    }

    private static boolean inFolder(String folderId, String subject) {
        // Matches by subject across the whole folder; the nanoTime suffix on delivered subjects
        // keeps that match to one mail.
        return server().mails(ReadSupport.ANNA, folderId).stream().anyMatch(m -> m.subject.equals(subject));
    }

    /** The attachment of the seed's "Photos from the trip", as the stand-in holds it. */
    private static final String DOT_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    // Set by openNew or by the test itself, and read by the lambdas in waitForTheNextMail and the
    // sync conditions; JUnit 4 makes a new instance per test, so it does not carry over between
    // tests.
    private MailStore.MailView mail;

    /**
     * Delivers a new mail (and an older one beside it, which the reader shows once the new one has
     * gone), opens the new one and lets the program's sync mark it read on the stand-in.
     */
    private ReadEmailsActivity openNew(String subject) {
        // Delivered first so the mail opened below is the newer of the two; both subjects end in
        // System.nanoTime(), so deliveries within one class do not share a subject.
        server().deliver(ReadSupport.ANNA, "Ben Sample <ben@mail.example>", "Beside " + System.nanoTime(), "Older text.", null);
        mail = server().deliver(ReadSupport.ANNA, "Ben Sample <ben@mail.example>", subject + " " + System.nanoTime(), "Some text.", null);
        ReadEmailsActivity reader = ReadSupport.open(mail.subject).get();
        // Waits, running the requested syncs, until the server no longer marks the mail unseen, so
        // every test built on openNew starts from a mail that is read on both sides.
        ReadSupport.runRequestedSyncsUntil(() -> !onServer(mail.hashId).unseen);
        return reader;
    }

    /** Waits until the reader shows another mail than the one it had open. */
    private void waitForTheNextMail(ReadEmailsActivity reader) {
        // Checks page for null first so the call on it cannot throw; the comparison uses the
        // hashId of the mail held in the field.
        StandIns.waitFor(() -> ReadSupport.page(reader) != null && !ReadSupport.page(reader).getMailHashId().equals(mail.hashId));
    }

    private static boolean unseenLocally(String hashId) {
        // Reads the local row whose _id is the server hashId, so this lookup finds a row only when
        // the local and server ids match.
        try (Cursor c = ApplicationProvider.getApplicationContext().getContentResolver().query(
                ContentUris.contentUri(Mail.class), new String[] {"unseen"}, "_id = ?", new String[] {hashId}, null)) {
            // A missing row fails the test here instead of yielding a default.
            assertTrue(c.moveToFirst());
            // The unseen column holds an integer; any non-zero value counts as unseen.
            return c.getInt(0) != 0;
        }
    }

    @Test
    public void plainMailShowsItsBodyAndIsMarkedReadHereAndOnTheServer() {
        // The body mixes a line break, a less-than sign and an address to exercise how plain text
        // is turned into HTML.
        mail = server().deliver(ReadSupport.ANNA, "Ben Sample <ben@mail.example>",
                "Plain text " + System.nanoTime(), "First line\nsecond line: is 1 < 2? Ask ben@mail.example", null);

        ReadEmailsActivity reader = ReadSupport.open(mail.subject).get();

        // Expected: the newline becomes <br />, the less-than sign becomes &lt; and the address
        // becomes a mailto link, with the link's closing part left out of the match.
        assertTrue(ReadSupport.body(ReadSupport.page(reader)).contains(
                "First line<br />second line: is 1 &lt; 2? Ask <a href=\"mailto:ben@mail.example\">"));
        // Unlike openNew, this test checks the body first and only then waits for the server; the
        // local flag is checked once the server shows the mail read.
        ReadSupport.runRequestedSyncsUntil(() -> !onServer(mail.hashId).unseen);
        assertFalse(unseenLocally(mail.hashId));
    }

    @Test
    public void htmlMailShowsItsMarkup() {
        // Uses a mail from the seeded inbox, which no test here changes, so no delivery is needed.
        ReadEmailsActivity reader = ReadSupport.open("Your monthly newsletter").get();

        assertTrue(ReadSupport.body(ReadSupport.page(reader)).contains("<h1>May news</h1><p>This month: <b>spring sale</b>"));
    }

    @Test
    public void swipingShowsTheNextAndThePreviousMail() {
        ReadEmailsActivity reader = ReadSupport.open("Your monthly newsletter").get();
        ViewPager pager = ReadSupport.pager(reader);
        // Index of the newsletter in the pager; the title counts from one, so the mail at index i
        // is titled i + 1.
        int newsletter = pager.getCurrentItem();
        // Suffix shared by every title, since swiping does not change the number of mails.
        String count = " of " + pager.getAdapter().getCount();

        // Relies on the newsletter not being the last mail in the pager.
        pager.setCurrentItem(newsletter + 1);
        // Waits until the pager reports a current page again before its title or body is read.
        StandIns.waitFor(() -> ReadSupport.page(reader) != null);
        // With the newsletter at index 0 of 5, the swipe forward expects "2 of 5" and the way back
        // expects "1 of 5".
        assertEquals((newsletter + 2) + count, reader.getTitle().toString());
        assertTrue(ReadSupport.body(ReadSupport.page(reader)).contains("Here is the small picture from the trip."));

        pager.setCurrentItem(newsletter);
        StandIns.waitFor(() -> ReadSupport.page(reader) != null);
        assertEquals((newsletter + 1) + count, reader.getTitle().toString());
        assertTrue(ReadSupport.body(ReadSupport.page(reader)).contains("May news"));
    }

    /** Starts the compose screen with the intent the reader started, as Android does. */
    private static WriteEmailActivity compose(ReadEmailsActivity reader) {
        // Takes the intent off Robolectric's queue of started activities, so the same intent
        // cannot be read twice.
        Intent intent = shadowOf(reader).getNextStartedActivity();
        assertEquals(WriteEmailActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the compose screen from that very intent, so compose sees exactly the extras the
        // reader put on it.
        return Robolectric.buildActivity(WriteEmailActivity.class, intent).setup().get();
    }

    private static MenuItem menuItem(ReadEmailsActivity reader, int itemId) {
        Toolbar toolbar = reader.findViewById(R.id.toolbar);
        // The toolbar's menu may be filled after the activity is set up, so the test waits for the
        // item before reading it.
        StandIns.waitFor(() -> toolbar.getMenu().findItem(itemId) != null);
        return toolbar.getMenu().findItem(itemId);
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private static String composeBody(WriteEmailActivity write) {
        WebView webView = write.findViewById(R.id.webview);
        // Compose puts its body into the WebView through loadDataWithBaseURL; the shadow records
        // the last such call, which stays null until compose has loaded.
        StandIns.waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void replyAnswersTheSenderWithTheQuotedMail() {
        ReadEmailsActivity reader = ReadSupport.open("Photos from the trip").get();
        // With a single recipient the reply all item is hidden.
        assertFalse("one recipient: no reply all", menuItem(reader, R.id.action_reply_all).isVisible());

        ReadSupport.clickMenu(reader, R.id.action_reply);
        WriteEmailActivity write = compose(reader);

        // The To field holds chips, so only the address is matched, not the whole text.
        assertTrue(text(write, R.id.chips_to).contains("ben@mail.example"));
        assertEquals("Re: Photos from the trip", text(write, R.id.edit_subject));
        String body = composeBody(write);
        // The quote header is HTML escaped, so the angle brackets around the sender's address
        // appear as entities.
        assertTrue(body.contains("Ben Sample &lt;ben@mail.example&gt; wrote:"));
        // The quoted body sits in a blockquote of type cite.
        assertTrue(body.contains("<blockquote type=\"cite\">Here is the small picture from the trip.</blockquote>"));
    }

    @Test
    public void replyAllAnswersTheSenderAndCopiesTheOthersButNotTheUser() {
        ReadEmailsActivity reader = ReadSupport.open("Agenda for the team meeting").get();
        // This mail has more than one recipient, so reply all is offered.
        assertTrue(menuItem(reader, R.id.action_reply_all).isVisible());

        ReadSupport.clickMenu(reader, R.id.action_reply_all);
        WriteEmailActivity write = compose(reader);

        // The mail's sender goes to To; the other recipient, but not the user's own address, goes
        // to Cc.
        assertTrue(text(write, R.id.chips_to).contains("carla@example.org"));
        // Trimming and the regex strip the separator after the last chip, so the Cc field must
        // hold exactly that one entry.
        assertEquals("Ben Sample <ben@mail.example>", text(write, R.id.chips_cc).trim().replaceAll(",$", ""));
        assertEquals("Re: Agenda for the team meeting", text(write, R.id.edit_subject));
        assertTrue(composeBody(write).contains("the agenda for Monday is attached."));
    }

    @Test
    public void forwardQuotesTheMailForNewRecipients() {
        ReadEmailsActivity reader = ReadSupport.open("Your monthly newsletter").get();

        ReadSupport.clickMenu(reader, R.id.action_forward);
        WriteEmailActivity write = compose(reader);

        // Forwarding leaves To empty for the user to fill.
        assertEquals("", text(write, R.id.chips_to));
        assertEquals("Fwd: Your monthly newsletter", text(write, R.id.edit_subject));
        String body = composeBody(write);
        // The forwarded mail is quoted under a separator line and keeps its HTML markup.
        assertTrue(body.contains("-------- Forwarded message --------"));
        assertTrue(body.contains("<h1>May news</h1>"));
    }

    @Test
    public void deleteMovesTheMailToTheTrash() {
        // Uses a fresh mail, because deleting a seeded one would change the inbox for later tests
        // in this class.
        ReadEmailsActivity reader = openNew("Delete me");

        ReadSupport.clickMenu(reader, R.id.action_delete);
        // Waits for the reader to leave the deleted mail before any sync runs.
        waitForTheNextMail(reader);
        // Here the periodic sync carries the delete to the server, while move and spam below run
        // the requested syncs.
        ReadSupport.runPeriodicSync();

        // Waits for the server's Trash to hold the subject, then checks that the inbox no longer
        // does.
        StandIns.waitFor(() -> inFolder("Trash", mail.subject));
        assertFalse(inFolder("INBOX", mail.subject));
    }

    @Test
    public void moveTakesTheMailToThePickedFolder() {
        ReadEmailsActivity reader = openNew("Move me");

        ReadSupport.clickMenu(reader, R.id.action_move);
        // Move opens the folder picker first; the reader acts only once the picker's result comes
        // back.
        Intent pick = shadowOf(reader).getNextStartedActivity();
        assertEquals(SelectFolderActivity.class.getName(), pick.getComponent().getClassName());
        // The folder picker answers as its list does when the user taps a folder.
        shadowOf(reader).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(FoldersFragment.EXTRA_FOLDER_ID, "INBOX.Projects"));
        // The reader leaves the mail as soon as the result with the folder id arrives, before any
        // sync.
        waitForTheNextMail(reader);
        // Folder ids are full paths, so the subfolder is addressed as INBOX.Projects.
        ReadSupport.runRequestedSyncsUntil(() -> inFolder("INBOX.Projects", mail.subject));

        assertFalse(inFolder("INBOX", mail.subject));
    }

    @Test
    public void spamMovesTheMailToTheSpamFolder() {
        ReadEmailsActivity reader = openNew("Spam me");

        // Spam needs no picker; the requested syncs carry the mail to the Spam folder.
        ReadSupport.clickMenu(reader, R.id.action_flag_spam);
        waitForTheNextMail(reader);
        ReadSupport.runRequestedSyncsUntil(() -> inFolder("Spam", mail.subject));

        assertFalse(inFolder("INBOX", mail.subject));
    }

    @Test
    public void markUnreadFlagsTheOpenMailUnseenAgain() {
        ReadEmailsActivity reader = openNew("Unread me");

        // On a mail that openNew left read, action_flag_as_read makes it unseen again.
        ReadSupport.clickMenu(reader, R.id.action_flag_as_read);
        // This time the sync must set the server's unseen flag, the opposite of the wait in
        // openNew.
        ReadSupport.runRequestedSyncsUntil(() -> onServer(mail.hashId).unseen);

        // The local row carries the unseen flag as well.
        assertTrue(unseenLocally(mail.hashId));
    }

    @Test
    public void attachmentIsListedDownloadedAndOpenedThroughTheFileProvider() throws Exception {
        ReadEmailsActivity reader = ReadSupport.open("Photos from the trip").get();
        View page = ReadSupport.page(reader).getView();
        // Attachment rows appear after the page has loaded, so the test waits for the name first.
        StandIns.waitFor(() -> ReadSupport.withText(page, "dot.png") != null);
        // The size text sits in the same row as the name, so it is looked up from the name's
        // parent.
        View row = (View) ReadSupport.withText(page, "dot.png").getParent();
        // Shown as a byte count with a B unit; 70 matches the SIZE that the file provider reports
        // below.
        assertEquals("70 B", ((TextView) row.findViewById(R.id.attachment_size)).getText().toString());

        ReadSupport.clickText(page, "dot.png");
        // A click asks the download service for the file; the shadow only queues it, so the test
        // completes it by hand.
        StandIns.waitFor(() -> !SystemDownloads.pending().isEmpty());
        // Kept before completing so its destination path can be read at the end.
        SystemDownloads.Download download = SystemDownloads.pending().get(0);
        SystemDownloads.completeAll();

        // The view intent comes only after the download completes; peek leaves it on the queue for
        // the next line to take.
        StandIns.waitFor(() -> shadowOf(reader).peekNextStartedActivity() != null);
        Intent view = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());
        // The data URI belongs to the app's own file provider, whose authority is a string
        // resource, not to the download's file path.
        assertEquals(reader.getString(R.string.content_authority_files), view.getData().getAuthority());
        // Querying the shared URI with no projection must still give the openable columns for name
        // and size.
        try (Cursor shared = reader.getContentResolver().query(view.getData(), null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals("dot.png", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(70, shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
        // The downloaded bytes must equal the attachment as the server holds it, decoded from
        // DOT_PNG.
        assertArrayEquals(Base64.getDecoder().decode(DOT_PNG), Files.readAllBytes(Paths.get(download.destination.getPath())));
    }

    /** Picks print in the reader and returns the print screen's request, with the reader's code. */
    private static ShadowActivity.IntentForResult print(ReadEmailsActivity reader) {
        // Called only for its effect; the returned body is not used.
        ReadSupport.body(ReadSupport.page(reader));
        // Robolectric keeps one list of started activities for all: the inbox's start of the reader
        // stands before the print screen.
        while (shadowOf(reader).getNextStartedActivityForResult() != null) {
        }
        // Print is started for a result, so it is read from the for-result queue and not from
        // getNextStartedActivity.
        ReadSupport.clickMenu(reader, R.id.action_print_email);
        // Peek waits without taking; the next line takes the request off the queue.
        StandIns.waitFor(() -> shadowOf(reader).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult print = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(PrintActivity.class.getName(), print.intent.getComponent().getClassName());
        return print;
    }

    /** Hands the print screen's result back to the reader, as Android does once it finished. */
    private static void result(ReadEmailsActivity reader, ShadowActivity.IntentForResult print, PrintActivity printing) {
        // A result is only meaningful once the print screen has called finish.
        assertTrue(printing.isFinishing());
        // Passes the print screen's code and intent back under the original intent, as if it had
        // returned on its own.
        shadowOf(reader).receiveResult(print.intent, shadowOf(printing).getResultCode(), shadowOf(printing).getResultIntent());
        // An always-true condition ends the wait at its first check; it is used after steps whose
        // effects the following asserts read.
        StandIns.waitFor(() -> true);
    }

    @Test
    public void printRendersTheMailAndHandsItToThePrintManager() {
        ReadEmailsActivity reader = ReadSupport.open("Photos from the trip").get();

        ShadowActivity.IntentForResult print = print(reader);
        // The reader starts print with request code 9; receiveResult later matches the answer to
        // this request through its intent.
        assertEquals(9, print.requestCode);
        PrintActivity printing = Robolectric.buildActivity(PrintActivity.class, print.intent).setup().get();
        // PrintActivity offers no accessor for its WebView, so the private field named webView is
        // read by reflection; renaming that field breaks this test.
        WebView document = ReflectionHelpers.getField(printing, "webView");
        StandIns.waitFor(() -> shadowOf(document).getLastLoadDataWithBaseURL() != null);
        // The print page is HTML holding the subject, the escaped sender, the attachment name and
        // the body text.
        String html = shadowOf(document).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Photos from the trip"));
        assertTrue(html.contains("Ben Sample &lt;ben@mail.example&gt;"));
        assertTrue(html.contains("dot.png"));
        assertTrue(html.contains("Here is the small picture from the trip."));

        // The WebView engine finishes the page; the print manager gets it as a job.
        shadowOf(document).getWebViewClient().onPageFinished(document, null);
        // Taken as the first entry in SystemPrinting's list of jobs.
        SystemPrinting.Job job = SystemPrinting.jobs().get(0);
        assertEquals("Photos from the trip", job.title);
        // Running the job names the document after the mail and puts the PRINT_JOB extra on the
        // print screen's result.
        job.print();
        assertEquals("Photos from the trip", job.document.getName());
        assertEquals("Photos from the trip", shadowOf(printing).getResultIntent()
                .<PrintJobInfo>getParcelableExtra(Consts.PRINT_JOB).getLabel());

        result(reader, print, printing);
        // The default of true makes a missing HAS_ERROR extra fail this check, just as the default
        // of false does in the failure test.
        assertFalse(shadowOf(printing).getResultIntent().getBooleanExtra(Consts.HAS_ERROR, true));
        // No error text appears anywhere in the reader's view tree.
        assertNull(ReadSupport.withText(reader.getWindow().getDecorView(), reader.getString(R.string.error_printing)));
    }

    @Test
    public void aFailedPrintIsReportedInTheReader() {
        ReadEmailsActivity reader = ReadSupport.open("Photos from the trip").get();
        ShadowActivity.IntentForResult print = print(reader);
        // The document is gone before the print screen reads it.
        assertTrue(new File(print.intent.getData().getPath()).delete());

        // The print screen is built against the removed file, and the result below must carry an
        // error.
        PrintActivity printing = Robolectric.buildActivity(PrintActivity.class, print.intent).setup().get();
        result(reader, print, printing);

        assertTrue(shadowOf(printing).getResultIntent().getBooleanExtra(Consts.HAS_ERROR, false));
        // The reader shows the print error text in its own views.
        StandIns.waitFor(() -> ReadSupport.withText(reader.getWindow().getDecorView(), reader.getString(R.string.error_printing)) != null);
    }

    @Test
    public void withTheDownloadManagerOffTheReaderAsksToTurnItOnAndCancelLeaves() {
        // The intent is built before the download provider is disabled.
        Intent intent = ReadSupport.intentFromInbox("Your monthly newsletter");
        // Disables the platform download provider package as a user would; the reader is started
        // only afterwards.
        ApplicationProvider.getApplicationContext().getPackageManager().setApplicationEnabledSetting(
                "com.android.providers.downloads", PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);

        ReadEmailsActivity reader = Robolectric.buildActivity(ReadEmailsActivity.class, intent).setup().get();
        StandIns.waitFor(() -> true);

        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With the dialog up, the pager has no adapter, so no mail has been loaded.
        assertNull(ReadSupport.pager(reader).getAdapter());
        // Cancel closes the reader instead of loading mails.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StandIns.waitFor(reader::isFinishing);
    }

    @Test
    public void withoutTheContactsPermissionTheReaderAsksAndLoadsOnTheAnswer() {
        Intent intent = ReadSupport.intentFromInbox("Your monthly newsletter");
        // The contacts permission is denied, so the reader must ask for it on start.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).denyPermissions(Manifest.permission.READ_CONTACTS);

        ReadEmailsActivity reader = Robolectric.buildActivity(ReadEmailsActivity.class, intent).setup().get();
        StandIns.waitFor(() -> true);
        ShadowActivity.PermissionsRequest request = shadowOf(reader).getLastRequestedPermission();
        // The reader asks with request code 112 and for this permission only.
        assertEquals(112, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_CONTACTS}, request.requestedPermissions);
        // The mails wait for the answer, so there is no adapter yet.
        assertNull(ReadSupport.pager(reader).getAdapter());

        // The user declines; the mails are shown all the same.
        reader.onRequestPermissionsResult(112, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // The pager gets its adapter and shows the newsletter only once the denial is delivered.
        StandIns.waitFor(() -> ReadSupport.pager(reader).getAdapter() != null);
        assertTrue(ReadSupport.body(ReadSupport.page(reader)).contains("May news"));
    }
}
