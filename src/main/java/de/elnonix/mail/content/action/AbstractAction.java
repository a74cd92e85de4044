/*
 * Queues a pending mail action: create looks up an earlier PendingMailAction through the
 * subclass's findPreviousAction. It reuses that action with the new type, or builds a fresh one
 * when none is found, then lets doAction fill in type-specific fields and persists the result with
 * createOrUpdate. Subclasses supply the action type, the lookup query and the per-type changes.
 */
package de.elnonix.mail.content.action;

import com.j256.ormlite.dao.Dao;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.content.entities.PendingMailAction;

import java.sql.SQLException;

public abstract class AbstractAction {

    public void create(MailDatabase mailDatabase, MailBody mailBody, Folder folder) throws SQLException {
        Dao<PendingMailAction, Long> pendingMailDao = mailDatabase.aquireDao(PendingMailAction.class);

        PendingMailAction action = findPreviousAction(mailDatabase, mailBody.mail.hashId);

        PendingMailAction.Action which = whichActionType();
        if (action == null) {
            action = new PendingMailAction(mailBody.mail, which);
        } else {
            action.pendingAction = which;
        }

        // doAction runs before the save, so any field it sets on the action is stored by the same
        // createOrUpdate call.
        doAction(mailDatabase, action, mailBody, folder);

        pendingMailDao.createOrUpdate(action);
    }

    protected abstract void doAction(MailDatabase mailDatabase, PendingMailAction pendingAction, MailBody mailBody, Folder folder) throws SQLException;
    protected abstract PendingMailAction.Action whichActionType();
    protected abstract PendingMailAction findPreviousAction(MailDatabase mailDatabase, String hashId) throws SQLException;
}
