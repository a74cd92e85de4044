package de.elnonix.mail.commands;

import android.net.Uri;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;

import de.elnonix.mail.R;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.provider.ContentUriProvider;
import de.elnonix.mail.repository.PendingMailActionRepository;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections4.IterableUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sets the read state of mails in the local database and queues one pending STATUS action per
 * changed mail. Like the move and block observables, results go out through one shared subject,
 * so a subscriber only sees the results of invoke calls that finish after it subscribed.
 */
public class FlagMailObservable extends Observable<MailActionResult> {

    private static final Logger LOG = LoggerFactory.getLogger(FlagMailObservable.class.getSimpleName());

    private final MailDatabase mailDatabase;
    private final ContentUriProvider contentUriProvider;
    private final PendingMailActionRepository pendingMailActionRepository;
    private final PublishSubject<MailActionResult> subject;

    public FlagMailObservable(MailDatabase mailDatabase,
                              ContentUriProvider contentUriProvider,
                              PendingMailActionRepository pendingMailActionRepository) {
        this.mailDatabase = mailDatabase;
        this.contentUriProvider = contentUriProvider;
        this.pendingMailActionRepository = pendingMailActionRepository;

        subject = PublishSubject.create();
    }

    @Override
    protected void subscribeActual(Observer<? super MailActionResult> observer) {
        subject.subscribe(observer);
    }

    /**
     * Only SEEN and UNSEEN change the read state; any other flag leaves the mails as they are and
     * still reports the unread text.
     */
    public void invoke(Iterable<String> mailHashIds, MailEndpoints.MessageFlag flag) {
        // The text follows the number of requested ids, like the move observable.
        boolean multipleMailsTouched = IterableUtils.size(mailHashIds) > 1;
        Observable.fromCallable(() -> changeReadState(mailHashIds, flag))
                .map(changedMails -> {
                    // Every changed mail gets its pending action, so the next sync sends the flag.
                    for (Mail mail : changedMails) {
                        pendingMailActionRepository.toggleSeenState(mail);
                    }
                    return createMailActionResult(flag, multipleMailsTouched);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject::onNext, subject::onError);
    }

    /**
     * Mails already in the requested state are neither written nor returned. The folder's unseen
     * counter moves by the number of changed mails and never drops below zero.
     */
    private List<Mail> changeReadState(Iterable<String> mailHashIds, MailEndpoints.MessageFlag flag) throws Exception {
        return TransactionManager.callInTransaction(mailDatabase.getConnectionSource(), () -> {
            Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);
            Dao<Folder, String> folderDao = mailDatabase.aquireDao(Folder.class);

            QueryBuilder<Mail, String> queryBuilder = mailDao.queryBuilder();
            queryBuilder.where().in("_id", mailHashIds);
            List<Mail> mails = mailDao.query(queryBuilder.prepare());

            List<Mail> changedMails = new ArrayList<>(mails.size());
            for (Mail mail : mails) {
                if (flag == MailEndpoints.MessageFlag.SEEN && mail.unseen) {
                    mail.unseen = false;
                } else if (flag == MailEndpoints.MessageFlag.UNSEEN && !mail.unseen) {
                    mail.unseen = true;
                } else {
                    continue;
                }
                mailDao.update(mail);
                changedMails.add(mail);

                Folder folder = folderDao.queryForId(Folder.generateId(mail.email, mail.folderId));
                if (folder != null) {
                    folder.unseen += mail.unseen ? 1 : -1;
                    if (folder.unseen < 0) {
                        folder.unseen = 0;
                    }
                    folderDao.update(folder);
                }
            }
            LOG.debug("{} of {} mails set to {}", changedMails.size(), mails.size(), flag);
            return changedMails;
        });
    }

    private MailActionResult createMailActionResult(MailEndpoints.MessageFlag flag, boolean multipleMailsTouched) {
        // The account list shows unseen counts too, so its URI is notified with mails and folders.
        List<Uri> uris = Arrays.asList(
                contentUriProvider.contentUri(Mail.class),
                contentUriProvider.contentUri(Folder.class),
                contentUriProvider.contentUri(EmailAccount.class));
        int stringRes;
        if (flag == MailEndpoints.MessageFlag.SEEN) {
            stringRes = multipleMailsTouched ? R.string.mails_marked_as_read : R.string.mail_marked_as_read;
        } else {
            stringRes = multipleMailsTouched ? R.string.mails_marked_as_unread : R.string.mail_marked_as_unread;
        }
        return new MailActionResult(uris, stringRes);
    }
}
