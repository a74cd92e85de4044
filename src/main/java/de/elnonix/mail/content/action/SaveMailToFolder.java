/*
 * Queues saving or sending a mail into a target folder: the action type is fixed when the object
 * is built, and doAction records the destination folder id on the pending action.
 */
package de.elnonix.mail.content.action;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.content.entities.PendingMailAction;

import java.sql.SQLException;

public class SaveMailToFolder extends AbstractAction {

    /**
     * The action type, SAVE or SEND, that whichActionType reports and that create writes into the
     * pending action.
     */
    private final PendingMailAction.Action which;

    public SaveMailToFolder(PendingMailAction.Action which) {
        this.which = which;
    }

    @Override
    protected void doAction(MailDatabase mailDatabase, PendingMailAction pendingAction, MailBody mailBody, Folder folder) {
        // Dereferences folder, so callers must pass a non-null target folder.
        pendingAction.folderTo = folder.folderId;
    }

    @Override
    protected PendingMailAction.Action whichActionType() {
        return which;
    }

    @Override
    protected PendingMailAction findPreviousAction(MailDatabase mailDatabase, String hashId) throws SQLException {
        Dao<PendingMailAction, Long> pendingMailDao = mailDatabase.aquireDao(PendingMailAction.class);

        QueryBuilder<PendingMailAction, Long> builder = pendingMailDao.queryBuilder();
        // Matches an earlier SAVE or SEND for the mail whichever type this instance uses. A mail
        // first saved and then sent reuses the one row, and create switches its pending_action to
        // SEND.
        Where<PendingMailAction, Long> where = builder.where();
        where.eq("mail_hash_id", hashId)
            .and()
            .in("pending_action", PendingMailAction.Action.SAVE, PendingMailAction.Action.SEND);

        return pendingMailDao.queryForFirst(builder.prepare());
    }
}
