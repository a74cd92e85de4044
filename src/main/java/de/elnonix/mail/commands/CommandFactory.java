/*
 * Creates mail commands for flagging, deleting, moving and blocking mails identified by hash ids.
 * Results go to Rx consumers or to an observer, and errors go to the relay where one is passed.
 */
package de.elnonix.mail.commands;

import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.app.Consts;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.ui.repository.ActionResult;

import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

public interface CommandFactory {
    public Command flagMailCommand(
            final Iterable<String> hashIds,
            final MailEndpoints.MessageFlag messageFlag,
            final Iterable<Consumer<MailActionResult>> consumers,
            final PublishRelay<Throwable> errorRelay);

    /**
     * Delete reports through one Observer of ActionResult, such as DefaultActionResultObserver,
     * instead of consumers and a relay.
     */
    Command deleteMailCommand(final Iterable<String> hashIds, final Observer<ActionResult> observer);

    /**
     * Move takes a single consumer, while flag and block take an iterable of consumers.
     */
    Command moveMailCommand(final String accountToMoveFrom,
                            final Consts.Folder destinationFolder,
                            final Iterable<String> mailHashIds,
                            final Consumer<MailActionResult> onNextConsumer,
                            final PublishRelay<Throwable> errorRelay);

    Command blockMailCommand(final Iterable<String> mailHashIds,
                             final Iterable<Consumer<MailActionResult>> consumers,
                             final PublishRelay<Throwable> errorRelay);
}
