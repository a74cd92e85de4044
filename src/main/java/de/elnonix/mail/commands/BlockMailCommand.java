/*
 * Blocks the sender addresses of the given mails. execute subscribes every consumer to the shared
 * BlockMailObservable, routes errors to the relay and then starts the block; dispose drops those
 * subscriptions.
 */
package de.elnonix.mail.commands;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlockMailCommand implements Command {
    private static final Logger LOG = LoggerFactory.getLogger(BlockMailCommand.class.getSimpleName());
    private final BlockMailObservable observable;
    private final Iterable<Consumer<MailActionResult>> consumers;
    private final Iterable<String> mailHashIds;
    private final String userEmailAddress;
    private final PublishRelay<Throwable> errorRelay;
    private final CompositeDisposable disposables;

    public BlockMailCommand(BlockMailObservable observable,
                            Iterable<Consumer<MailActionResult>> consumers,
                            Iterable<String> mailHashIds,
                            String userEmailAddress, PublishRelay<Throwable> errorRelay) {
        this.observable = observable;
        this.consumers = consumers;
        this.mailHashIds = mailHashIds;
        this.userEmailAddress = userEmailAddress;
        this.errorRelay = errorRelay;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void dispose() {
        // Once disposed, the composite disposes anything added later, so calling execute after
        // dispose delivers nothing to the consumers.
        if (!this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
    }

    @Override
    public void execute() {
        // The subscriptions have to exist before invoke, because the observable relays through a
        // PublishSubject that does not replay earlier results.
        for (Consumer<MailActionResult> consumer : consumers) {
            // Each consumer gets its own subscription, and all of them are held in one composite.
            disposables.add(observable.subscribe(consumer, errorRelay));
        }
        observable.invoke(mailHashIds, userEmailAddress);
    }
}
