/*
 * Creates Command objects that each bundle one mail action with the disposables of its own
 * subscriptions, so a caller can execute a command and later dispose it. Flag and move subscribe
 * one-shot consumers to shared observables and then invoke them. Delete picks a repository action
 * by the folder the view model reports and subscribes the caller's observer. Block is handed to
 * BlockMailCommand. Disposing a command ends only the subscriptions it made; the shared
 * observables stay usable.
 */
package de.elnonix.mail.commands;

import com.google.common.collect.Iterables;
import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.app.Consts;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.repository.RepositoryAction;
import de.elnonix.mail.ui.repository.ActionResult;
import de.elnonix.mail.viewmodel.MailDetailViewModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Builds the commands of the mail detail screen. Flag, move and block subscribe their consumers to
 * the shared observables before invoking them; delete runs the repository action for the shown
 * mail: an outbox delete in the outbox, a delete in the trash, a move to the trash elsewhere.
 */
public class MailCommandFactory implements CommandFactory {

    private final MailDetailViewModel mailDetailViewModel;
    private final Provider<SelectedEmailAddress> selectedEmailAddressProvider;
    /**
     * These instances are shared: every command built here subscribes to and invokes the same
     * observables.
     */
    private final FlagMailObservable flagMailObservable;
    private final BlockMailObservable blockMailObservable;
    private final MoveMailObservable moveMailObservable;
    private final RepositoryAction repositoryAction;

    public MailCommandFactory(MailDetailViewModel mailDetailViewModel,
                              Provider<SelectedEmailAddress> selectedEmailAddressProvider,
                              FlagMailObservable flagMailObservable,
                              BlockMailObservable blockMailObservable,
                              MoveMailObservable moveMailObservable,
                              RepositoryAction repositoryAction) {
        this.mailDetailViewModel = mailDetailViewModel;
        this.selectedEmailAddressProvider = selectedEmailAddressProvider;
        this.flagMailObservable = flagMailObservable;
        this.blockMailObservable = blockMailObservable;
        this.moveMailObservable = moveMailObservable;
        this.repositoryAction = repositoryAction;
    }

    @Override
    public Command flagMailCommand(final Iterable<String> hashIds,
                                   final MailEndpoints.MessageFlag messageFlag,
                                   final Iterable<Consumer<MailActionResult>> consumers,
                                   final PublishRelay<Throwable> errorRelay) {
        return new Command() {
            private final CompositeDisposable disposables = new CompositeDisposable();

            @Override
            public void dispose() {
                // The guard lets dispose be called more than once. A disposed CompositeDisposable
                // also disposes anything added later at once, so execute after dispose keeps no
                // subscription.
                if (!disposables.isDisposed()) disposables.dispose();
            }

            @Override
            public void execute() {
                // Subscribe first: the observable forwards a publish subject without replay. Each
                // invoke gives one result, so a consumer takes one and does not see later flags.
                for (Consumer<MailActionResult> consumer : consumers) {
                    // Every consumer sends its errors to the same errorRelay, which serves as the
                    // error Consumer.
                    disposables.add(flagMailObservable.take(1).subscribe(consumer, errorRelay));
                }
                flagMailObservable.invoke(hashIds, messageFlag);
            }
        };
    }

    @Override
    public Command deleteMailCommand(final Iterable<String> hashIds, final Observer<ActionResult> observer) {
        // The ids are copied into an array when the command is built, so later changes to hashIds
        // do not affect execute.
        final String[] ids = Iterables.toArray(hashIds, String.class);
        return new Command() {
            private final CompositeDisposable disposables = new CompositeDisposable();

            @Override
            public void dispose() {
                if (!disposables.isDisposed()) disposables.dispose();
            }

            @Override
            public void execute() {
                // As in the mail list: outbox mails go back to the drafts, mails in the trash are
                // deleted, every other mail is moved to the trash.
                Observable<ActionResult> observable = mailDetailViewModel.isInOutboxFolder()
                        ? repositoryAction.deleteOutboxMailsWithId(ids)
                        : mailDetailViewModel.isInTrashFolder()
                        ? repositoryAction.deleteMailsWithIds(ids)
                        : repositoryAction.moveMailsWithIdToFolder(ids, Consts.Folder.TRASH);
                // doOnSubscribe puts the upstream Disposable into this command's set, so dispose
                // cancels the running action; the observer still gets onSubscribe and every
                // result.
                observable.doOnSubscribe(disposables::add).subscribe(observer);
            }
        };
    }

    /**
     * For {@link Consts.Folder#SELECTED} the first argument names the target folder, as the
     * folder picker returns it; other targets are found by their type.
     */
    @Override
    public Command moveMailCommand(final String accountToMoveFrom,
                                   final Consts.Folder destinationFolder,
                                   final Iterable<String> mailHashIds,
                                   final Consumer<MailActionResult> onNextConsumer,
                                   final PublishRelay<Throwable> errorRelay) {
        return new Command() {
            private final CompositeDisposable disposables = new CompositeDisposable();

            @Override
            public void dispose() {
                if (!disposables.isDisposed()) disposables.dispose();
            }

            @Override
            public void execute() {
                // The subscription comes before invoke, as in the flag command; the one consumer
                // takes the single result.
                disposables.add(moveMailObservable.take(1).subscribe(onNextConsumer, errorRelay));
                // SELECTED uses the String overload of invoke; any other folder uses the folder
                // overload, and accountToMoveFrom is then ignored.
                if (destinationFolder == Consts.Folder.SELECTED) {
                    moveMailObservable.invoke(mailHashIds, accountToMoveFrom);
                } else {
                    moveMailObservable.invoke(mailHashIds, destinationFolder);
                }
            }
        };
    }

    /**
     * The senders are blocked for the address selected when the command is built.
     */
    @Override
    public Command blockMailCommand(final Iterable<String> mailHashIds,
                                    final Iterable<Consumer<MailActionResult>> consumers,
                                    final PublishRelay<Throwable> errorRelay) {
        return new BlockMailCommand(blockMailObservable,
                consumers,
                mailHashIds,
                selectedEmailAddressProvider.getOrDefault().value,
                errorRelay);
    }
}
