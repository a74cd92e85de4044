/*
 * Keeps local mail and folder state in an ORMLite database and exposes each operation as an RxJava
 * Observable or Maybe, so the work runs only when someone subscribes. Mails are loaded by a list
 * of "_id" values, then their read flag, folder id or deleted marker is changed. The owning folder
 * rows' messages and unseen counters are adjusted at the same time, in most operations inside a
 * TransactionManager transaction. Mails whose store is "MAIL_AD" are passed to AdRepository
 * instead of being updated. Deleting marks rows, and removeAsToDeletedMarkedMails removes the
 * marked rows later. Moves resolve a target folder with getCorrectTargetFolder, then reuse the
 * shared remove and add counter helpers.
 */
package de.elnonix.mail.repository;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.app.Consts;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MoveMailParam;
import de.elnonix.twig.Twig;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ORMLiteMailRepository implements MailRepository {
    private static final Logger LOG = LoggerFactory.getLogger(ORMLiteMailRepository.class.getSimpleName());
    /**
     * Supplies every DAO and the connection source that all transactions here run on.
     */
    private final MailDatabase mailDatabase;
    /**
     * Handles "MAIL_AD" entries, which are deleted through this repository instead of being
     * updated as mail rows.
     */
    private final AdRepository adRepository;

    public ORMLiteMailRepository(MailDatabase mailDatabase, AdRepository adRepository) {
        this.mailDatabase = mailDatabase;
        this.adRepository = adRepository;
    }

    @Override
    public Observable<List<Mail.EmailAddress>> getEmailAddressesToBlock(Iterable<String> idList) {
        // The query runs on the IO scheduler only after subscription. A SQLException is logged and
        // turns into an empty list, so subscribers cannot tell a database failure from no matching
        // mails.
        return Observable.fromCallable(() -> {
            try {
                Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);
                QueryBuilder<Mail, String> mailQuery = mailDao.queryBuilder();
                mailQuery.where().in("_id", idList);

                List<Mail> mails = mailDao.query(mailQuery.prepare());

                List<Mail.EmailAddress> addresses = new LinkedList<>();
                for (Mail mail : mails) {
                    // Every sender address of every matched mail is added with no de-duplication,
                    // so two mails from the same sender give two equal entries.
                    addresses.addAll(mail.from);
                }
                return addresses;
            } catch (SQLException e) {
                LOG.warn("SQLException in block mail's obtaining of emailAddresses from Database.");
                return Collections.<Mail.EmailAddress>emptyList();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Mail>> deleteMails(Iterable<String> idList) {
        // There is no subscribeOn here, so the work runs on the subscribing thread, and a
        // SQLException reaches subscribers as onError.
        return Observable.fromCallable(() -> {
            Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);
            QueryBuilder<Mail, String> mailQuery = mailDao.queryBuilder();
            mailQuery.where().in("_id", idList);

            // The mails are read before the transaction starts. The emitted list is these same
            // objects, with deleted set on the non-ad ones.
            List<Mail> mails = mailDao.query(mailQuery.prepare());

            Dao<Folder, String> folderDao = mailDatabase.aquireDao(Folder.class);
            TransactionManager.callInTransaction(mailDatabase.getConnectionSource(), () -> {
                for (Mail mail : mails) {
                    // Ad entries are removed through AdRepository, and blockingGet waits for that
                    // inside the transaction. Ad mails are never flagged deleted.
                    if ("MAIL_AD".equals(mail.store)) {
                        //noinspection ResultOfMethodCallIgnored
                        adRepository.deleteMailListAd(mail.hashId).blockingGet();
                    } else {
                        // This is a soft delete. The row stays until removeAsToDeletedMarkedMails
                        // removes it.
                        mail.deleted = true;
                        mailDao.update(mail);
                    }

                    // Folder counters are lowered for ad mails and normal mails alike. The folder
                    // is looked up again for each mail.
                    removeMailInFolderAndReduceUnseenCount(folderDao, mail, getFolderForMail(folderDao, mail));
                }
                return true;
            });
            return mails;
        });
    }

    private Folder getFolderForMail(Dao<Folder, String> folderDao, Mail mail) throws SQLException {
        // The folder primary key is built from the mail's account email and folder id, so a mail
        // whose folder row is missing gives null.
        return folderDao.queryForId(Folder.generateId(mail.email, mail.folderId));
    }

    /**
     * messages always drops by one, and unseen drops only for unread mails that are not ads. It
     * returns true when the update touched at least one row. A SQLException is logged and gives
     * false.
     */
    private boolean removeMailInFolderAndReduceUnseenCount(Dao<Folder, String> folderDao, Mail mail, Folder folder) {
        boolean folderUpdateSuccess = false;
        try {
            folder.messages--;
            if (!mail.store.equals("MAIL_AD") && mail.unseen) {
                folder.unseen--;
            }

            folderUpdateSuccess = folderDao.update(folder) > 0;
        } catch (SQLException e) {
            LOG.error("SQL Exception occurred in folder update. FolderID {}", mail.folderId);
        }

        return folderUpdateSuccess;
    }

    /**
     * This mirrors the removal helper, but unseen is raised for any unread mail, ads included. It
     * returns true only when at least one folder row was updated.
     */
    private boolean addMailInFolderAndAddUnseenCount(Dao<Folder, String> folderDao, Mail mail, Folder folder) {
        boolean folderUpdateSuccess = false;
        try {
            folder.messages++;
            if (mail.unseen) {
                folder.unseen++;
            }

            folderUpdateSuccess = folderDao.update(folder) > 0;
        } catch (SQLException e) {
            LOG.error("SQL Exception occurred in folder update. FolderID {}", mail.folderId);
        }
        return folderUpdateSuccess;
    }

    @Override
    public Observable<MoveMailParam> moveMail(Iterable<String> ids, String selectedFolderId, SelectedEmailAddress emailAddress) {
        // An explicit folder id is always treated as a SELECTED target.
        return moveMail(ids, Consts.Folder.SELECTED, selectedFolderId, emailAddress);
    }

    @Override
    public Observable<MoveMailParam> moveMail(Iterable<String> ids, Consts.Folder targetFolderType, SelectedEmailAddress emailAddress) {
        // With a null folder id, the folder type alone picks the spam, inbox or trash folder.
        return moveMail(ids, targetFolderType, null, emailAddress);
    }

    @Override
    public Observable<List<MoveMailParam>> moveMails(List<String> ids, Consts.Folder targetFolderType, SelectedEmailAddress emailAddress) {
        return moveMails(ids, targetFolderType, null, emailAddress);
    }

    @Override
    public Observable<List<MoveMailParam>> moveMails(List<String> ids, String selectedFolderId, SelectedEmailAddress emailAddress) {
        return moveMails(ids, Consts.Folder.SELECTED, selectedFolderId, emailAddress);
    }

    @Override
    public Observable<List<Mail>> changeReadStateTo(MailEndpoints.MessageFlag flag, String... ids) {
        // The whole read-state change, folder counter included, is one transaction, so an
        // exception rolls all of it back.
        return Observable.fromCallable(() ->
                TransactionManager.callInTransaction(mailDatabase.getConnectionSource(), () -> {
                    Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);

                    QueryBuilder<Mail, String> queryBuilder = mailDao.queryBuilder();
                    queryBuilder.where().in("_id", ids);

                    List<Mail> mails = mailDao.query(queryBuilder.prepare());

                    // Any flag other than SEEN is handled as "mark unread" for the mails.
                    // applyReadStateChangeToFolder only changes counters for SEEN and UNSEEN.
                    boolean markAsRead = flag.equals(MailEndpoints.MessageFlag.SEEN);
                    List<String> hashIds = new ArrayList<>(ids.length);

                    // Mails already in the requested state are skipped and not counted. Example:
                    // three ids, one already read, flag SEEN; two mails change, so hashIds.size()
                    // is 2 and the folder's unseen drops by 2.
                    for (Mail aMail : mails) {
                        if (markAsRead && aMail.unseen) {
                            aMail.unseen = false;
                        } else if (!markAsRead && !aMail.unseen) {
                            aMail.unseen = true;
                        } else {
                            continue;
                        }

                        mailDao.createOrUpdate(aMail);
                        hashIds.add(aMail.hashId);
                    }

                    // The whole count is applied to the folder of the first loaded mail, so every
                    // changed mail is counted against that one folder.
                    Mail firstMail = mails.isEmpty() ? null : mails.get(0);
                    if (firstMail != null) {
                        //TODO check folder if we can use folder object instead of build folder id
                        applyReadStateChangeToFolder(Folder.generateId(firstMail.email, firstMail.folderId), flag, hashIds.size());
                    }

                    // It re-reads and returns only the mails that actually changed, looked up by
                    // hashId in the "_id" column.
                    QueryBuilder<Mail, String> qb = mailDao.queryBuilder();
                    qb.where().in("_id", hashIds);
                    return mailDao.query(qb.prepare());
                }));
    }

    @Override
    public Observable<List<Mail>> deleteOutboxMail(List<String> ids, SelectedEmailAddress emailAddress) {
        // Each mail goes to the drafts folder of its own account email. The passed
        // SelectedEmailAddress is not used to choose it.
        return Observable.fromCallable(() -> {
            Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);

            QueryBuilder<Mail, String> mailQuery = mailDao.queryBuilder();
            mailQuery.where().in("_id", ids);

            List<Mail> mails = mailDao.query(mailQuery.prepare());

            Dao<Folder, String> folderDao = mailDatabase.aquireDao(Folder.class);

            TransactionManager.callInTransaction(mailDatabase.getConnectionSource(), () -> {
                for (Mail mail : mails) {
                    Folder target = getDraftsFolder(folderDao, mail);

                    UpdateBuilder<Mail, String> updateBuilder = mailDao.updateBuilder();
                    // Only the folder_id column is written, so other fields of the in-memory mail
                    // are not saved back.
                    updateBuilder.updateColumnValue("folder_id", target.folderId)
                            .where().in("_id", mail.hashId);

                    mailDao.update(updateBuilder.prepare());

                    // The drafts folder gains one message, and one unseen if the mail is unread.
                    addMailInFolderAndAddUnseenCount(folderDao, mail, target);
                }
                return true;
            });

            return mails;
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Folder> getInboxFolderForEmail(String email) {
        // If no inbox row matches, the callable returns null, so the Maybe is empty and the
        // Observable completes without an item.
        return Maybe.fromCallable(() -> {
            Dao<Folder, String> folderDao = mailDatabase.aquireDao(Folder.class);

            return TransactionManager.callInTransaction(mailDatabase.getConnectionSource(), () -> {
                QueryBuilder<Folder, String> folderBuilder = folderDao.queryBuilder();
                folderBuilder.where().eq("email", email).and()
                        .eq("is_inbox_folder", true);

                return folderDao.queryForFirst(folderBuilder.prepare());
            });
        }).subscribeOn(Schedulers.io()).toObservable();
    }

    @Override
    public Observable<Folder> getFolderWithIdForEmail(String folderId, String email) {
        return Maybe.fromCallable(() -> {
            Dao<Folder, String> folderDao = mailDatabase.aquireDao(Folder.class);

            return TransactionManager.callInTransaction(mailDatabase.getConnectionSource(), () -> {
                QueryBuilder<Folder, String> folderBuilder = folderDao.queryBuilder();
                // Both account email and folder id must match. If nothing matches, the resulting
                // Observable completes empty.
                folderBuilder.where().eq("email", email).and()
                        .eq("folder_id", folderId);

                return folderDao.queryForFirst(folderBuilder.prepare());
            });
        }).subscribeOn(Schedulers.io()).toObservable();
    }

    /**
     * Returns the first folder flagged as drafts for the mail's account, or null when none exists.
     */
    private Folder getDraftsFolder(Dao<Folder, String> folderDao, Mail mail) throws SQLException {
        QueryBuilder<Folder, String> folderQuery = folderDao.queryBuilder();
        folderQuery.where().eq("email", mail.email).and().eq("is_drafts_folder", true);

        return folderDao.queryForFirst(folderQuery.prepare());
    }

    /**
     * Applies the change to the folder's unseen counter by id. Example: unseen 1, SEEN with count
     * 3 gives -2, which is clamped to 0. Other flags leave the counter as it is but still write
     * the row. A SQLException is only logged.
     */
    private void applyReadStateChangeToFolder(String id, MailEndpoints.MessageFlag flag, int count) {
        try {
            Dao<Folder, String> folderDao = mailDatabase.aquireDao(Folder.class);
            Folder folder = folderDao.queryForId(id);

            switch (flag) {
                case SEEN:
                    folder.unseen -= count;
                    break;
                case UNSEEN:
                    folder.unseen += count;
                    break;
            }

            if (folder.unseen < 0) {
                folder.unseen = 0;
            }

            folderDao.update(folder);
        } catch (SQLException e) {
            LOG.error(e.getClass().getSimpleName(), e);
        }
    }

    /**
     * @param ids              id of mail to move
     * @param selectedFolderId user clicked folder id (only if targetFolderType is {@link Consts.Folder#SELECTED})
     */
    private Observable<MoveMailParam> moveMail(Iterable<String> ids, Consts.Folder targetFolderType,
                                               String selectedFolderId, SelectedEmailAddress emailAddress) {
        // Emits one MoveMailParam per moved mail and then completes. Nothing here runs in a
        // transaction, so each mail and folder update is committed on its own, and an exception
        // stops the stream with onError.
        return Observable.create(emitter -> {
            Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);
            Dao<Folder, String> folderDao = mailDatabase.aquireDao(Folder.class);

            Folder targetFolder = getCorrectTargetFolder(folderDao, targetFolderType,
                    selectedFolderId, emailAddress);

            if (targetFolder != null) {
                QueryBuilder<Mail, String> queryBuilder = mailDao.queryBuilder();
                queryBuilder.where().in("_id", ids);
                List<Mail> mails = mailDao.query(queryBuilder.prepare());

                // The source folder comes from the first mail whose folder row exists and is
                // reused for all later mails. Example: ids A and B where A's folder row is
                // missing; A is skipped, and B's folder becomes the source for any mails after it.
                Folder oldFolder = null;
                for (Mail mail : mails) {
                    if (oldFolder == null) {
                        oldFolder = getFolderForMail(folderDao, mail);
                        if (oldFolder == null) {
                            continue;
                        }
                    }

                    // The source counters are lowered first. The target counters are raised only
                    // if that succeeded, because && short-circuits.
                    boolean fromFolderUpdateSuccess = removeMailInFolderAndReduceUnseenCount(folderDao, mail, oldFolder);
                    boolean mailUpdateSuccess;

                    // The whole mail row is written with its new folder id.
                    mail.folderId = targetFolder.folderId;
                    mailUpdateSuccess = mailDao.update(mail) > 0;

                    boolean targetFolderUpdateSuccess = fromFolderUpdateSuccess &&
                            addMailInFolderAndAddUnseenCount(folderDao, mail, targetFolder);

                    // The old folder id and its spam flag are carried along so the pending-action
                    // repository can choose a move or a spam marking.
                    emitter.onNext(new MoveMailParam(mail, targetFolderType,
                            targetFolder.folderId, oldFolder.folderId, oldFolder.isSpamFolder,
                            mailUpdateSuccess, targetFolderUpdateSuccess));
                }
            }

            emitter.onComplete();
        });
    }

    private Observable<List<MoveMailParam>> moveMails(List<String> ids, Consts.Folder targetFolderType,
                                                      String selectedFolderId, SelectedEmailAddress emailAddress) {
        // Unlike the single-mail variant, everything runs in one transaction and the results are
        // collected into one list. The list is empty if no target folder matches.
        return Observable.fromCallable(() ->
                TransactionManager.callInTransaction(mailDatabase.getConnectionSource(), () -> {
                    Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);
                    Dao<Folder, String> folderDao = mailDatabase.aquireDao(Folder.class);

                    Folder targetFolder = getCorrectTargetFolder(folderDao, targetFolderType,
                            selectedFolderId, emailAddress);

                    if (targetFolder != null) {
                        QueryBuilder<Mail, String> queryBuilder = mailDao.queryBuilder();
                        queryBuilder.where().in("_id", ids);
                        List<Mail> mails = mailDao.query(queryBuilder.prepare());
                        List<MoveMailParam> result = new ArrayList<>(mails.size());

                        Folder oldFolder = null;
                        for (Mail mail : mails) {
                            if (oldFolder == null) {
                                oldFolder = getFolderForMail(folderDao, mail);
                                if (oldFolder == null) {
                                    continue;
                                }
                            }

                            boolean fromFolderUpdateSuccess = removeMailInFolderAndReduceUnseenCount(folderDao, mail, oldFolder);
                            boolean mailUpdateSuccess;

                            // Ad entries are deleted instead of moved. Success means AdRepository
                            // reported more than zero rows, and the target folder counters are
                            // still raised for them.
                            if ("MAIL_AD".equals(mail.store)) {
                                mailUpdateSuccess = adRepository.deleteMailListAd(mail.hashId).blockingGet() > 0;
                            } else {
                                mail.folderId = targetFolder.folderId;
                                mailUpdateSuccess = mailDao.update(mail) > 0;
                            }

                            boolean targetFolderUpdateSuccess = fromFolderUpdateSuccess &&
                                    addMailInFolderAndAddUnseenCount(folderDao, mail, targetFolder);

                            result.add(new MoveMailParam(mail, targetFolderType,
                                    targetFolder.folderId, oldFolder.folderId, oldFolder.isSpamFolder,
                                    mailUpdateSuccess, targetFolderUpdateSuccess));
                        }

                        return result;
                    }

                    return Collections.emptyList();

                }));
    }

    /**
     * @param targetFolderType the type of the target
     * @param selectedFolderId the user clicked folderId (only if targetFolderType is {@link Consts.Folder#SELECTED})
     * @return the matching target folder, or null if none matches
     */
    private Folder getCorrectTargetFolder(Dao<Folder, String> folderDao, Consts.Folder targetFolderType,
                                          String selectedFolderId, SelectedEmailAddress emailAddress) throws SQLException {
        // Folders are filtered by the selected account's email plus one flag that depends on the
        // type. SELECTED, and any type not named here, match folder_id against selectedFolderId
        // instead.
        Where<Folder, String> where = folderDao.queryBuilder().where();

        where.eq("email", emailAddress.value);

        switch (targetFolderType) {
            case SPAM:
                where.and().eq("is_spam_folder", true);
                break;
            case DEFAULT:
                where.and().eq("is_inbox_folder", true);
                break;
            case TRASH:
                where.and().eq("is_trash_folder", true);
                break;
            case SELECTED:
            default:
                where.and().eq("folder_id", selectedFolderId);
                break;
        }

        return folderDao.queryForFirst(where.prepare());
    }

    @Override
    public Observable<Integer> removeAsToDeletedMarkedMails() {
        // Removes every row marked deleted and emits the number of rows removed. A SQLException is
        // reported through Twig and gives 0.
        return Observable.fromCallable(() -> {
            try {
                Dao<Mail, String> dao = mailDatabase.aquireDao(Mail.class);

                QueryBuilder<Mail, String> qb = dao.queryBuilder();
                qb.where().eq("deleted", true);

                return dao.delete(dao.query(qb.prepare()));
            } catch (SQLException e) {
                Twig.error(e, "Error removing Mails from DB.");
                return 0;
            }
        });
    }

    @Override
    public Maybe<Mail> getMailWithId(String id) {
        // A missing row or a SQLException both end as an empty Maybe, because a null result from
        // the callable means no item.
        return Maybe.fromCallable(() -> {
            try {
                Dao<Mail, String> dao = mailDatabase.aquireDao(Mail.class);

                QueryBuilder<Mail, String> qb = dao.queryBuilder();
                qb.where().eq("_id", id);

                return dao.queryForFirst(qb.prepare());
            } catch (SQLException e) {
                Twig.error(e, "Error removing Mails from DB.");
                return null;
            }
        });
    }
}
