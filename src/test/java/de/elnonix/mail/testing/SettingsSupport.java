/*
 * Helpers for settings, PIN lock and push tests that reach the program through its views and its
 * messaging service. tap and typePin find the view a user would touch, click it, then idle the
 * main looper. PinLockScreen pairs the intent an activity started for a result with a lock screen
 * built from that intent, so digits typed there can be handed back to the starter through
 * returnTo. deliverFromFcm runs the service's handleIntent off the main thread while the main
 * looper keeps running, and the intent builders lay out token and data messages.
 */
package de.elnonix.mail.testing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import de.elnonix.mail.R;
import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.pinlock.ui.MailPinLockActivity;

import de.elnonix.mail.push.MailFirebaseMessagingService;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Settings, PIN lock and push tests: taps on the settings list and the PIN pad, as a user does.
 */
public final class SettingsSupport {

    private SettingsSupport() {
    }

    /**
     * Casts the test's Application; a ClassCastException follows when it is not a MailApplication.
     */
    public static ApplicationComponent component() {
        return ((MailApplication) ApplicationProvider.getApplicationContext()).getComponent();
    }

    /**
     * The program keeps the account and its user data (PIN code, attempts) in static caches that
     * outlive one test's Application; the program's own reset clears them, as a logout does.
     */
    public static void forgetCachedAccount() {
        component().providesAccountHelper().clearAccountData(false);
    }

    /** Scrolls the settings list to the preference and taps its row. */
    public static void tap(PreferenceFragmentCompat fragment, String key) {
        RecyclerView list = fragment.getListView();
        // The preference adapter implements PreferencePositionCallback, which gives the adapter
        // position of the key's row.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        list.scrollToPosition(position);
        // A row off screen has no view holder until the scroll is laid out, which happens while
        // waitFor idles the main looper.
        StandIns.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idles once more so the tap's listeners and any screen they start run before returning.
        StandIns.waitFor(() -> true);
    }

    /** Types the digits on the PIN pad of the lock screen. */
    public static void typePin(Activity pinLock, String digits) {
        // Keys are searched only inside the pad's table layout.
        ViewGroup pad = pinLock.findViewById(R.id.pinlock_tablelayout);
        for (char digit : digits.toCharArray()) {
            // Each digit is matched as a one-character label.
            Button key = findKey(pad, String.valueOf(digit));
            // A missing key fails with its digit named, instead of a NullPointerException on the
            // click.
            assertNotNull("key " + digit, key);
            key.performClick();
        }
        // Idles after the last digit so the pad's handling of the whole PIN runs.
        StandIns.waitFor(() -> true);
    }

    /**
     * Depth-first search for a Button whose label equals the text; the first in child order wins,
     * null when none.
     */
    private static Button findKey(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
                return (Button) child;
            }
            if (child instanceof ViewGroup) {
                Button found = findKey((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The PIN lock screen that an activity asked for, opened with the request's intent. */
    public static final class PinLockScreen {
        /**
         * The recorded start-for-result; its intent both builds the screen and is matched when the
         * result goes back.
         */
        public final ShadowActivity.IntentForResult request;
        public final ActivityController<MailPinLockActivity> controller;

        private PinLockScreen(ShadowActivity.IntentForResult request) {
            this.request = request;
            // Built from the very intent the host sent and set up at once.
            this.controller = Robolectric.buildActivity(MailPinLockActivity.class, request.intent).setup();
        }

        public MailPinLockActivity get() {
            return controller.get();
        }

        public PinLockScreen type(String digits) {
            typePin(get(), digits);
            return this;
        }

        /** Hands the screen's result back to the activity that started it. */
        public void returnTo(Activity host) {
            Intent data = shadowOf(get()).getResultIntent();
            // receiveResult finds the host's pending request by this same intent, so the host's
            // onActivityResult gets the lock screen's result code and data.
            shadowOf(host).receiveResult(request.intent, shadowOf(get()).getResultCode(), data);
            StandIns.waitFor(() -> true);
        }
    }

    /** Opens the PIN lock screen that the activity started last; fails when it started none. */
    public static PinLockScreen requestedPinLock(Activity host) {
        // Consumes the next recorded start-for-result, so a second call sees the one after it.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no PIN lock screen was started", request);
        return new PinLockScreen(request);
    }

    /**
     * Hands an intent to the program's messaging service as FCM does: the service is created and
     * handleIntent runs on a worker thread (FCM's own executor), while the main looper runs.
     */
    public static void deliverFromFcm(Intent intent) {
        // create() runs the service's onCreate before any intent is handled.
        MailFirebaseMessagingService service = Robolectric.buildService(MailFirebaseMessagingService.class).create().get();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // An exception on the worker would end with the thread, so it is kept and rethrown on the
        // test thread.
        Thread worker = new Thread(() -> {
            try {
                service.handleIntent(intent);
            } catch (Throwable t) {
                failure.set(t);
            }
        }, "fcm-intent-handler");
        worker.start();
        // The main looper idles while the worker runs, so main-thread work the handler waits on
        // can complete.
        StandIns.waitFor(() -> !worker.isAlive());
        if (failure.get() != null) {
            // Wrapped so the worker's failure fails the test with its cause.
            throw new AssertionError(failure.get());
        }
    }

    /** FCM's intent for a new registration token. */
    public static Intent newTokenIntent(String token) {
        return new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token);
    }

    /** FCM's intent for a data message: the data as string extras, with a message id. */
    public static Intent dataMessageIntent(String messageId, Map<String, String> data) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", messageId)
                .putExtra("from", "1234567890");
        // Each data entry becomes a string extra beside the message id and sender.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        return intent;
    }
}
