/*
 * Removes local mail rows to mirror deletions: the first action in the set decides the kind,
 * either deleting the mails named by every action's hashId or clearing one folder of one address.
 */
package de.elnonix.mail.sync.handlers;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.PendingMailAction;
import de.elnonix.mail.utils.Arrays;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class DeleteMailHandler {

    public void deleteMails(Dao<Mail, String> mailDao, Set<PendingMailAction> actions) throws SQLException {
        if (Arrays.isEmpty(actions)) {
            return;
        }
        // The set must hold one kind of action; any kind other than DELETE or EMPTY_FOLDER deletes
        // nothing.
        PendingMailAction action = actions.iterator().next();
        if (action.pendingAction == PendingMailAction.Action.DELETE) {
            mailDao.deleteIds(getHashIdCollection(actions));
        } else if (action.pendingAction == PendingMailAction.Action.EMPTY_FOLDER) {
            DeleteBuilder<Mail, String> deleteBuilder = mailDao.deleteBuilder();
            // Uses only the first action's email and folderFrom; the other actions in the set add
            // nothing to the query.
            deleteBuilder.where().eq("email", action.email).and().eq("folder_id", action.folderFrom);
            mailDao.delete(deleteBuilder.prepare());
        }
    }

    private Collection<String> getHashIdCollection(Set<PendingMailAction> actions) {
        List<String> hashIds = new ArrayList<>(actions.size());
        for (PendingMailAction action : actions) {
            hashIds.add(action.hashId);
        }
        return hashIds;
    }
}
