/*
 * Looks up the addresses to block for a set of mails, blocks each one through the blacklist call,
 * and pushes one MailActionResult per address into a PublishSubject that every subscriber shares.
 * Results carry no URIs, only a success or failure string resource.
 */
package de.elnonix.mail.commands;

import de.elnonix.mail.R;
import de.elnonix.mail.client.ObservableAddToBlacklistApiCall;
import de.elnonix.mail.repository.MailRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import org.apache.commons.collections4.IterableUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlockMailObservable extends Observable<MailActionResult> {
    private static final Logger LOG = LoggerFactory.getLogger(BlockMailObservable.class.getSimpleName());
    private final MailRepository repository;
    private final ObservableAddToBlacklistApiCall<String> actionRepo;
    private final PublishSubject<MailActionResult> subject;
    private Disposable disposable;

    public BlockMailObservable(MailRepository repository, ObservableAddToBlacklistApiCall<String> actionRepo) {
        this.repository = repository;
        this.actionRepo = actionRepo;
        this.subject = PublishSubject.create();
    }

    @Override
    protected void subscribeActual(Observer<? super MailActionResult> observer) {
        // Subscribers attach to the subject, so they receive only results emitted after they
        // subscribed.
        subject.subscribe(observer);
    }

    private Observable<MailActionResult> addOneEntry(String userEmailAddress, String address) {
        // Blocks one address. A failure becomes an error-message result instead of ending the
        // stream, so the other addresses still proceed; the call runs on the io scheduler and its
        // result is delivered on the main thread.
        return actionRepo.addToBlacklist(userEmailAddress, address)
                .andThen(Observable.just(new MailActionResult(IterableUtils.emptyIterable(), R.string.mail_address_blocked)))
                .onErrorReturnItem(new MailActionResult(IterableUtils.emptyIterable(), R.string.error_block_address))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each address list is flattened and the addresses are blocked concurrently, so results can
     * come in any order. The subject is not completed, so later blocks through this observable
     * still reach its subscribers.
     */
    public void invoke(Iterable<String> mailHashIds, String userEmailAddress) {
        // Each call replaces the stored disposable. An error from the address lookup reaches
        // subject.onError, which ends the subject for all subscribers.
        disposable = repository.getEmailAddressesToBlock(mailHashIds)
                .flatMapIterable(list -> list)
                .flatMap(emailAddress -> addOneEntry(userEmailAddress, emailAddress.email))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject::onNext, subject::onError);
    }
}
