/*
 * Handles Firebase Cloud Messaging pushes and token refreshes. A message is acted on only if it
 * carries all four keys, resolves to a local folder, has a positive mail id and matches the
 * current account's cid. In that case the folder's mail list and unseen count are first refreshed
 * through blocking ApiClient futures. Then silent mode saves the mail as an unseen push mail.
 * Otherwise, if the user is subscribed, the body is fetched, recorded and shown as a single or
 * grouped notification through FirebaseNotificationHelper. A new token is saved in
 * PushSettingsProvider before the registration task is started.
 */
package de.elnonix.mail.push;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.toolbox.RequestFuture;
import com.google.common.base.Optional;
import com.google.firebase.messaging.RemoteMessage;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.content.RingtoneProvider;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.content.entities.UnseenPushMail;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DaggerServiceComponent;
import de.elnonix.mail.dagger.component.ServiceComponent;
import de.elnonix.mail.services.DaggerFCMListenerService;
import de.elnonix.twig.Twig;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailFirebaseMessagingService extends DaggerFCMListenerService<ServiceComponent, ApplicationComponent> {

    private static final Logger LOG = LoggerFactory.getLogger(MailFirebaseMessagingService.class.getSimpleName());
    @Inject
    PushSettingsProvider pushSettingsProvider;

    @Inject
    MailDatabase mailDatabase;

    @Inject
    ApiClient apiClient;

    @Inject
    Provider<Cid> cidProvider;

    @Inject
    RingtoneProvider ringtoneProvider;

    @Inject
    CheckIfAndRegisterForPushesInPushalotTask checkIfAndRegisterForPushesInPushalotTask;

    @Override
    protected void onInject(ServiceComponent component) {
        component.inject(MailFirebaseMessagingService.this);
    }

    @Override
    protected ServiceComponent setupComponent(ApplicationComponent applicationComponent) {
        return DaggerServiceComponent.builder()
                .applicationComponent(applicationComponent)
                .build();
    }

    /**
     * Validation and the local refresh run first. Silent mode is checked before subscription, so
     * it wins when both are set. If neither is set, the data is still refreshed but nothing is
     * shown or stored.
     */
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("FirebaseMessage", "Received remote message: " + remoteMessage.toString());

        if (parsePushAndUpdateLocalData(remoteMessage.getData())) {
            if (pushSettingsProvider.isSilentMode()) {
                storeMessageForLater(remoteMessage.getData());
            } else if (pushSettingsProvider.isSubscribedForPush()) {
                sendNotification(getFolder(remoteMessage.getData().get("mailbox"), remoteMessage.getData().get
                        ("folder")), getMailIdFromBundle(remoteMessage.getData().get("messageid")));
            }
        }
    }

    /**
     * The token is saved before the task starts because the task reads it back through
     * getFCMToken.
     */
    @Override
    public void onNewToken(String fcmToken) {
        super.onNewToken(fcmToken);
        Log.d("FirebaseToken", "A new firebase Token was given: " + fcmToken);
        pushSettingsProvider.setFCMToken(fcmToken);
        registerForPushNotifications();
    }

    /**
     * The callable runs on the io scheduler and only queues the AsyncTask, whose doInBackground
     * then runs on the AsyncTask executor. Completion is logged on the main thread, and errors go
     * to LOG.
     */
    private void registerForPushNotifications() {
        Completable.fromCallable(() -> {
            checkIfAndRegisterForPushesInPushalotTask.execute();
            return Completable.complete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                            Log.d("Push","Completable subscribed");
                        }, throwable -> LOG.error(throwable.getClass().getSimpleName(), throwable)
                );
    }

    private void sendNotification(Folder folder, long mailId) {
        fetchMailBodyForMailAndShowNotification(folder, mailId);
    }

    /**
     * In case we are running in non silent operation, we will have some code to execute in order to
     * retrieve the mails to update the notifications from the api through our existing code base.
     *
     * @param folder The folder the receive mail event occurred
     * @param mailId The id of the received mail
     */
    private void fetchMailBodyForMailAndShowNotification(Folder folder, long mailId) {
        // The same RequestFuture serves as both success and error listener. get() blocks until one
        // of them fires, and a request error surfaces as an exception caught below.
        RequestFuture<MailBody> mailBodyRequestFuture = RequestFuture.newFuture();
        apiClient.fetchMessageBody(folder.email,
                folder.folderId,
                mailId,
                mailBodyRequestFuture,
                mailBodyRequestFuture);
        try {
            MailBody mailBody = mailBodyRequestFuture.get();
            if (mailBody != null && mailBody.mail != null) {
                // Earlier unseen mails are read before the current one is inserted, so the list
                // holds only previous pushes. If any exist, the grouped notification lists the
                // current mail first and then the stored ones newest first. Example: two stored
                // mails give a list of 3.
                final List<UnseenPushMail> unseenPushMails = getUnseenPushMails(mailBody.mail);
                insertUnseenPushMail(mailBody.mail);
                if (unseenPushMails.size() > 0) {
                    final List<Mail> mails = new ArrayList<>(unseenPushMails.size() + 1);
                    mails.add(mailBody.mail);
                    for (UnseenPushMail p : unseenPushMails) {
                        mails.add(p.mail);
                    }


                    FirebaseNotificationHelper.showMails(MailFirebaseMessagingService.this,
                            folder,
                            mails,
                            ringtoneProvider);
                } else {
                    FirebaseNotificationHelper.showMail(MailFirebaseMessagingService.this,
                            folder,
                            mailBody,
                            ringtoneProvider);
                }
            }
        } catch (Exception e) {
            LOG.error(e.getClass().getSimpleName(), e);
        }
    }

    /**
     * Returns every stored unseen push mail except those with this mail's hash, ordered by _id
     * descending. On SQL failure it returns an empty list, so the caller falls back to a
     * single-mail notification.
     */
    private List<UnseenPushMail> getUnseenPushMails(Mail mail) {
        try {
            Dao<UnseenPushMail, Long> dao = mailDatabase.aquireDao(UnseenPushMail.class);
            QueryBuilder<UnseenPushMail, Long> queryBuilder = dao.queryBuilder();
            queryBuilder.orderBy("_id", false);
            queryBuilder.where().ne("mail_hash_id", mail.hashId);
            return dao.query(queryBuilder.prepare());
        } catch (SQLException e) {
            LOG.error(e.getClass().getSimpleName(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Each call inserts a new row with no duplicate check. Failures are only logged.
     */
    private void insertUnseenPushMail(Mail mail) {
        try {
            Dao<UnseenPushMail, Long> dao = mailDatabase.aquireDao(UnseenPushMail.class);
            dao.create(new UnseenPushMail(mail));
        } catch (SQLException e) {
            LOG.error(e.getClass().getSimpleName(), e);
        }
    }

    /**
     * Looks up the local Mail whose id column equals the push's messageid and stores it as unseen,
     * inside one database transaction. SQL errors are logged and not rethrown.
     */
    private void storeMessageForLater(final Map<String, String> data) {
        try {
            TransactionManager.callInTransaction(mailDatabase.getConnectionSource(), () -> {
                final long mailId = getMailIdFromBundle(data.get("messageid"));
                Dao<Mail, Long> dao = mailDatabase.aquireDao(Mail.class);
                Mail mail = dao.queryForFirst(dao.queryBuilder().where().eq("id", mailId).prepare());
                insertUnseenPushMail(mail);
                return mailId;
            });
        } catch (SQLException e) {
            Twig.error(e, "Exception storing silent push.");
        }
    }

    /**
     * Returns true and refreshes local data only when all checks pass. Example: a valid payload
     * whose cid differs from the stored Cid returns false, and no network call is made.
     */
    private boolean parsePushAndUpdateLocalData(Map<String, String> remoteMessage) {
        if (isPushPayloadValid(remoteMessage)) {
            Folder folder = getFolder(remoteMessage.get("mailbox"), remoteMessage.get("folder"));
            long mailId = getMailIdFromBundle(remoteMessage.get("messageid"));
            Optional<Cid> cidOptional = cidProvider.get();
            if (cidOptional.isPresent() && folder != null && mailId > 0 && TextUtils.equals(cidOptional.get().value,
                    remoteMessage.get("cid"))) {
                updateDeviceData(folder);
                return true;
            }
        }
        return false;
    }

    /**
     * A null or non-numeric id is logged and becomes 0, which parsePushAndUpdateLocalData then
     * rejects through its mailId > 0 check.
     */
    private long getMailIdFromBundle(String messageId) {
        long mailId = 0;
        try {
            mailId = Long.parseLong(messageId);
        } catch (NumberFormatException e) {
            Twig.error(e, "Invalid mail id received in push bundle.");
        }
        return mailId;
    }

    /**
     * Matches both the folder id and the mailbox email. Returns null when no row matches or the
     * query fails.
     */
    private Folder getFolder(String mailbox, String folderId) {
        Folder folder = null;
        try {
            final Dao<Folder, Long> folderDao = mailDatabase.aquireDao(Folder.class);
            folder = folderDao.queryForFirst(folderDao.queryBuilder()
                    .where().eq("folder_id", folderId).and().eq("email", mailbox)
                    .prepare());
        } catch (SQLException e) {
            LOG.error(e.getClass().getSimpleName(), e);
        }
        return folder;
    }

    /**
     * Refreshes the mail list first, then the unseen count.
     */
    private void updateDeviceData(final Folder folder) {
        updateMailsForFolder(folder);
        updateUnseenMailsForFolder(folder);
    }

    /**
     * Deletes orphaned mails of the given {@link Folder} and fetches its first page of mails.
     *
     * @param folder the folder to update
     */
    private void updateMailsForFolder(Folder folder) {
        // Each future is awaited before the next request is sent, so the steps run one after
        // another. A failed step is logged and the next one still runs.
        RequestFuture<List<Integer>> deleteOrphanMailsFuture = RequestFuture.newFuture();
        apiClient.deleteOrphanMails(folder.email, folder.folderId, deleteOrphanMailsFuture, deleteOrphanMailsFuture,
                true);
        try {
            deleteOrphanMailsFuture.get();
        } catch (Exception e) {
            LOG.error(e.getClass().getSimpleName(), e);
        }

        RequestFuture<List<Mail>> future = RequestFuture.newFuture();
        // Page 0 requests the first page of messages.
        apiClient.fetchMessages(folder.email, folder.folderId, 0, future, future);
        try {
            future.get();
        } catch (Exception e) {
            LOG.error(e.getClass().getSimpleName(), e);
        }
    }

    private void updateUnseenMailsForFolder(final Folder folder) {
        RequestFuture<Integer> future = RequestFuture.newFuture();
        apiClient.getUnseen(folder.email, folder.folderId, future, future);
        try {
            // Only a non-null count overwrites unseen, and the value is set on this in-memory
            // Folder instance.
            Integer unseenCount = future.get();
            if (unseenCount != null) {
                folder.unseen = unseenCount;
            }
        } catch (Exception e) {
            LOG.error(e.getClass().getSimpleName(), e);
        }
    }

    /**
     * True only when all four keys are present. Any missing key makes the inner OR true, and
     * comparing it with false yields false. A present key may still map to a null value.
     */
    private boolean isPushPayloadValid(Map<String, String> message) {
        return (!message.containsKey("folder") ||
                !message.containsKey("messageid") ||
                !message.containsKey("cid") ||
                !message.containsKey("mailbox")) == false;
    }
}
