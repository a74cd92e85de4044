/*
 * Dagger module supplying notification setup, push registration and notification handling objects.
 * The initializer binding picks its implementation from the device's SDK level. PushalotClient and
 * PushSettingsProvider feed both the initializer and the registration task, while the handler
 * takes a Context and RingtoneProvider. None of the three bindings is scoped, so each injection
 * builds a new object.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;
import android.os.Build;

import dagger.Module;
import dagger.Provides;

import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.content.RingtoneProvider;
import de.elnonix.mail.push.CheckIfAndRegisterForPushesInPushalotTask;
import de.elnonix.mail.push.PushalotClient;
import de.elnonix.mail.sync.handlers.MailNotificationHandler;
import de.elnonix.mail.sync.handlers.NotificationHandler;
import de.elnonix.mail.utils.BelowAndroidONotificationInitializer;
import de.elnonix.mail.utils.MailNotificationInitializer;
import de.elnonix.mail.utils.NotificationInitializer;

@Module
public class NotificationModule {

    @Provides
    NotificationInitializer providesNotificationInitializer(final Context context,
                                                            final PushalotClient pushalotClient,
                                                            final PushSettingsProvider pushSettingsProvider) {
        // Example: on API 26 (Build.VERSION_CODES.O) or higher the MailNotificationInitializer
        // gets all three dependencies; on API 25 a BelowAndroidONotificationInitializer is built
        // with none, though Dagger still supplies the parameters.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new MailNotificationInitializer(context, pushalotClient, pushSettingsProvider)
                : new BelowAndroidONotificationInitializer();
    }

    @Provides
    CheckIfAndRegisterForPushesInPushalotTask providesCheckIfAndRegisterForPushesInPushalotTask(final PushalotClient pushalotClient,
                                                                                                final PushSettingsProvider pushSettingsProvider) {
        // Combines the push client with the push settings so the task has both.
        return new CheckIfAndRegisterForPushesInPushalotTask(pushalotClient, pushSettingsProvider);
    }

    @Provides
    NotificationHandler providesNotificationHandler(final Context context,
                                                    final RingtoneProvider ringtoneProvider) {
        // Returns the handler behind its NotificationHandler interface, so injection sites depend
        // only on the interface.
        return new MailNotificationHandler(context, ringtoneProvider);
    }
}
