/*
 * Moves a set of mails, given by their database ids as params, into a target folder chosen by
 * folder type, and records each move as a pending server action. doInBackground first resolves the
 * target folder for the selected account, then loads the mails. For each mail it lowers the
 * counters of its source folder, writes a pending action and reassigns the mail's folder. Each
 * source folder is cached by folder id, so it is read once. Finally the target's counters grow by
 * the number of mails updated, all touched folders are saved, and content observers are notified.
 */
package de.elnonix.mail.content.tasks;

import android.content.ContentResolver;

import com.google.common.base.Optional;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.app.Consts;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.PendingMailAction;
import de.elnonix.mail.content.entities.PendingMailAction.Action;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public abstract class MoveMessageTask extends RunnableDbTask<String, Boolean> {

    private static final Logger LOG = LoggerFactory.getLogger(MoveMessageTask.class.getSimpleName());

    private final ContentResolver contentResolver;
    protected final Consts.Folder mFolderType;
    protected final String mTargetFolderId;
    protected final Provider<SelectedEmailAddress> selectedEmailAddressProvider;

    /**
     * With no explicit target id, only DEFAULT, TRASH and SPAM can resolve to a folder, because
     * only the other folder types read folderToId, which is null here.
     */
    public MoveMessageTask(MailDatabase mailDatabase, ContentResolver contentResolver,
            Provider<SelectedEmailAddress> selectedEmailAddressProvider,
            Consts.Folder folderType, String[] messageDbIds) {
        this(mailDatabase, contentResolver, selectedEmailAddressProvider, folderType, null, messageDbIds);
    }

    public MoveMessageTask(MailDatabase mailDatabase, ContentResolver contentResolver,
            Provider<SelectedEmailAddress> selectedEmailAddressProvider,
            Consts.Folder folderType, String targetFolderId, String[] messageDbIds) {

        super(mailDatabase, messageDbIds);
        this.contentResolver = contentResolver;
        this.mFolderType = folderType;
        this.mTargetFolderId = targetFolderId;
        this.selectedEmailAddressProvider = selectedEmailAddressProvider;
    }

    @Override
    public Boolean doInBackground(MailDatabase mailDatabase) {
        try {
            Dao<Mail, Long> mailDao = mailDatabase.aquireDao(Mail.class);
            Dao<PendingMailAction, String> pendingMailDao = mailDatabase.aquireDao(PendingMailAction.class);
            Dao<Folder, String> folderDao = mailDatabase.aquireDao(Folder.class);

            // If the selected account has no matching folder, the task returns false before any
            // mail is read. A missing selected account reaches the catch below and also gives
            // false.
            Folder targetFolder = getCorrectTargetFolder(folderDao, mFolderType, mTargetFolderId);
            if (targetFolder == null) {
                return false;
            }

            /* get mails to move */
            List<Mail> mails = mailDao.query(
                    mailDao.queryBuilder().where().in("_id", getParams()).prepare());

            /* mail model operation */
            int count = 0;
            // Counts the unseen mails moved, to be added to the target's unseen counter after the
            // loop.
            int moveToFolderUnseenCount = 0;
            Folder sourceFolder;
            // Caches source folders by folder id, so each one is loaded once and saved once with
            // the decrements of all its mails. Example: three mails from one inbox, two of them
            // unseen, lower the cached inbox's messages by 3 and unseen by 2.
            Map<String, Folder> sourceFolders = new HashMap<>();
            for (Mail myMessage : mails) {
                /* update folder stats */
                sourceFolder = sourceFolders.get(myMessage.folderId);
                if (sourceFolder == null) {
                    sourceFolder = folderDao.queryForId(Folder.generateId(myMessage.email, myMessage.folderId));
                    if (sourceFolder != null) {
                        sourceFolders.put(sourceFolder.folderId, sourceFolder);
                    }
                }
                // A mail whose source folder row is missing is skipped entirely: its counters,
                // pending action and folder stay unchanged.
                if (sourceFolder == null) {
                    continue;
                }
                if (myMessage.unseen) {
                    sourceFolder.unseen--;
                }
                sourceFolder.messages--;
                /* run pending actions */
                PendingMailAction mailAction = pendingMailDao.queryForId(myMessage.hashId);
                // An existing pending action for the mail is reused with its action overwritten,
                // so only the latest move is kept for the server.
                if (mailAction == null) {
                    mailAction = new PendingMailAction(myMessage, getAction(sourceFolder, targetFolder));
                } else {
                    mailAction.pendingAction = getAction(sourceFolder, targetFolder);
                }
                mailAction.folderTo = targetFolder.folderId;
                pendingMailDao.createOrUpdate(mailAction);
                /* update folder id */
                myMessage.folderId = targetFolder.folderId;
                /* update mail */
                count += mailDao.update(myMessage);
                if (myMessage.unseen) {
                    moveToFolderUnseenCount++;
                }
            }
            // If no mail row changed, no folder is saved; the decrements on the cached source
            // folders are dropped and the task reports false.
            if (count > 0) {
                /* update folder stats*/
                targetFolder.unseen += moveToFolderUnseenCount;
                targetFolder.messages += count;
                int updatedFolders = folderDao.update(targetFolder);
                for (Folder updatedFolder : sourceFolders.values()) {
                    updatedFolders += folderDao.update(updatedFolder);
                    // Mail observers are notified once for each source folder saved.
                    contentResolver.notifyChange(ContentUris.contentUri(Mail.class), null);
                }
                if (updatedFolders > 0) {
                    contentResolver.notifyChange(ContentUris.contentUri(Folder.class), null);
                }
                return true;
            }
            return false;
        } catch (SQLException exc) {
            LOG.error(exc.getClass().getSimpleName(), exc);
            return false;
        }
    }

    /**
     * Picks the server action for one mail. The unmark check runs first: moving with type SPAM or
     * DEFAULT out of a spam folder gives UNMARK_AS_SPAM, even when the target is also a spam
     * folder. Only type SPAM into a spam folder from a non-spam folder gives MARK_AS_SPAM. TRASH
     * and every other type always give MOVE.
     */
    private Action getAction(Folder sourceFolder, Folder folderTarget) {

        if ((mFolderType == Consts.Folder.SPAM || mFolderType == Consts.Folder.DEFAULT) && sourceFolder.isSpamFolder) {
            return Action.UNMARK_AS_SPAM;
        }
        if (mFolderType == Consts.Folder.SPAM && folderTarget.isSpamFolder) {
            return Action.MARK_AS_SPAM;
        }
        return Action.MOVE;
    }

    /**
     * Looks only among the selected account's folders. It picks the inbox for DEFAULT, the trash
     * for TRASH, the spam folder for SPAM and the folder with folderToId for any other type, and
     * returns the first match or null.
     */
    private Folder getCorrectTargetFolder(Dao<Folder, String> folderDao, Consts.Folder folderType,
                                          String folderToId)
            throws SQLException {

        Optional<SelectedEmailAddress> selectedEmailAddress = selectedEmailAddressProvider.get();
        // A missing selected address is raised as an SQLException, so the catch in doInBackground
        // turns it into false.
        if (!selectedEmailAddress.isPresent()) {
            throw new SQLException("given email address was not set");
        }
        QueryBuilder<Folder, String> folderBuilder = folderDao.queryBuilder();

        /* query for folder */
        Where<Folder, String> where = folderBuilder.where();
        where.eq("email", selectedEmailAddress.get().value);
        switch (folderType) {
            case DEFAULT:
                where.and().eq("is_inbox_folder", true);
                break;
            case TRASH:
                where.and().eq("is_trash_folder", true);
                break;
            case SPAM:
                where.and().eq("is_spam_folder", true);
                break;
            default:
                where.and().eq("folder_id", folderToId);
                break;
        }
        return folderDao.queryForFirst(where.prepare());
    }

}
