/*
 * Records user actions on mails as PendingMailAction rows, and getAllPendingMailActions reads them
 * all back. Seen-state changes look for an existing STATUS row for the mail, and deletes and moves
 * look for an existing row in the DELETE, MOVE or spam group. When one is found it is overwritten
 * rather than a second row being added. Writes use createOrUpdate inside TransactionManager
 * transactions. SQLExceptions are logged and turned into empty results instead of errors. Delete
 * and move actions for "MAIL_AD" mails are never stored, and moves take their folders and spam
 * flag from the MoveMailParam values MailRepository produces.
 */
package de.elnonix.mail.repository;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import de.elnonix.mail.app.Consts;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MoveMailParam;
import de.elnonix.mail.content.entities.PendingMailAction;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ORMLitePendingMailActionRepository implements PendingMailActionRepository {
    private static final Logger LOG = LoggerFactory.getLogger(ORMLitePendingMailActionRepository.class.getSimpleName());
    /**
     * Actions that form one group per mail. An existing row with any of them is reused, so a later
     * delete, move or spam marking replaces an earlier one.
     */
    private static final PendingMailAction.Action[] MOVE_ACTIONS = new PendingMailAction.Action[]{
            PendingMailAction.Action.DELETE, PendingMailAction.Action.MOVE,
            PendingMailAction.Action.MARK_AS_SPAM, PendingMailAction.Action.UNMARK_AS_SPAM
    };

    private final MailDatabase mailDatabase;

    public ORMLitePendingMailActionRepository(MailDatabase mailDatabase) {
        this.mailDatabase = mailDatabase;
    }

    @Override
    public void toggleSeenState(Mail mail) {
        try {
            TransactionManager.callInTransaction(mailDatabase.getConnectionSource(),
                    () -> {
                                createToggleSeenPendingMailAction(
                                        mailDatabase.aquireDao(PendingMailAction.class), mail);
                                return true;
                            }
                    );
        } catch (SQLException e) {
            LOG.error(e.getClass().getSimpleName(), e);
        }
    }

    @Override
    public Observable<List<PendingMailAction>> seenStateChanged(List<Mail> mail) {
        // One action per mail in a single transaction, so a SQLException rolls back every mail's
        // action and the result is an empty list.
        return Observable.fromCallable(() -> {
            try {
                return TransactionManager.callInTransaction(mailDatabase.getConnectionSource(), () -> {
                    List<PendingMailAction> resultList = new ArrayList<>(mail.size());

                    Dao<PendingMailAction, String> dao = mailDatabase.aquireDao(PendingMailAction.class);

                    for (Mail m : mail) {
                        resultList.add(createToggleSeenPendingMailAction(dao, m));
                    }

                    return resultList;
                });

            } catch (SQLException e) {
                LOG.error(e.getClass().getSimpleName(), e);
            }

            return Collections.emptyList();
        });
    }

    @Override
    public Observable<List<PendingMailAction>> saveDrafts(List<Mail> mails) {
        return Observable.fromCallable(() -> {
            try {
                return TransactionManager.callInTransaction(mailDatabase.getConnectionSource(), () -> {
                    List<PendingMailAction> resultList = new ArrayList<>(mails.size());
                    Dao<PendingMailAction, String> pendingMailActionDao = mailDatabase.aquireDao(PendingMailAction.class);
                    Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);
                    Dao<Folder, String> folderDao = mailDatabase.aquireDao(Folder.class);

                    for (Mail mail : mails) {
                        // An existing row with the mail's hashId as its id is reused. Otherwise a
                        // new SAVE action is built from the stored copy of the mail, not from the
                        // passed object.
                        PendingMailAction pma = pendingMailActionDao.queryForId(mail.hashId);

                        if (pma == null) {
                            Mail dbMail = mailDao.queryForId(mail.hashId);
                            pma = new PendingMailAction(dbMail, PendingMailAction.Action.SAVE);
                        } else {
                            pma.pendingAction = PendingMailAction.Action.SAVE;
                        }

                        QueryBuilder<Folder, String> folderQueryBuilder = folderDao.queryBuilder();
                        folderQueryBuilder.where().eq("email", mail.email).and()
                                .eq("is_drafts_folder", true);
                        // The target is the first drafts folder of the mail's own account.
                        Folder draftsFolder = folderDao.queryForFirst(folderQueryBuilder.prepare());
                        pma.folderTo = draftsFolder.folderId;

                        pendingMailActionDao.createOrUpdate(pma);

                        resultList.add(pma);
                    }

                    return resultList;
                });
            } catch (SQLException e) {
                LOG.error(e.getClass().getSimpleName(), e);
            }
            return Collections.<PendingMailAction>emptyList();
        }).subscribeOn(Schedulers.io());
    }

    private PendingMailAction createToggleSeenPendingMailAction(
            Dao<PendingMailAction, String> dao, Mail mail) throws SQLException {
        // Finds the mail's STATUS row holding a SEEN or UNSEEN flag, so repeated toggles keep
        // rewriting one row. The stored flag follows the mail's current state: a mail with unseen
        // true records UNSEEN.
        QueryBuilder<PendingMailAction, String> qb = dao.queryBuilder();

        qb.where().eq("mail_id", mail.id).and()
                .eq("pending_action", PendingMailAction.Action.STATUS).and()
                .in("message_flag", MailEndpoints.MessageFlag.SEEN, MailEndpoints.MessageFlag.UNSEEN);

        PendingMailAction pma = dao.queryForFirst(qb.prepare());

        if (pma == null) {
            pma = new PendingMailAction(mail, PendingMailAction.Action.STATUS);
        } else {
            pma.pendingAction = PendingMailAction.Action.STATUS;
        }

        pma.messageFlag = mail.unseen ?
                MailEndpoints.MessageFlag.UNSEEN : MailEndpoints.MessageFlag.SEEN;

        dao.createOrUpdate(pma);

        return pma;
    }

    private PendingMailAction createOrUpdateDeleteMailPendingAction(
            Dao<PendingMailAction, String> pmaDao, Dao<Mail, String> mailDao, Mail mail) throws SQLException {
        PendingMailAction pma;
        // Ad mails get a DELETE action object that is returned but never stored.
        if (!"MAIL_AD".equals(mail.store)) {
            // Reusing a pending move or spam row lets the delete replace it instead of adding a
            // second action for the mail.
            pma = getExistingMoveGroupAction(pmaDao, mail.id);

            if (pma == null) {
                Mail dbMail = mailDao.queryForId(mail.hashId);
                pma = new PendingMailAction(dbMail, PendingMailAction.Action.DELETE);
            } else {
                pma.pendingAction = PendingMailAction.Action.DELETE;
            }

            pmaDao.createOrUpdate(pma);
        } else {
            pma = new PendingMailAction(mail, PendingMailAction.Action.DELETE);
        }

        return pma;
    }

    private PendingMailAction getExistingMoveGroupAction(Dao<PendingMailAction, String> pmaDao, long messageId) throws SQLException {
        QueryBuilder<PendingMailAction, String> qb = pmaDao.queryBuilder();

        qb.where().eq("mail_id", messageId).and()
                .in("pending_action", MOVE_ACTIONS);

        return pmaDao.queryForFirst(qb.prepare());
    }

    @Override
    public Observable<List<PendingMailAction>> deleteMails(List<Mail> mail) {
        return Observable.fromCallable(() -> {
            try {

                return TransactionManager.callInTransaction(mailDatabase.getConnectionSource(), () -> {
                    List<PendingMailAction> resultList = new ArrayList<>(mail.size());

                    Dao<PendingMailAction, String> dao = mailDatabase.aquireDao(PendingMailAction.class);
                    Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);

                    for (Mail m : mail) {
                        resultList.add(createOrUpdateDeleteMailPendingAction(dao, mailDao, m));

                        // After the delete is recorded, every other pending row for the mail, such
                        // as status or save, is removed, leaving only DELETE. For ad mails nothing
                        // was stored, so all rows for that mail id go.
                        DeleteBuilder<PendingMailAction, String> qb = dao.deleteBuilder();
                        qb.where().eq("mail_id", m.id).and()
                                .not().eq("pending_action", PendingMailAction.Action.DELETE);
                        dao.delete(qb.prepare());
                    }

                    return resultList;
                });

            } catch (SQLException e) {
                LOG.error(e.getClass().getSimpleName(), e);
            }

            return Collections.emptyList();
        });
    }

    @Override
    public MoveMailParam moveMail(MoveMailParam moveMailParam) {
        try {
            TransactionManager.callInTransaction(mailDatabase.getConnectionSource(), () -> {
                createOrUpdateMoveAction(mailDatabase.aquireDao(PendingMailAction.class),
                        moveMailParam);
                return true;
            });
        } catch (SQLException e) {
            LOG.error(e.getClass().getSimpleName(), e);
        }
        return moveMailParam;
    }

    @Override
    public Observable<List<MoveMailParam>> moveMails(List<MoveMailParam> moveMailParamsList) {
        // All moves share one transaction and the inputs are returned in order. If any write
        // fails, everything rolls back and the list is empty.
        return Observable.fromCallable(() -> {
            try {
                return TransactionManager.callInTransaction(mailDatabase.getConnectionSource(), () -> {
                    Dao<PendingMailAction, String> dao = mailDatabase.aquireDao(PendingMailAction.class);
                    List<MoveMailParam> result = new ArrayList<>(moveMailParamsList.size());

                    for (MoveMailParam moveMailParam : moveMailParamsList) {
                        createOrUpdateMoveAction(dao, moveMailParam);
                        result.add(moveMailParam);
                    }
                    return result;
                });
            } catch (SQLException e) {
                LOG.error(e.getClass().getSimpleName(), e);
            }
            return Collections.emptyList();
        });
    }

    /**
     * Returns the number of rows createOrUpdate changed, which is 0 for ad mails, which are
     * skipped.
     */
    private int createOrUpdateMoveAction(Dao<PendingMailAction, String> dao,
                                         MoveMailParam moveMailParam) throws SQLException {
        int updateCount = 0;
        Mail mail = moveMailParam.getMail();

        if (!"MAIL_AD".equals(mail.store)) {
            Consts.Folder targetFolderType = moveMailParam.getTargetFolderType();
            boolean oldFolderIsSpamFolder = moveMailParam.isOldFolderIsSpamFolder();
            PendingMailAction pma = getExistingMoveGroupAction(dao, mail.id);

            PendingMailAction.Action action = getAction(oldFolderIsSpamFolder, targetFolderType);

            if (pma == null) {
                // A new row records the old folder as its source. An existing row keeps whatever
                // source it already had and only gets a new action and target.
                pma = new PendingMailAction(mail, action,
                        moveMailParam.getOldFolderId(), moveMailParam.getTargetFolderId());
            } else {
                pma.pendingAction = action;
                pma.folderTo = moveMailParam.getTargetFolderId();
            }

            updateCount = dao.createOrUpdate(pma).getNumLinesChanged();
        }

        return updateCount;
    }

    /**
     * Examples: from spam to DEFAULT or SPAM gives UNMARK_AS_SPAM; from any other folder to SPAM
     * gives MARK_AS_SPAM; from spam to TRASH, and every other case, gives MOVE.
     */
    private PendingMailAction.Action getAction(boolean oldFolderIsSpamFolder, Consts.Folder targetFolderType) {
        if (oldFolderIsSpamFolder && (targetFolderType == Consts.Folder.DEFAULT || targetFolderType == Consts.Folder.SPAM)) {
            return PendingMailAction.Action.UNMARK_AS_SPAM;
        } else if (targetFolderType == Consts.Folder.SPAM) {
            return PendingMailAction.Action.MARK_AS_SPAM;
        }

        return PendingMailAction.Action.MOVE;
    }

    @Override
    public Observable<List<PendingMailAction>> getAllPendingMailActions() {
        // Reads every stored action. A SQLException gives an empty list and is not logged.
        return Observable.fromCallable(() -> {
            try {
                return mailDatabase.aquireDao(PendingMailAction.class).queryForAll();
            } catch (SQLException e) {
                return Collections.emptyList();
            }
        });
    }
}
