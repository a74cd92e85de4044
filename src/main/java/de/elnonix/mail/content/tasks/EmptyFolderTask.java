/*
 * Empties one mail folder locally and queues the matching server operation. The constructor passes
 * the account and the folder id as the two task params, and doInBackground reads them back in that
 * order. It flags every mail of that folder and account as deleted, zeroes the folder's message
 * and unseen counters, and stores an EMPTY_FOLDER pending action unless one already exists under
 * the folder's id. When the background step yields true, onPostExecute starts a sync of pending
 * mails and shows the success toast.
 */
package de.elnonix.mail.content.tasks;

import android.content.ContentResolver;
import android.text.TextUtils;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.UpdateBuilder;

import de.elnonix.mail.client.MailEndpoints.MessageFlag;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.PendingMailAction;
import de.elnonix.mail.content.entities.PendingMailAction.Action;
import de.elnonix.mail.sync.Syncronizer;
import de.elnonix.mail.utils.ViewUtils;

import java.sql.SQLException;

public class EmptyFolderTask extends RunnableDbTask<String, Boolean> {

    private final ContentResolver contentResolver;
    private final String successString;
    private final Syncronizer syncronizer;

    public EmptyFolderTask(MailDatabase mailDatabase, ContentResolver contentResolver, Syncronizer syncronizer, String account, String folderIdToEmpty, String successString) {
        super(mailDatabase, account, folderIdToEmpty);
        this.contentResolver = contentResolver;
        this.syncronizer = syncronizer;
        this.successString = successString;
    }

    @Override
    public Boolean doInBackground(MailDatabase mailDatabase) {
        try {

            String account = getParams().get(0);
            String fromId = getParams().get(1);
            // Without a folder id the task stops before touching any table and reports false, so
            // no sync or toast follows.
            if (TextUtils.isEmpty(fromId)) {
                return false;
            }

            /* mark all mails of the folder as deleted */
            Dao<Mail, Long> mailDao = mailDatabase.aquireDao(Mail.class);
            UpdateBuilder<Mail, Long> mailUpdateBuilder = mailDao.updateBuilder();
            mailUpdateBuilder.updateColumnValue("deleted", true);
            mailUpdateBuilder.where().eq("folder_id", fromId).and().eq("email", account);
            PreparedUpdate<Mail> preparedUpdateStatement = mailUpdateBuilder.prepare();
            // Observers are notified only when at least one row changed, so an already empty
            // folder causes no reloads. The folder and account URIs are included because their
            // counts depend on the mails.
            if (mailDao.update(preparedUpdateStatement) > 0) {
                contentResolver.notifyChange(ContentUris.contentUri(Mail.class), null);
                contentResolver.notifyChange(ContentUris.contentUri(Folder.class), null);
                contentResolver.notifyChange(ContentUris.contentUri(EmailAccount.class), null);
            }

            /* update folder message and unread stats */
            Dao<Folder, String> folderDao = mailDatabase.aquireDao(Folder.class);
            Folder folderFrom = folderDao.queryForFirst(folderDao.queryBuilder().where().eq("email", account).and().eq("folder_id", fromId).prepare());
            // The counters are set to zero directly rather than recounted, because every mail in
            // the folder was just flagged deleted.
            if (folderFrom != null) {
                folderFrom.messages = 0;
                folderFrom.unseen = 0;
                folderDao.update(folderFrom);
            }

            /* add pending action to empty the folder */
            Dao<PendingMailAction, String> pendingMailDao = mailDatabase.aquireDao(PendingMailAction.class);
            String folderHashId = Folder.generateId(account, fromId);
            // The pending action uses the same id that Folder.generateId(account, fromId)
            // produces. Emptying the same folder twice before a sync therefore finds the existing
            // row and adds no second one.
            PendingMailAction mailAction = pendingMailDao.queryForId(folderHashId);
            if (mailAction == null) {
                mailAction = new PendingMailAction();
                mailAction.pendingAction = Action.EMPTY_FOLDER;
                mailAction.email = account;
                mailAction.folderFrom = fromId;
                // Emptying has no target folder, so folderTo is blank and the message flag is
                // NONE.
                mailAction.folderTo = "";
                mailAction.hashId = folderHashId;
                mailAction.messageFlag = MessageFlag.NONE;
                mailAction.id = 0L;
                pendingMailDao.create(mailAction);
            }
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        if (result) {
            syncronizer.syncPendingMails();
            ViewUtils.showToast(this.successString, Toast.LENGTH_SHORT);
        }
    }
}
