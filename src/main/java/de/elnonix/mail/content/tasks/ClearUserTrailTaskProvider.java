/*
 * Builds a ClearUserTrailTask whose completion step notifies the user when the logout failed and
 * then restarts the app. The provider keeps only a weak reference to the context. If the context
 * is already gone when a task is created, that task gets null, clears data and reports false, and
 * its completion step returns early without a notification or restart.
 */
package de.elnonix.mail.content.tasks;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import de.elnonix.mail.R;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.push.PushalotClient;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.RestartPhoenix;
import de.elnonix.twig.Twig;

import java.lang.ref.WeakReference;

/**
 * Provides a {@link ClearUserTrailTask} that restarts the app once it is done.
 */
public class ClearUserTrailTaskProvider {

    /**
     * Resolved when each task is created, so every task gets the context as it stands at that
     * moment.
     */
    private final WeakReference<Context> contextWeakReference;
    private final AccountHelper accountHelper;
    private final PushalotClient pushalotClient;
    private final PushSettingsProvider pushSettingsProvider;
    private final RestartPhoenix restartPhoenix;

    public ClearUserTrailTaskProvider(Context context, AccountHelper accountHelper,
                                      PushSettingsProvider pushSettingsProvider, PushalotClient pushalotClient,
                                      RestartPhoenix restartPhoenix) {
        this.contextWeakReference = new WeakReference<>(context);
        this.accountHelper = accountHelper;
        this.pushalotClient = pushalotClient;
        this.pushSettingsProvider = pushSettingsProvider;
        this.restartPhoenix = restartPhoenix;
    }

    /**
     * alsoDropDatabase goes unchanged to the task's clearAccountData calls.
     */
    public ClearUserTrailTask provideClearUserTrailTask(boolean alsoDropDatabase) {
        return new LogOutTask(
                contextWeakReference.get(),
                restartPhoenix,
                accountHelper,
                pushSettingsProvider,
                pushalotClient,
                alsoDropDatabase
        );
    }

    /**
     * Keeps its own weak reference because the parent's reference is private; onPostExecute needs
     * the context on the main thread.
     */
    private static class LogOutTask extends ClearUserTrailTask {

        private final WeakReference<Context> contextWeakReference;
        private final RestartPhoenix restartPhoenix;

        public LogOutTask(Context context, RestartPhoenix restartPhoenix, AccountHelper accountHelper,
                          PushSettingsProvider pushSettingsProvider, PushalotClient pushalotClient,
                          boolean alsoDropDatabase) {
            super(context, accountHelper, pushSettingsProvider, pushalotClient, alsoDropDatabase);
            this.contextWeakReference = new WeakReference<>(context);
            this.restartPhoenix = restartPhoenix;
        }

        @Override
        protected void onPostExecute(Boolean resultOfTask) {
            Context context = contextWeakReference.get();
            // Without a context, nothing is shown and the app is not restarted.
            if (context == null) {
                return;
            }

            Twig.info("Clear User Trail completed successfully %b", resultOfTask);

            // A false result covers every logout that ended through the pass limit or a lost
            // context, as well as a failed clearAccountData.
            if (!resultOfTask) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "freenet_mail_notification_channel")
                        .setSmallIcon(android.R.drawable.ic_dialog_alert)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(context.getString(R.string.err_account_delete_desc));

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    // A fixed id, so a repeated failure replaces the earlier notification instead
                    // of adding another one.
                    notificationManager.notify(2, builder.build());
                }
            }

            // Runs after both successful and failed logouts.
            restartPhoenix.restartAppGracefully();
        }
    }
}
