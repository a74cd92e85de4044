/*
 * Carries out mail-detail menu actions for a fixed list of mail hash ids by building commands from
 * a CommandFactory and executing them. Every action except handleSetAsSeen is also pushed onto a
 * stack of recent commands. Five seconds later, on the main thread, that command is disposed and
 * taken off the stack. handleDispose disposes whatever is still on the stack and handleClear
 * empties it. Move, block and flag commands also receive the shared error relay.
 */
package de.elnonix.mail.viewmodel.impl;

import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.app.Consts;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.commands.Command;
import de.elnonix.mail.commands.CommandFactory;
import de.elnonix.mail.commands.MailActionResult;
import de.elnonix.mail.ui.repository.ActionResult;
import de.elnonix.mail.viewmodel.MailDetailOptionsMenu;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReadFragmentOptionsViewModel implements MailDetailOptionsMenu {
    private static final Logger LOG = LoggerFactory.getLogger(ReadFragmentOptionsViewModel.class.getSimpleName());
    /**
     * Recently executed commands that handleDispose can still dispose.
     */
    private final Stack<Command> lastCommands;
    private final PublishRelay<Throwable> errorRelay;
    private final CommandFactory commandFactory;
    private final List<String> mailHashId;

    public ReadFragmentOptionsViewModel(List<String> mailId, CommandFactory commandFactory, PublishRelay<Throwable> errorRelay) {
        mailHashId = mailId;
        this.commandFactory = commandFactory;
        this.errorRelay = errorRelay;
        lastCommands = new Stack<>();
    }

    @Override
    public void handleDispose() {
        // Disposes without removing. The stack is emptied only by handleClear or by the timed
        // removal.
        for (Command lastCommand : lastCommands) {
            lastCommand.dispose();
        }
    }

    @Override
    public void handleClear() {
        lastCommands.clear();
    }

    @Override
    public void handleDelete(Observer<ActionResult> observer) {
        executeOnStack(commandFactory.deleteMailCommand(mailHashId, observer));
    }

    @Override
    public void handleMove(String mail, Consts.Folder targetFolder, Consumer<MailActionResult> onSuccess) {
        executeOnStack(commandFactory.moveMailCommand(mail, targetFolder, mailHashId, onSuccess, errorRelay));
    }

    @Override
    public void handleBlock(Iterable<Consumer<MailActionResult>> onSuccess) {
        executeOnStack(commandFactory.blockMailCommand(mailHashId, onSuccess, errorRelay));
    }

    @Override
    public void handleSetUnseenFlag(Iterable<Consumer<MailActionResult>> onSuccess, MailEndpoints.MessageFlag flag) {
        executeOnStack(commandFactory.flagMailCommand(mailHashId, flag, onSuccess, errorRelay));
    }

    @Override
    public void handleSetAsSeen(Iterable<Consumer<MailActionResult>> onSuccess) {
        // Executed directly, so this command is never tracked and never disposed by handleDispose.
        commandFactory.flagMailCommand(mailHashId, MailEndpoints.MessageFlag.SEEN, onSuccess, errorRelay).execute();
    }

    private void executeOnStack(Command command) {
        // The command runs before it is tracked, and each command gets its own five-second
        // removal.
        command.execute();
        lastCommands.push(command);
        removeCommandAfterFiveSeconds(command);
    }

    @Override
    public void handleMarkAsSpam(boolean spam, Consumer<MailActionResult> onSuccess) {
        // When spam is true the mail moves to the DEFAULT folder, otherwise to SPAM. An empty mail
        // string is passed, and the stored hash ids identify the mails.
        handleMove("", spam ? Consts.Folder.DEFAULT : Consts.Folder.SPAM, onSuccess);
    }

    private void removeCommandAfterFiveSeconds(Command command) {
        // The delayed Single is not kept, so handleClear and handleDispose do not cancel it.
        // Removing a command that was already cleared from the stack simply finds nothing.
        Single.just(command)
                .delay(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(command1 -> {
                    command1.dispose();
                    lastCommands.remove(command1);

                    return command1;
                }).subscribe();
    }
}
