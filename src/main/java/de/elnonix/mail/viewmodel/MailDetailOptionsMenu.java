/*
 * Declares the actions a mail-detail options menu can trigger: move, delete, block, flag, mark as
 * seen and mark as spam. Each reports results through the given consumers or observer.
 * handleDispose and handleClear release and forget pending actions.
 */
package de.elnonix.mail.viewmodel;

import de.elnonix.mail.app.Consts;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.commands.MailActionResult;
import de.elnonix.mail.ui.repository.ActionResult;

import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

public interface MailDetailOptionsMenu {
    void handleMove(String mail, Consts.Folder targetFolder, Consumer<MailActionResult> onSuccess);

    void handleDelete(Observer<ActionResult> observer);

    void handleBlock(Iterable<Consumer<MailActionResult>> onSuccess);

    void handleSetUnseenFlag(Iterable<Consumer<MailActionResult>> onSuccess, MailEndpoints.MessageFlag flag);

    void handleSetAsSeen(Iterable<Consumer<MailActionResult>> onSuccess);

    void handleMarkAsSpam(boolean spam, Consumer<MailActionResult> onSuccess);

    void handleDispose();

    void handleClear();
}
