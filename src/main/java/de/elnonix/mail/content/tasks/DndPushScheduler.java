/*
 * Schedules and cancels a single wall-clock alarm that broadcasts to DndPushReceiver. The receiver
 * component is enabled when an alarm is set and disabled when one is cancelled. Each reschedule
 * first cancels the previous alarm and then sets a new one, so at most one alarm is pending. Every
 * PendingIntent uses the same request code and intent, which lets a cancel match the alarm set
 * earlier. If the context has been collected, every call does nothing.
 */
package de.elnonix.mail.content.tasks;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import de.elnonix.mail.content.DndPushReceiver;

import java.lang.ref.WeakReference;

public class DndPushScheduler {
    private final WeakReference<Context> contextWeakReference;
    private final PackageManager packageManager;
    /**
     * Fixed so the cancel and schedule paths build matching PendingIntents.
     */
    private static final int DND_PUSH_PENDING_INTENT_REQUEST_CODE = 12;

    public DndPushScheduler(final @NonNull Context context) {
        this.contextWeakReference = new WeakReference<>(context);
        this.packageManager = context.getPackageManager();
    }

    /**
     * Enables AlarmManger to fire off an update on a certain time.
     *
     * @param time given as Milliseconds
     */
    private void scheduleTaskFor(final long time) {
        final Context context = contextWeakReference.get();
        if (context == null) {
            return;
        }

        // Clearing first means a new time replaces the old alarm instead of adding a second one.
        // It also disables the receiver, which the next call enables again.
        cancelReminder(context);

        PendingIntent pendingIntent = preparePackageManagerAndPreparePendingIntent(context, false);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // RTC_WAKEUP reads time as wall-clock milliseconds since the epoch and wakes the
            // device when it fires.
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        }
    }

    /**
     * Cancel a previously scheduled alarm
     *
     * @param context context
     */
    private void cancelReminder(@NonNull Context context) {
        PendingIntent pendingIntent = preparePackageManagerAndPreparePendingIntent(context, true);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        // Also cancels the PendingIntent itself, so the next lookup creates a fresh one.
        pendingIntent.cancel();
    }

    /**
     * Re-schedules the alarm with a new time.
     *
     * @param time time given as milliseconds
     */
    public void reschedule(final long time) {
        scheduleTaskFor(time);
    }

    public void cancel() {
        Context context = contextWeakReference.get();
        if (context != null) {
            cancelReminder(context);
        }
    }

    private PendingIntent preparePackageManagerAndPreparePendingIntent(@NonNull Context context, boolean cancel) {
        ComponentName receiver = new ComponentName(context, DndPushReceiver.class);

        // Toggles the receiver without killing the app: disabled on cancel and enabled on
        // schedule, so broadcasts reach it only while an alarm is planned.
        packageManager.setComponentEnabledSetting(
                receiver,
                cancel ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED : PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent = new Intent(context, DndPushReceiver.class);

        // Android 12 and later require an explicit mutability flag, so FLAG_IMMUTABLE is added
        // there; FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras.
        return PendingIntent.getBroadcast(context, DND_PUSH_PENDING_INTENT_REQUEST_CODE, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
