package de.elnonix.mail;

import static de.elnonix.mail.testing.SettingsSupport.component;
import static de.elnonix.mail.testing.SettingsSupport.dataMessageIntent;
import static de.elnonix.mail.testing.SettingsSupport.deliverFromFcm;
import static de.elnonix.mail.testing.SettingsSupport.newTokenIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.R.id;

import de.elnonix.mail.broadcast.ShowSnackbarWithActionBroadcastReceiver;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.services.PlaySendMailSoundService;
import de.elnonix.mail.testing.SettingsSupport;
import de.elnonix.mail.testing.StandIns;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.mailserver.MailServer;
import stubs.mailserver.MailStore.MailView;
import stubs.mailserver.PushService;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static final Account ANNA = new Account("anna@mail.example", "de.elnonix.mail.account");

    private static MailServer server;

    @BeforeClass
    public static void standIns() {
        server = StandIns.server();
    }

    @Before
    public void forgetCachedAccount() {
        SettingsSupport.forgetCachedAccount();
    }

    private static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static PushService.Device device(String token) {
        return server.push().devices().stream().filter(d -> token.equals(d.token)).findFirst().orElse(null);
    }

    /** Logs anna in, syncs her folders and lets FCM hand out a token, which registers for pushes. */
    private static void logInWithPushes(String token) {
        StandIns.logIn("anna@mail.example", "anna-pass-1");
        StandIns.sync(ANNA, new Bundle());
        deliverFromFcm(newTokenIntent(token));
        StandIns.waitFor(() -> component().getPushSettingsProvider().isSubscribedForPush());
    }

    private static Intent newMailPush(String messageId, MailView mail) {
        return dataMessageIntent(messageId, Map.of("cid", "4711", "mailbox", mail.email, "folder", mail.folderId,
                "messageid", String.valueOf(mail.id)));
    }

    @Test
    public void newTokenRegistersTheDeviceForTheCustomersMails() {
        logInWithPushes("fcm-token-register");

        PushSettingsProvider settings = component().getPushSettingsProvider();
        assertEquals("fcm-token-register", settings.getFCMToken());
        assertEquals(List.of("de.elnonix.mail2.cid=4711"), device("fcm-token-register").subscriptions);
        assertEquals("androidfcm", device("fcm-token-register").system);
    }

    @Test
    public void newMailPushSyncsTheFolderAndShowsTheMail() throws Exception {
        logInWithPushes("fcm-token-mail");
        MailView lunch = server.state().deliver("anna@mail.example", "Carla Example <carla@example.org>",
                "Lunch on Friday?", "Shall we meet at noon?", null);

        deliverFromFcm(newMailPush("push-lunch", lunch));

        MailDatabase db = component().provideMailDatabase();
        assertNotNull(db.aquireDao(Mail.class).queryBuilder().where().eq("id", lunch.id).queryForFirst());
        Notification shown = shadowOf(notifications()).getNotification(1);
        assertEquals("Carla Example", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Lunch on Friday?", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ReadEmailsActivity.class.getName(), tap.getComponent().getClassName());

        // a second mail before the first was seen turns the notification into a list
        MailView minutes = server.state().deliver("anna@mail.example", "Dora <dora@example.org>", "Minutes", "Attached.", null);
        deliverFromFcm(newMailPush("push-minutes", minutes));

        shown = shadowOf(notifications()).getNotification(1);
        assertEquals("2 new mails", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushDuringDoNotDisturbWaitsForTheEndOfTheQuietPeriod() {
        logInWithPushes("fcm-token-quiet");
        PushSettingsProvider settings = component().getPushSettingsProvider();
        settings.activateDndPush();
        settings.configureDndPushStart(0, 0);
        settings.configureDndPushEnd(23, 59);
        MailView mail = server.state().deliver("anna@mail.example", "Carla Example <carla@example.org>", "Late", "Sorry.", null);

        deliverFromFcm(newMailPush("push-late", mail));

        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        StandIns.waitFor(() -> true);
        Notification quiet = shadowOf(notifications()).getNotification(1);
        assertEquals("1 new mail", quiet.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void snackbarBroadcastShowsOnTheMailListAndItsActionOpensTheLogin() {
        StandIns.logIn("anna@mail.example", "anna-pass-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.waitFor(() -> true);
        shadowOf(main).clearNextStartedActivities();

        ShowSnackbarWithActionBroadcastReceiver.sendBroadcast(main, R.string.conf_pw_message, R.string.conf_pw_action,
                LoginActivity.createReauthorizeIntent(main, ANNA));
        StandIns.waitFor(() -> main.findViewById(id.snackbar_text) != null);

        assertEquals(main.getString(R.string.conf_pw_message), ((TextView) main.findViewById(id.snackbar_text)).getText().toString());
        main.findViewById(id.snackbar_action).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("anna@mail.example", login.getStringExtra("bundle_user"));
    }

    @Test
    public void sendSoundServicePlaysTheSwoosh() {
        AtomicReference<MediaPlayer> player = new AtomicReference<>();
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player.set(created));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(700, 0));

        Robolectric.buildService(PlaySendMailSoundService.class,
                new Intent(context(), PlaySendMailSoundService.class).setAction("de.elnonix.mail.action.PLAY"))
                .create().startCommand(0, 1);
        StandIns.waitFor(() -> true);

        assertTrue(player.get().isPlaying());
    }
}
