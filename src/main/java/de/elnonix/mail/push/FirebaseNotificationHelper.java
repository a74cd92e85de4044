/*
 * Builds and posts Android notifications for new mail, errors, prompts with action buttons, and
 * do-not-disturb summaries. Each entry point builds a target intent, wraps it in a PendingIntent
 * through TaskStackBuilder, and chooses a style. All of them then call showNotification, which
 * sets the shared fields (channel, icons, ringtone, priority, timestamp) and posts under a numeric
 * id. Mail and do-not-disturb notifications use id 1, so each replaces the last. Errors use id 2.
 * showWithActions takes its id from the caller, and dismiss cancels by that same id.
 */
package de.elnonix.mail.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.common.base.Optional;

import de.elnonix.mail.MainActivity;
import de.elnonix.mail.R;
import de.elnonix.mail.ReadEmailsActivity;
import de.elnonix.mail.WriteEmailActivity;
import de.elnonix.mail.content.RingtoneProvider;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.ui.common.errors.MailError;
import de.elnonix.mail.utils.Arrays;
import de.elnonix.mail.utils.Utils;

import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class FirebaseNotificationHelper {

    /**
     * Does nothing for an empty list. Every mail must have at least one sender, because
     * from.get(0) is read for each line.
     */
    static void showMails(Context context, Folder folder, List<Mail> mails, RingtoneProvider ringtoneProvider) {
        if (!Arrays.isEmpty(mails)) {
            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            style.setSummaryText(mails.get(0).email);
            // The plural form and the formatted number both come from the list size. For example,
            // 3 mails pick the plural form for 3 and format it with 3.
            String longContentTitle = context.getResources().getQuantityString(R.plurals.nr_new_mails, mails.size(), mails
                    .size());
            style.setBigContentTitle(longContentTitle);
            String summarizedMails = "";
            for (Mail mail : mails) {
                // Only the first mail sets the collapsed text: concatenation always yields at
                // least " ", so the string is never empty after the first pass. With mails from
                // Anna "Hi" and Ben "Re", the collapsed text is "Anna Hi" while the expanded style
                // lists both lines.
                if (TextUtils.isEmpty(summarizedMails)) {
                    summarizedMails = mail.from.get(0).realname + " " + mail.subject;
                }
                style.addLine(mail.from.get(0).realname + " " + mail.subject);
            }
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("de.elnonix.mail.extras.EMAIL", folder.email);
            intent.putExtra("de.elnonix.mail.extras.FOLDER_ID", folder.folderId);

            // Only MainActivity is pushed, with no parent back stack, unlike showMail.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(intent);
            // FLAG_IMMUTABLE is added only from API 23 (M). FLAG_CANCEL_CURRENT drops any matching
            // earlier PendingIntent, so the new extras take effect.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, (Build.VERSION.SDK_INT >= Build
                    .VERSION_CODES.M) ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    : PendingIntent.FLAG_CANCEL_CURRENT);
            // The count title serves as both ticker and title. folder.unseen becomes the badge
            // number, and id 1 replaces any earlier mail notification.
            showNotification(context,
                    longContentTitle,
                    longContentTitle,
                    summarizedMails,
                    folder.unseen, mails.get(0).email,
                    style,
                    1,
                    ringtoneProvider,
                    pendingIntent);
        }
    }

    /**
     * Posts a single-mail notification whose expanded text is the subject, a newline, then the
     * plain body. Tapping it opens ReadEmailsActivity with the Folder passed as a parcel, under
     * the parent stack declared for that activity. The first sender must exist, because
     * from.get(0) is read.
     */
    static void showMail(Context context, Folder folder, MailBody mailBody, RingtoneProvider ringtoneProvider) {
        String realContent = mailBody.mail.subject + "\n" + mailBody.plain;
        String subject = mailBody.mail.subject;
        String realpartner = mailBody.mail.from.get(0).realname;

        Intent intent = new Intent(context, ReadEmailsActivity.class);
        intent.putExtra("de.elnonix.mail.extras.EMAIL", folder.email);
        intent.putExtra("de.elnonix.mail.extras.FOLDER_ID", folder.folderId);
        intent.putExtra("de.elnonix.mail.extras.PARCEL_FOLDER", folder);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(intent);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, (Build.VERSION.SDK_INT >= Build
                .VERSION_CODES.M) ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_CANCEL_CURRENT);
        showNotification(context,
                realpartner,
                realpartner,
                subject,
                folder.unseen,
                mailBody.mail.email,
                new NotificationCompat.BigTextStyle()
                        .bigText(realContent)
                        .setBigContentTitle(realpartner)
                        .setSummaryText(mailBody.mail.email),
                1,
                ringtoneProvider,
                pendingIntent);
    }

    /**
     * Builds a compose-reply intent only when the quota is not full. Otherwise the PendingIntent
     * stays null and tapping the notification opens nothing. FLAG_ONE_SHOT lets the PendingIntent
     * be sent only once.
     */
    public static void showError(final Context context,
                                 MailError error,
                                 String tag,
                                 String contentTitle,
                                 String replyEmail,
                                 RingtoneProvider ringtoneProvider) {
        PendingIntent pendingIntent = null;
        if (!error.isQuotaFull()) {
            Intent intent = WriteEmailActivity.getLaunchIntent(context, new Mail(replyEmail), true);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntentWithParentStack(intent);
            pendingIntent = stackBuilder.getPendingIntent(0, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ?
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);
        }

        NotificationCompat.BigTextStyle style = null;
        // Only these error codes get an expanded BigTextStyle. For any other code the style stays
        // null and only the collapsed message is shown.
        switch (error.code) {
            case 4002:
            case 4018:
            case 4025:
            case 4036:
            case 4037:
                style = new NotificationCompat.BigTextStyle()
                        .bigText(error.userFriendlyMessage)
                        .setBigContentTitle(contentTitle)
                        .setSummaryText(tag);
                break;
        }

        // The badge number is 0. Id 2 keeps errors apart from mail notifications while each new
        // error replaces the previous one.
        showNotification(context,
                tag,
                contentTitle,
                error.userFriendlyMessage,
                0,
                tag,
                style,
                2,
                ringtoneProvider, pendingIntent);
    }

    /**
     * Posts a notification with no tap intent, whose buttons are the given actions. The caller's
     * action value becomes the notification id, so dismiss with the same value removes it.
     */
    public static void showWithActions(Context context, int action, String tag, String contentTitle, String content,
                                       String email, RingtoneProvider ringtoneProvider, NotificationCompat
                                                   .Action... actions) {
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle()
                .bigText(content)
                .setBigContentTitle(contentTitle)
                .setSummaryText(email);

        showNotification(context, tag, contentTitle, content, 0, email, style, action, ringtoneProvider,
                null, actions);
    }

    /**
     * Cancels the notification posted under this id. If the system service is null, nothing
     * happens.
     */
    public static void dismiss(Context context, int actionId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(actionId);
        }
    }

    /**
     * Every entry point ends here. If the NotificationManager is null, nothing is posted.
     * Auto-cancel removes the notification when it is tapped.
     */
    public static void showNotification(final Context context,
                                        String tag,
                                        String contentTitle,
                                        String content,
                                        int number,
                                        String email,
                                        NotificationCompat.Style notificationStyle,
                                        int actionId,
                                        RingtoneProvider ringtoneProvider,
                                        final PendingIntent pendingIntent,
                                        NotificationCompat.Action... actions) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context
                .NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                    "freenet_mail_notification_channel")
                    .setTicker(Utils.nvl(tag, ""))
                    .setContentTitle(Utils.nvl(contentTitle, ""))
                    .setContentText(Utils.nvl(content, context.getString(R.string.no_preview_available)))
                    .setNumber(number)
                    .setSmallIcon(R.drawable.ic_notification_small_icon)
                    .setSubText(Utils.nvl(email, ""))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);

            // A sound is set only when the user chose a custom ringtone; otherwise this method
            // sets none.
            Optional<Uri> customRingtoneUri = ringtoneProvider.getSelectedRingtoneUri();
            if (customRingtoneUri.isPresent()) {
                builder.setSound(customRingtoneUri.get());
            }

            // The large icon is decoded anew on every call.
            appendLargeIcon(context, builder);


            // with actions the notification gets max priority and no timestamp, otherwise it is
            // posted with the current timestamp
            if (!ArrayUtils.isEmpty(actions)) {
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                builder.setWhen(0);
                for (NotificationCompat.Action action : actions) {
                    builder.addAction(action);
                }
            } else {
                builder.setWhen(System.currentTimeMillis());
            }

            // The style is optional. showError passes null for codes outside its list.
            if (notificationStyle != null) {
                builder.setStyle(notificationStyle);
            }

            // Posting with an id already in use replaces that notification instead of adding a
            // second one.
            notificationManager.notify(actionId, builder.build());
        }
    }

    /**
     * Any decode failure or null bitmap is swallowed, so the notification is still posted without
     * a large icon.
     */
    private static void appendLargeIcon(Context context, NotificationCompat.Builder builder) {
        try {
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_receive);
            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Summarises mail held back during do-not-disturb and opens MainActivity on the given folder.
     * It shares id 1 with mail notifications, so it replaces them.
     */
    public static void showDndNotification(final Context context,
                                           RingtoneProvider ringtoneProvider,
                                           Folder folder,
                                           int dndMessagesCount) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("de.elnonix.mail.extras.EMAIL", folder.email);
        intent.putExtra("de.elnonix.mail.extras.FOLDER_ID", folder.folderId);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, (Build.VERSION.SDK_INT >= Build
                .VERSION_CODES.M) ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_CANCEL_CURRENT);
        // A count of 0 uses the fixed no-messages strings. Otherwise the plural resources are
        // formatted with the count; for example, 4 picks the form for 4 and inserts 4.
        final String dndPushText = dndMessagesCount == 0
                ? context.getString(R.string.dnd_push_no_messages_text)
                : context.getResources().getQuantityString(R.plurals.dnd_push_text, dndMessagesCount, dndMessagesCount);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle().bigText(dndPushText)
                .setSummaryText(folder.email);
        final String dndPushTitle = context.getString(R.string.dnd_push_title);
        final String dndPushTextShort = dndMessagesCount == 0
                ? context.getString(R.string.dnd_push_no_messages_text_short)
                : context.getResources().getQuantityString(R.plurals.dnd_push_text_short, dndMessagesCount, dndMessagesCount);
        showNotification(context,
                dndPushTextShort,
                dndPushTitle,
                dndPushTextShort,
                dndMessagesCount,
                folder.email,
                style,
                1,
                ringtoneProvider,
                pendingIntent);
    }
}
