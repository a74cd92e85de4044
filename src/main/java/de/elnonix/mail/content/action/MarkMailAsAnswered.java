/*
 * Marks a mail as answered in two places: the pending action carries the ANSWERED message flag for
 * later syncing, and the local Mail row is saved at once with answered set to true.
 */
package de.elnonix.mail.content.action;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.content.entities.PendingMailAction;

import java.sql.SQLException;

public class MarkMailAsAnswered extends AbstractAction {

    @Override
    protected void doAction(MailDatabase mailDatabase, PendingMailAction pendingAction, MailBody mailBody, Folder folder) throws SQLException {
        pendingAction.messageFlag = MailEndpoints.MessageFlag.ANSWERED;
        mailBody.mail.answered = true;

        // The Mail entity is written here, before AbstractAction.create saves the pending action,
        // so the local answered state is stored even though the flag action is still queued.
        mailDatabase.aquireDao(Mail.class).update(mailBody.mail);
    }

    @Override
    protected PendingMailAction.Action whichActionType() {
        return PendingMailAction.Action.ANSWER_STATE;
    }

    @Override
    protected PendingMailAction findPreviousAction(MailDatabase mailDatabase, String hashId) throws SQLException {
        Dao<PendingMailAction, Long> pendingMailDao = mailDatabase.aquireDao(PendingMailAction.class);

        QueryBuilder<PendingMailAction, Long> builder = pendingMailDao.queryBuilder();
        // Matches only an earlier answer-state action for the same mail that already has the
        // ANSWERED flag, so repeated calls reuse one row. An action for this mail with another
        // flag is not matched, and a new row is created instead.
        Where<PendingMailAction, Long> where = builder.where();
        where.eq("mail_hash_id", hashId)
            .and()
            .eq("pending_action", whichActionType())
            .and()
            .eq("message_flag", MailEndpoints.MessageFlag.ANSWERED);

        return pendingMailDao.queryForFirst(builder.prepare());
    }
}
