/*
 * Callback contract for reporting one failed pending mail action with its error and label, or a
 * set of failed moves.
 */
package de.elnonix.mail.sync.handlers;

import de.elnonix.mail.content.entities.PendingMailAction;
import de.elnonix.mail.ui.common.errors.MailError;

import java.util.Set;

public interface NotificationHandler {

    void handle(PendingMailAction action, MailError mailError, String pendingActionLabel);

    void handleMoveError(String pendingActionLabel, Set<PendingMailAction> mailError);
}
