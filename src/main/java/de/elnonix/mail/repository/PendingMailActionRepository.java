/*
 * Declares the repository of pending mail actions. Deletions, draft saves and seen-state changes
 * take lists of mails and return Observables of PendingMailAction lists. A single move returns its
 * MoveMailParam directly, while moveMails returns an Observable of the parameter list.
 */
package de.elnonix.mail.repository;

import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MoveMailParam;
import de.elnonix.mail.content.entities.PendingMailAction;

import io.reactivex.Observable;

import java.util.List;

public interface PendingMailActionRepository {

    Observable<List<PendingMailAction>> getAllPendingMailActions();

    Observable<List<PendingMailAction>> deleteMails(List<Mail> mails);

    Observable<List<PendingMailAction>> saveDrafts(List<Mail> drafts);

    Observable<List<PendingMailAction>> seenStateChanged(List<Mail> mails);

    MoveMailParam moveMail(MoveMailParam moveMailParam);

    void toggleSeenState(Mail mail);

    Observable<List<MoveMailParam>> moveMails(List<MoveMailParam> params);
}
