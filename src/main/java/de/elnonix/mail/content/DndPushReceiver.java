/*
 * Broadcast receiver for the do-not-disturb push schedule. After boot it only schedules the DND
 * handler. Any other broadcast shows one DND notification for the selected address's inbox,
 * counting all stored UnseenPushMail rows, and then reschedules for the next day. Its fields come
 * from a BroadcastComponent built on the ApplicationComponent and injected in onInject.
 */
package de.elnonix.mail.content;

import android.content.Context;
import android.content.Intent;

import com.google.common.base.Optional;

import de.elnonix.dagger2.app.DaggerBroadcastReceiver;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.UnseenPushMail;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.BroadcastComponent;
import de.elnonix.mail.dagger.component.DaggerBroadcastComponent;
import de.elnonix.mail.push.FirebaseNotificationHelper;
import de.elnonix.twig.Twig;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

public class DndPushReceiver extends DaggerBroadcastReceiver<BroadcastComponent, ApplicationComponent> {

    @Inject
    MailDatabase db;
    @Inject
    RingtoneProvider ringtoneProvider;
    @Inject
    DndPushHandler dndPushHandler;
    @Inject
    Provider<SelectedEmailAddress> emailAddressProvider;

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        // Guards against a null context or intent before either is dereferenced.
        if (context == null || intent == null) {
            return;
        }

        // On boot only the schedule is restored; no notification is shown and nothing is
        // rescheduled.
        if (Intent.ACTION_BOOT_COMPLETED.equalsIgnoreCase(intent.getAction())) {
            dndPushHandler.schedule();
            return;
        }

        handleReceiveCallback(context);
        // Runs even if the notification failed, because handleReceiveCallback catches its
        // SQLException.
        dndPushHandler.rescheduleTomorrow();
    }

    private void handleReceiveCallback(Context context) {
        try {
            // Counts every row of the table, with no filter by account; with 3 stored rows the
            // notification reports 3.
            List<UnseenPushMail> unseenPushMails = db.aquireDao(UnseenPushMail.class).queryForAll();

            // Show the DND notification with the number of unseen pushed mails for the inbox
            Optional<Folder> optInbox = Folder.findInboxFolderByEmail(emailAddressProvider.getOrDefault().value, db);
            // Without an inbox folder for the selected address no notification is shown.
            if (optInbox.isPresent()) {
                FirebaseNotificationHelper.showDndNotification(context, ringtoneProvider, optInbox.get(), unseenPushMails.size());
            }
        } catch (SQLException se) {
            // Database errors are logged and swallowed so the caller still reschedules.
            Twig.error(se, "Error trying to show DND pushes.");
        }
    }

    @Override
    protected void onInject(BroadcastComponent component) {
        component.inject(this);
    }

    @Override
    protected BroadcastComponent setupComponent(ApplicationComponent component) {
        return DaggerBroadcastComponent.builder()
                .applicationComponent(component)
                .build();

    }
}
