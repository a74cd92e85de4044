/*
 * Creates the app's notification channel and keeps the stored push subscription flag matched to
 * whether the system allows notifications for the app. init creates the channel only when it does
 * not exist yet, and checkForChanges acts only once that channel exists, so init has to run first
 * for checks to do anything. When the system setting and the stored flag differ, the flag takes
 * the system value and a push registration task is started.
 */
package de.elnonix.mail.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.content.ContextCompat;

import de.elnonix.mail.R;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.push.CheckIfAndRegisterForPushesInPushalotTask;
import de.elnonix.mail.push.PushalotClient;

public class MailNotificationInitializer implements NotificationInitializer {

    private final Context context;
    private final PushalotClient pushalotClient;
    private final PushSettingsProvider pushSettingsProvider;

    public MailNotificationInitializer(final Context context, final PushalotClient pushalotClient,
                                       final PushSettingsProvider pushSettingsProvider) {
        this.context = context;
        this.pushalotClient = pushalotClient;
        this.pushSettingsProvider = pushSettingsProvider;
    }

    @Override
    public void init() {
        final NotificationManager notificationManager = (NotificationManager) NotificationManager.class.cast(context.getSystemService(Context.NOTIFICATION_SERVICE));
        // A null manager means the channel is not created, and no error is reported.
        if (notificationManager != null && notificationManager.getNotificationChannel("freenet_mail_notification_channel") == null) {
            // create the channel if it doesn't exist yet
            createNotificationChannel(notificationManager);
        }
    }

    private void createNotificationChannel(final NotificationManager notificationManager) {
        final String channelName = context.getString(R.string.notifications);
        // This channel id has to match the one looked up in init and checkForChanges. If the
        // strings differed, a second channel would be created and change checks would be skipped.
        final NotificationChannel channel = new NotificationChannel(
                "freenet_mail_notification_channel",
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
        );
        channel.enableLights(true);
        channel.setLightColor(ContextCompat.getColor(context, R.color.blue));
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    public void checkForChanges() {
        final NotificationManager notificationManager = (NotificationManager) NotificationManager.class.cast(context.getSystemService(Context.NOTIFICATION_SERVICE));
        if (notificationManager != null && notificationManager.getNotificationChannel("freenet_mail_notification_channel") != null) {
            checkForPushChangesAndSendRequest(notificationManager);
        }
    }

    private void checkForPushChangesAndSendRequest(NotificationManager notificationManager) {
        final boolean systemPushesEnabled = notificationManager.areNotificationsEnabled();

        // Example: notifications are turned off in the system settings while the stored flag is
        // true, so the flag becomes false and the task runs. When both values already agree,
        // nothing is sent.
        if (systemPushesEnabled != pushSettingsProvider.isSubscribedForPush()) {
            // systemPushesEnabled are changed, reflect in settings
            pushSettingsProvider.setSubscribedForPush(systemPushesEnabled);
            // fire and forget
            new CheckIfAndRegisterForPushesInPushalotTask(pushalotClient, pushSettingsProvider).execute();
        }
    }
}
