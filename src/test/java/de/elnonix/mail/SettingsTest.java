/*
 * Drives the settings screen in Robolectric against the server that StandIns prepares once per
 * class, checking push subscription, the PIN lock, ad consent and the do-not-disturb alarm. Each
 * test logs in and builds SettingsActivity through the controller field. It then taps preferences
 * by key on the SettingsFragment found in R.id.container. Results are read back from several
 * places: the account's user data, the PinLockManager from the app component, the shadow alarm and
 * notification managers, and the server's push devices. The order must be log in, start the
 * screen, then tap, because the fragment and the controller exist only after startSettings.
 */
package de.elnonix.mail;

import static de.elnonix.mail.testing.SettingsSupport.component;
import static de.elnonix.mail.testing.SettingsSupport.deliverFromFcm;
import static de.elnonix.mail.testing.SettingsSupport.newTokenIntent;
import static de.elnonix.mail.testing.SettingsSupport.requestedPinLock;
import static de.elnonix.mail.testing.SettingsSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.preference.CheckBoxPreference;
import androidx.test.core.app.ApplicationProvider;

import de.elnonix.consent.ConsentActivity;
import de.elnonix.mail.fragments.SettingsFragment;
import de.elnonix.mail.pinlock.ui.MailPinLockActivity;
import de.elnonix.mail.testing.SettingsSupport;
import de.elnonix.mail.testing.SettingsSupport.PinLockScreen;
import de.elnonix.mail.testing.StandIns;
import de.elnonix.pinlock.PinLockManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import stubs.mailserver.PushService;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * User-data keys on the logged-in account: the stored PIN hash and the count of failed unlock
     * attempts, both read through userData.
     */
    private static final String PIN_CODE_KEY = "de.elnonix.mail.pin_code";
    private static final String PIN_ATTEMPTS_KEY = "de.elnonix.mail.pin_attempts";

    /**
     * Set by startSettings and reused by leaveAndComeBack, so leaveAndComeBack works only after a
     * screen was started in the same test.
     */
    private ActivityController<SettingsActivity> controller;

    @BeforeClass
    public static void standIns() {
        StandIns.freshServer();
    }

    /**
     * Runs SettingsSupport.forgetCachedAccount before every test, so no test starts with what an
     * earlier test left cached there.
     */
    @Before
    public void forgetCachedAccount() {
        SettingsSupport.forgetCachedAccount();
    }

    private SettingsActivity openSettings(String user, String password) {
        StandIns.logIn(user, password);
        return startSettings();
    }

    private SettingsActivity startSettings() {
        // setup() runs create, start and resume; the waitFor with an always-true condition, as in
        // the other tests, gives queued work its turn before the activity is handed back.
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        StandIns.waitFor(() -> true);
        return controller.get();
    }

    /**
     * Default login used by most tests; the ad-consent test logs in with a second account instead.
     */
    private SettingsActivity openSettings() {
        return openSettings("anna@mail.example", "anna-pass-1");
    }

    /**
     * The cast throws a ClassCastException if the container holds any fragment other than
     * SettingsFragment.
     */
    private static SettingsFragment fragment(SettingsActivity settings) {
        return (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static CheckBoxPreference checkBox(SettingsActivity settings, String key) {
        return fragment(settings).findPreference(key);
    }

    /**
     * Reads user data directly from AccountManager for the fixed account name and the app's
     * account type. It returns null when the key is unset, which the PIN tests use to prove a key
     * was removed.
     */
    private static String userData(String key) {
        AccountManager accountManager = AccountManager.get(ApplicationProvider.getApplicationContext());
        return accountManager.getUserData(new Account("anna@mail.example", "de.elnonix.mail.account"), key);
    }

    private static PinLockManager pinLockManager() {
        return component().providesPinlockManager();
    }

    /** Ticks "PIN lock" and types the new PIN twice on the screen that opens. */
    private static void enablePin(SettingsActivity settings, String pin) {
        // Typing the same PIN twice must finish the lock screen at once; the assertion makes a
        // mismatch fail here rather than later in the calling test.
        tap(fragment(settings), "de.elnonix.pinlock.keys.ENABLE_PIN_LOCK");
        PinLockScreen activate = requestedPinLock(settings);
        activate.type(pin).type(pin);
        assertTrue(activate.get().isFinishing());
        // Delivers the lock screen's result to settings; the PIN test checks the ticked box and
        // the stored hash only after this step.
        activate.returnTo(settings);
    }

    /** Leaves the app for the given time and comes back to the settings. */
    private void leaveAndComeBack(Duration away) {
        // Pause then stop mirrors leaving the app. Advancing the main looper clock by away is what
        // the lock timeout is measured against, and restart then resume brings the screen back in
        // lifecycle order.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(away);
        controller.restart().resume();
        StandIns.waitFor(() -> true);
    }

    @Test
    public void ringtoneEntryOpensTheAppsNotificationSettings() {
        SettingsActivity settings = openSettings();

        // The ringtone entry opens no picker of its own; it opens the system's per-app
        // notification settings for this package.
        tap(fragment(settings), "notification_sound");

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
        assertEquals("de.elnonix.mail", next.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void pushSwitchUnregistersAndRegistersTheDevice() {
        StandIns.logIn("anna@mail.example", "anna-pass-1");
        // A new FCM token must arrive and the subscription must complete before the screen opens,
        // so the push checkbox starts ticked.
        deliverFromFcm(newTokenIntent("fcm-token-settings"));
        StandIns.waitFor(() -> component().getPushSettingsProvider().isSubscribedForPush());
        SettingsActivity settings = startSettings();
        // Do-not-disturb is switched on first so there is an alarm whose removal can be checked
        // when push is turned off.
        tap(fragment(settings), "dnd_push_active");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE));
        assertNotNull(alarms.peekNextScheduledAlarm());
        assertTrue(checkBox(settings, "subscribed_for_push").isChecked());

        tap(fragment(settings), "subscribed_for_push");
        assertFalse(checkBox(settings, "subscribed_for_push").isChecked());
        // Unsubscribing reaches the server asynchronously, so the test waits for the device's
        // subscription list to empty instead of asserting at once.
        StandIns.waitFor(() -> device("fcm-token-settings").subscriptions.isEmpty());
        // no do-not-disturb without pushes
        assertNull(alarms.peekNextScheduledAlarm());

        tap(fragment(settings), "subscribed_for_push");
        // Ticking again registers the same token once more, with exactly this one subscription.
        StandIns.waitFor(() -> List.of("de.elnonix.mail2.cid=4711").equals(device("fcm-token-settings").subscriptions));
    }

    private static PushService.Device device(String token) {
        return StandIns.server().push().devices().stream().filter(d -> token.equals(d.token)).findFirst().orElseThrow();
    }

    @Test
    public void enablingThePinLockAsksTwiceAndStoresTheHashedPin() {
        SettingsActivity settings = openSettings();

        tap(fragment(settings), "de.elnonix.pinlock.keys.ENABLE_PIN_LOCK");
        PinLockScreen activate = requestedPinLock(settings);
        // The lock screen learns its mode from the STATE extra: ACTIVATE here, DEACTIVATE when the
        // lock is turned off.
        assertEquals("ACTIVATE", activate.request.intent.getStringExtra("de.elnonix.intent.extra.STATE"));
        // a second entry that differs starts over
        activate.type("1234").type("9999");
        assertFalse(activate.get().isFinishing());
        // After the mismatch the screen stayed open and takes two fresh entries; only a matching
        // pair finishes it.
        activate.type("1234").type("1234");
        assertTrue(activate.get().isFinishing());
        activate.returnTo(settings);

        assertTrue(checkBox(settings, "de.elnonix.pinlock.keys.ENABLE_PIN_LOCK").isChecked());
        // The PIN is stored with a pbkdf2$ prefix and never as the plain digits; validatePinCode
        // accepts only the PIN that was entered.
        assertTrue(userData(PIN_CODE_KEY).startsWith("pbkdf2$"));
        assertFalse(userData(PIN_CODE_KEY).contains("1234"));
        assertTrue(pinLockManager().validatePinCode(settings, "1234"));
        assertFalse(pinLockManager().validatePinCode(settings, "9999"));
    }

    @Test
    public void comingBackAfterTheTimeoutAsksForThePin() {
        SettingsActivity settings = openSettings();
        enablePin(settings, "2580");

        // Two seconds away stays within the lock timeout and four seconds exceeds it, so the
        // timeout lies above 2 s and at most 4 s.
        leaveAndComeBack(Duration.ofSeconds(2));
        assertNull(shadowOf(settings).getNextStartedActivityForResult());

        leaveAndComeBack(Duration.ofSeconds(4));
        PinLockScreen unlock = requestedPinLock(settings);
        assertEquals(MailPinLockActivity.class.getName(), unlock.request.intent.getComponent().getClassName());
        // The unlock screen is started for result with this request code; the last assertion shows
        // nothing further is started once it returns.
        assertEquals(0xFF00, unlock.request.requestCode);
        unlock.type("2580");
        assertTrue(unlock.get().isFinishing());
        unlock.returnTo(settings);

        assertNull(shadowOf(settings).getNextStartedActivityForResult());
    }

    @Test
    public void wrongPinCountsTheAttemptsUntilTheLimitLogsOut() {
        SettingsActivity settings = openSettings();
        enablePin(settings, "2580");
        leaveAndComeBack(Duration.ofSeconds(4));
        PinLockScreen unlock = requestedPinLock(settings);

        unlock.type("1111");
        assertFalse(unlock.get().isFinishing());
        // Each wrong PIN raises the counter in user data by one; a correct PIN removes the key
        // entirely, hence null rather than "0".
        assertEquals("1", userData(PIN_ATTEMPTS_KEY));
        unlock.type("2580");
        assertTrue(unlock.get().isFinishing());
        assertNull(userData(PIN_ATTEMPTS_KEY));

        leaveAndComeBack(Duration.ofSeconds(4));
        unlock = requestedPinLock(settings);
        // Ten wrong entries reach a stored count of 10 with the account still present; the
        // eleventh wrong entry removes the account, which happens asynchronously.
        for (int attempt = 1; attempt <= 10; attempt++) {
            unlock.type("1111");
        }
        assertEquals("10", userData(PIN_ATTEMPTS_KEY));
        assertEquals(1, AccountManager.get(settings).getAccountsByType("de.elnonix.mail.account").length);
        unlock.type("1111");
        StandIns.waitFor(() -> AccountManager.get(settings).getAccountsByType("de.elnonix.mail.account").length == 0);
    }

    @Test
    public void changingAndDisablingThePinAskForTheOldOne() {
        SettingsActivity settings = openSettings();
        enablePin(settings, "2580");

        tap(fragment(settings), "de.elnonix.pinlock.keys.CHANGE_PIN_LOCK");
        PinLockScreen change = requestedPinLock(settings);
        // Changing asks first for the old PIN and then for the new one twice; afterwards only the
        // new PIN validates.
        change.type("2580").type("7531").type("7531");
        assertTrue(change.get().isFinishing());
        change.returnTo(settings);
        assertTrue(pinLockManager().validatePinCode(settings, "7531"));
        assertFalse(pinLockManager().validatePinCode(settings, "2580"));

        tap(fragment(settings), "de.elnonix.pinlock.keys.ENABLE_PIN_LOCK");
        PinLockScreen deactivate = requestedPinLock(settings);
        assertEquals("DEACTIVATE", deactivate.request.intent.getStringExtra("de.elnonix.intent.extra.STATE"));
        deactivate.type("7531");
        assertTrue(deactivate.get().isFinishing());
        deactivate.returnTo(settings);

        assertFalse(checkBox(settings, "de.elnonix.pinlock.keys.ENABLE_PIN_LOCK").isChecked());
        // Turning the lock off removes the hash from user data, not only the checkbox state.
        assertNull(userData(PIN_CODE_KEY));
        assertFalse(pinLockManager().isPinLockActive(settings));
    }

    @Test
    public void adConsentEntryOpensTheConsentLayer() {
        // Logs in with the second account, which has the consent entry; the next test shows that
        // the default account lacks it.
        SettingsActivity settings = openSettings("ben@mail.example", "ben-pass-2");

        tap(fragment(settings), "ad_consent");

        assertEquals(ConsentActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customerWithoutMailAdsHasNoAdConsentEntry() {
        SettingsActivity settings = openSettings();

        // The entry is absent from the fragment, so findPreference returns null, while other
        // entries such as legal remain.
        assertNull(fragment(settings).findPreference("ad_consent"));
        assertNotNull(fragment(settings).findPreference("legal"));
    }

    @Test
    public void doNotDisturbTimesScheduleTheAlarmThatShowsTheQuietPeriodsNotification() {
        SettingsActivity settings = openSettings();
        Context context = ApplicationProvider.getApplicationContext();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

        tap(fragment(settings), "dnd_push_active");
        assertTrue(checkBox(settings, "dnd_push_active").isChecked());
        assertNotNull(alarms.peekNextScheduledAlarm());

        // 21:30 to 06:45 spans midnight; the alarm is set for the end of the quiet period, the
        // next 06:45 that lies in the future.
        pickTime(settings, "dnd_push_from", 21, 30);
        pickTime(settings, "dnd_push_until", 6, 45);

        assertTrue(fragment(settings).findPreference("dnd_push_from").getSummary().toString().contains("21:30"));
        assertTrue(fragment(settings).findPreference("dnd_push_until").getSummary().toString().contains("06:45"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        Calendar until = Calendar.getInstance();
        until.setTimeInMillis(alarm.getTriggerAtMs());
        // The check uses local time through Calendar, matching the hour and minute entered in the
        // picker.
        assertEquals(6, until.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, until.get(Calendar.MINUTE));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());

        // the alarm goes off at the end of the quiet period
        alarms.fireAlarm(alarm);
        StandIns.waitFor(() -> true);

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Firing the alarm posts the quiet-period notification under id 1.
        Notification quiet = shadowOf(notifications).getNotification(1);
        assertNotNull(quiet);
        assertEquals(context.getString(R.string.dnd_push_title), quiet.extras.getString(Notification.EXTRA_TITLE));
        // After firing, the next alarm is about one day later; the one-hour delta lets it differ
        // from exactly 24 hours by up to an hour, so a 23- or 25-hour day still passes.
        assertEquals(alarm.getTriggerAtMs() + Duration.ofDays(1).toMillis(), alarms.peekNextScheduledAlarm().getTriggerAtMs(), Duration.ofHours(1).toMillis());
    }

    @Test
    public void doNotDisturbAlarmIsSetAgainAfterARestart() {
        SettingsActivity settings = openSettings();
        AlarmManager alarmManager = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
        tap(fragment(settings), "dnd_push_active");
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();

        // a restart drops the alarms
        alarmManager.cancel(alarm.operation);
        assertNull(shadowOf(alarmManager).peekNextScheduledAlarm());
        settings.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        StandIns.waitFor(() -> true);

        assertEquals(alarm.getTriggerAtMs(), shadowOf(alarmManager).peekNextScheduledAlarm().getTriggerAtMs());
    }

    /**
     * Taps the time preference, sets hour and minute on the TimePickerDialog it shows and confirms
     * with the positive button; queued work runs before the summary or alarm is read.
     */
    private static void pickTime(SettingsActivity settings, String key, int hour, int minute) {
        tap(fragment(settings), key);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.waitFor(() -> true);
    }
}
