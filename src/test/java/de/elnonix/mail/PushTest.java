/*
 * Exercises pushes and mail notifications against the server from StandIns, which all tests of the
 * class share. The tests cover registering an FCM token, new-mail pushes that sync the folder and
 * notify, pushes that must be ignored, the do-not-disturb delay, the re-login snackbar broadcast,
 * the send sound, and the full-mailbox notification with its undo, delete-now and fallback
 * choices. Each test records the mails it delivers in delivered, and they are removed from the
 * server afterwards so they do not pile up for later tests. Robolectric only counts the sync
 * requests the program makes, so runRequestedSync reads ShadowContentResolver's status and runs
 * them.
 */
package de.elnonix.mail;

import static de.elnonix.mail.testing.SettingsSupport.component;
import static de.elnonix.mail.testing.SettingsSupport.dataMessageIntent;
import static de.elnonix.mail.testing.SettingsSupport.deliverFromFcm;
import static de.elnonix.mail.testing.SettingsSupport.newTokenIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.android.volley.toolbox.RequestFuture;
import com.j256.ormlite.dao.Dao;

import de.elnonix.mail.app.Consts;
import de.elnonix.mail.broadcast.ShowSnackbarWithActionBroadcastReceiver;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.NotificationActionActivity;
import de.elnonix.mail.content.NotificationActionBroadcastReceiver;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.PendingMailAction;
import de.elnonix.mail.services.PlaySendMailSoundService;
import de.elnonix.mail.testing.ReadSupport;
import de.elnonix.mail.testing.SettingsSupport;
import de.elnonix.mail.testing.StandIns;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.mailserver.MailServer;
import stubs.mailserver.MailStore.MailView;
import stubs.mailserver.PushService;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Accounts used to run syncs and read sync-request counters for the two test users.
     */
    private static final Account ANNA = new Account("anna@mail.example", "de.elnonix.mail.account");
    private static final Account BEN = new Account("ben@mail.example", "de.elnonix.mail.account");

    /**
     * Set once per class by freshServer and shared by all tests, which is why each test registers
     * its own FCM token and cleans up its mails.
     */
    private static MailServer server;

    @BeforeClass
    public static void standIns() {
        server = StandIns.freshServer();
    }

    /**
     * Mails this test delivered (all to one inbox), which the stand-in, shared by all tests, gets
     * rid of again.
     */
    private final List<MailView> delivered = new ArrayList<>();

    @Before
    public void forgetCachedAccount() {
        SettingsSupport.forgetCachedAccount();
    }

    @After
    public void deleteDeliveredMails() {
        List<Long> ids = new ArrayList<>();
        for (MailView mail : delivered) {
            if (server.state().mails(mail.email, mail.folderId).stream().anyMatch(m -> m.id == mail.id)) {
                ids.add(mail.id);
            }
        }
        if (!ids.isEmpty()) {
            MailView first = delivered.get(0);
            RequestFuture<Boolean> deleted = component().providesApiClient().deleteMessage(first.email, first.folderId, ids);
            StandIns.waitFor(deleted::isDone);
        }
    }

    /**
     * The mail is recorded only after the server accepted it; a delivery the server refuses throws
     * before it is added.
     */
    private MailView deliver(String to, String from, String subject, String plain) {
        MailView mail = server.state().deliver(to, from, subject, plain, null);
        delivered.add(mail);
        return mail;
    }

    private static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static PushService.Device device(String token) {
        // The device the server registered for this token, or null if none was.
        return server.push().devices().stream().filter(d -> token.equals(d.token)).findFirst().orElse(null);
    }

    /** Logs anna in, syncs her folders and lets FCM hand out a token, which registers for pushes. */
    private static void logInWithPushes(String token) {
        // Logs in and syncs before the token arrives; the wait then holds the test until the push
        // settings report the subscription.
        StandIns.logIn("anna@mail.example", "anna-pass-1");
        StandIns.sync(ANNA, new Bundle());
        deliverFromFcm(newTokenIntent(token));
        StandIns.waitFor(() -> component().getPushSettingsProvider().isSubscribedForPush());
    }

    private static Intent newMailPush(String messageId, MailView mail) {
        // The data fields of a new-mail push: customer id 4711 of the logged-in customer, plus the
        // mailbox, folder and message id that locate the mail on the server.
        return dataMessageIntent(messageId, Map.of("cid", "4711", "mailbox", mail.email, "folder", mail.folderId,
                "messageid", String.valueOf(mail.id)));
    }

    @Test
    public void newTokenRegistersTheDeviceForTheCustomersMails() {
        logInWithPushes("fcm-token-register");

        PushSettingsProvider settings = component().getPushSettingsProvider();
        assertEquals("fcm-token-register", settings.getFCMToken());
        // The device holds exactly one subscription, derived from the customer id.
        assertEquals(List.of("de.elnonix.mail2.cid=4711"), device("fcm-token-register").subscriptions);
        assertEquals("androidfcm", device("fcm-token-register").system);
    }

    @Test
    public void newMailPushSyncsTheFolderAndShowsTheMail() throws Exception {
        logInWithPushes("fcm-token-mail");
        MailView lunch = deliver("anna@mail.example", "Carla Example <carla@example.org>",
                "Lunch on Friday?", "Shall we meet at noon?");

        deliverFromFcm(newMailPush("push-lunch", lunch));

        MailDatabase db = component().provideMailDatabase();
        // The push must have synced the folder, so the mail is in the local database under its
        // server id.
        assertNotNull(db.aquireDao(Mail.class).queryBuilder().where().eq("id", lunch.id).queryForFirst());
        // A single new mail shows in notification 1, with the sender's display name (without the
        // address) as title and the subject as text, and tapping it opens ReadEmailsActivity.
        Notification shown = shadowOf(notifications()).getNotification(1);
        assertEquals("Carla Example", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Lunch on Friday?", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ReadEmailsActivity.class.getName(), tap.getComponent().getClassName());

        // a second mail before the first was seen turns the notification into a list
        MailView minutes = deliver("anna@mail.example", "Dora <dora@example.org>", "Minutes", "Attached.");
        deliverFromFcm(newMailPush("push-minutes", minutes));

        shown = shadowOf(notifications()).getNotification(1);
        // With two unseen mails the same notification id now sums them up and opens the main
        // screen instead of a single mail.
        assertEquals("2 new mails", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushesTheCustomerCannotGetShowNothing() {
        logInWithPushes("fcm-token-ignored");
        MailView mail = deliver("anna@mail.example", "Carla Example <carla@example.org>", "Not for you", "Hello.");

        // another customer's push
        deliverFromFcm(dataMessageIntent("push-other", Map.of("cid", "4712", "mailbox", mail.email,
                "folder", mail.folderId, "messageid", String.valueOf(mail.id))));
        // pushes turned off
        component().getPushSettingsProvider().setSubscribedForPush(false);
        deliverFromFcm(newMailPush("push-off", mail));

        // Neither push may leave a notification: the first carries cid 4712 instead of 4711, and
        // the second arrives while pushes are switched off.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void pushDuringDoNotDisturbWaitsForTheEndOfTheQuietPeriod() {
        logInWithPushes("fcm-token-quiet");
        PushSettingsProvider settings = component().getPushSettingsProvider();
        settings.activateDndPush();
        // A quiet period from 00:00 to 23:59 covers the moment of the push, so its notification is
        // held back.
        settings.configureDndPushStart(0, 0);
        settings.configureDndPushEnd(23, 59);
        MailView mail = deliver("anna@mail.example", "Carla Example <carla@example.org>", "Late", "Sorry.");

        deliverFromFcm(newMailPush("push-late", mail));

        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
        // Firing the alarm the program scheduled ends the wait by hand; afterwards the held mail
        // shows in notification 1, counted in its text.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        StandIns.waitFor(() -> true);
        Notification quiet = shadowOf(notifications()).getNotification(1);
        assertEquals("1 new mail", quiet.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void snackbarBroadcastShowsOnTheMailListAndItsActionOpensTheLogin() {
        ReadSupport.annaSynced();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the synced mails on the device, the inbox posts its "Loading mails…" snackbar from a
        // background thread; it shows first, since coming later it would take the place of the
        // program's snackbar.
        StandIns.waitFor(() -> snackbar(main, main.getString(R.string.loading_inbox)) != null);
        // Clears earlier starts so getNextStartedActivity after the click returns the login intent
        // and nothing main started earlier.
        shadowOf(main).clearNextStartedActivities();

        // The broadcast carries the message, the action label and the reauthorize intent the
        // action should start for ANNA.
        ShowSnackbarWithActionBroadcastReceiver.sendBroadcast(main, R.string.conf_pw_message, R.string.conf_pw_action,
                LoginActivity.createReauthorizeIntent(main, ANNA));
        // A sync's "Loading mails…" snackbar may still stand before or after the program's.
        String message = main.getString(R.string.conf_pw_message);
        StandIns.waitFor(() -> snackbar(main, message) != null);

        // Clicking the action must start the login screen for the same user, passed in
        // bundle_user.
        snackbar(main, message).findViewById(R.id.snackbar_action).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("anna@mail.example", login.getStringExtra("bundle_user"));
    }

    /** The snackbar that shows this text, or null. */
    private static View snackbar(MainActivity main, String text) {
        // Finds views by their text and keeps the one with the snackbar_text id, so the same text
        // elsewhere is skipped. Its parent also holds snackbar_action, which the caller clicks,
        // and the first match wins.
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.getId() == R.id.snackbar_text) {
                return (View) view.getParent();
            }
        }
        return null;
    }

    @Test
    public void sendSoundServicePlaysTheSwoosh() {
        AtomicReference<MediaPlayer> player = new AtomicReference<>();
        // Captures whichever player the service creates.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player.set(created));
        // Every data source gets media info with a 700 ms duration and no preparation delay, so
        // the shadow player can prepare and play it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(700, 0));

        Robolectric.buildService(PlaySendMailSoundService.class,
                new Intent(context(), PlaySendMailSoundService.class).setAction("de.elnonix.mail.action.PLAY"))
                .create().startCommand(0, 1);
        StandIns.waitFor(() -> true);

        assertTrue(player.get().isPlaying());
    }

    /** Fills the mailbox on the server up to its quota with mails of shrinking size. */
    private void fillMailbox(String email) {
        // Halves the mail size from 8 << 20 = 8,388,608 characters down to 1, delivering each size
        // until the server refuses it. Example: with room for 20 × 2^20 characters, two mails of 8
        // × 2^20 fit, then one of 4 × 2^20, and every smaller size is refused at once.
        for (int size = 8 << 20; size > 0; size /= 2) {
            String text = "x".repeat(size);
            boolean fits = true;
            while (fits) {
                try {
                    deliver(email, "Dora <dora@example.org>", "", text);
                } catch (IllegalStateException full) {
                    fits = false;
                }
            }
        }
    }

    /**
     * Looks a mail up by hash id and returns null once it is gone locally. SQLException becomes an
     * AssertionError so callers, including waitFor lambdas, need no throws clause.
     */
    private static Mail localMail(String hashId) {
        try {
            Dao<Mail, String> mails = component().provideMailDatabase().aquireDao(Mail.class);
            return mails.queryForId(hashId);
        } catch (SQLException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the sync that the program requested last, as Android's sync manager does. */
    private static void runRequestedSync(Account account, int requestsBefore) {
        // Reads Robolectric's recorded sync status for the account and the provider authority. The
        // counter must have risen since requestsBefore, which proves the program asked for a new
        // sync, and that sync is then run with the extras it asked for.
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, "de.elnonix.mail.provider", true);
        assertTrue("no sync requested", status.syncRequests > requestsBefore);
        StandIns.sync(account, status.syncExtras);
    }

    private static int syncRequests(Account account) {
        return ShadowContentResolver.getStatus(account, "de.elnonix.mail.provider", true).syncRequests;
    }

    /** Deletes the mail in the inbox as the mail list does (a move to the trash) and syncs it. */
    private static void deleteFromInbox(String hashId) {
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        // Moves the mail as the list's delete does and waits for the move's result before syncing.
        component().providesRepositoryAction().moveMailsWithIdToFolder(new String[]{hashId}, Consts.Folder.TRASH)
                .subscribe(result -> done.set(true));
        StandIns.waitFor(done::get);
        // The counter is read before syncPendingMails so runRequestedSync can tell the sync it
        // requests from earlier ones.
        int before = syncRequests(BEN);
        component().providesSynchronizer().syncPendingMails();
        runRequestedSync(BEN, before);
    }

    private static List<String> serverSubjects(String folderId) {
        return server.state().mails("ben@mail.example", folderId).stream().map(m -> m.subject).collect(Collectors.toList());
    }

    /** Waits for the notification that a delete could not move the mail into the full trash. */
    private static Notification trashFullNotification() {
        // The full-trash message uses notification id 3 and may appear after the sync returns, so
        // the test waits for it.
        StandIns.waitFor(() -> shadowOf(notifications()).getNotification(3) != null);
        return shadowOf(notifications()).getNotification(3);
    }

    /** Runs the sync that the notification's action (or the dialog) requests, and waits for the server. */
    private static void runPendingSync(int requestsBefore, String deletedSubject) {
        // First waits for the action's sync request, since the action may request it after send
        // returns, then runs it and waits until the server's inbox no longer lists the mail.
        StandIns.waitFor(() -> syncRequests(BEN) > requestsBefore);
        runRequestedSync(BEN, requestsBefore);
        StandIns.waitFor(() -> !serverSubjects("INBOX").contains(deletedSubject));
    }

    @Test
    public void deletingIntoAFullMailboxOffersUndoAndDeleteNow() throws Exception {
        // Both mails are on the server before login, so the first sync brings them to the device
        // and their hash ids can be found by subject.
        deliver("ben@mail.example", "Dora <dora@example.org>", "Old newsletter", "News from last year.");
        deliver("ben@mail.example", "Dora <dora@example.org>", "Receipt", "Thanks for your order.");
        StandIns.logIn("ben@mail.example", "ben-pass-2");
        StandIns.sync(BEN, new Bundle());
        Dao<Mail, String> mails = component().provideMailDatabase().aquireDao(Mail.class);
        String newsletter = mails.queryBuilder().where().eq("subject", "Old newsletter").queryForFirst().hashId;
        String receipt = mails.queryBuilder().where().eq("subject", "Receipt").queryForFirst().hashId;
        // The mailbox is filled only after the sync, so the later move to the trash finds no room.
        fillMailbox("ben@mail.example");

        // undo from the notification
        deleteFromInbox(newsletter);
        Notification full = trashFullNotification();
        assertEquals(context().getString(R.string.error_insufficient_storage), full.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(context().getString(R.string.cancel), full.actions[0].title.toString());
        // The first action is cancel: it must put the mail back in the inbox locally, undeleted,
        // and remove the notification.
        full.actions[0].actionIntent.send();
        StandIns.waitFor(() -> true);
        assertEquals("INBOX", localMail(newsletter).folderId);
        assertFalse(localMail(newsletter).deleted);
        assertNull(shadowOf(notifications()).getNotification(3));

        // delete now from the notification
        deleteFromInbox(receipt);
        full = trashFullNotification();
        assertEquals(context().getString(R.string.delete), full.actions[1].title.toString());
        // The counter is read before sending, so the delete-now request counts as new.
        int before = syncRequests(BEN);
        full.actions[1].actionIntent.send();
        runPendingSync(before, "Receipt");
        // Deleting now removes the mail for good: it leaves the inbox without reaching the trash,
        // and disappears locally.
        assertFalse(serverSubjects("Trash").contains("Receipt"));
        StandIns.waitFor(() -> localMail(receipt) == null);

        // the same choice on the fallback screen
        deleteFromInbox(newsletter);
        trashFullNotification();
        Dao<PendingMailAction, String> pending = component().provideMailDatabase().aquireDao(PendingMailAction.class);
        // The fallback intent wraps all pending mail actions; sending it starts
        // NotificationActionActivity through the application context, and that activity's dialog
        // offers the same choice.
        NotificationActionBroadcastReceiver.createFallbackPendingIntent(context(), pending.queryForAll()).send();
        StandIns.waitFor(() -> true);
        Intent fallback = shadowOf((Application) context()).getNextStartedActivity();
        Robolectric.buildActivity(NotificationActionActivity.class, fallback).setup();
        before = syncRequests(BEN);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog has the same effect as delete now: the mail leaves the server
        // inbox and the device.
        runPendingSync(before, "Old newsletter");
        StandIns.waitFor(() -> localMail(newsletter) == null);
    }
}
