/*
 * Turns failed pending actions into user notifications through the notification helper. The
 * Context is held weakly and both methods do nothing once it has been collected. handle shows a
 * per-mail error, while handleMoveError posts one notification for a whole set of failed moves
 * with cancel and delete buttons.
 */
package de.elnonix.mail.sync.handlers;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import de.elnonix.mail.R;
import de.elnonix.mail.content.NotificationActionBroadcastReceiver;
import de.elnonix.mail.content.RingtoneProvider;
import de.elnonix.mail.content.entities.PendingMailAction;
import de.elnonix.mail.push.FirebaseNotificationHelper;
import de.elnonix.mail.ui.common.errors.MailError;

import java.lang.ref.WeakReference;
import java.util.Set;

public class MailNotificationHandler implements NotificationHandler {

    private final WeakReference<Context> contextWeakReference;
    private final RingtoneProvider ringtoneProvider;

    public MailNotificationHandler(Context context, RingtoneProvider ringtoneProvider) {
        contextWeakReference = new WeakReference<>(context);
        this.ringtoneProvider = ringtoneProvider;
    }

    @Override
    public void handle(PendingMailAction action, MailError mailError, String mailSubject) {
        Context context = contextWeakReference.get();
        if (context != null) {
            // Reads only the action's email and hashId; the subject is passed through as given.
            FirebaseNotificationHelper.showError(context, mailError, action.email, mailSubject, action.hashId,
                    ringtoneProvider);
        }
    }

    @Override
    public void handleMoveError(String email, Set<PendingMailAction> actionsToProcess) {
        Context context = contextWeakReference.get();
        if (context != null) {
            // The plural form follows the set size, e.g. three failed moves select the quantity
            // form for 3.
            String text = context.getResources().getQuantityString(R.plurals
                    .error_insufficient_storage_notif_text, actionsToProcess.size());
            // Cancel carries a rollback intent and delete a delete-instantly intent, both built
            // from the same action set. Building them cancels the ones of an earlier post, so two
            // handlers posting at once take turns: the notification left on screen keeps live ones.
            synchronized (MailNotificationHandler.class) {
                // Both intents are built and the notification posted while the lock is held.
                FirebaseNotificationHelper.showWithActions(context, 3, "", context.getString(R.string
                        .error_insufficient_storage), text, email, ringtoneProvider, new NotificationCompat.Action
                        .Builder(R.drawable.ic_action_bar_close, context.getString(R.string.cancel),
                        NotificationActionBroadcastReceiver.createRollbackPendingIntent(context, actionsToProcess))
                        .build(), new NotificationCompat.Action.Builder(R.drawable.ic_action_bar_delete, context.getString
                        (R.string.delete), NotificationActionBroadcastReceiver
                        .createDeleteInstantlyPendingIntent(context, actionsToProcess)).build());
            }
        }
    }
}
