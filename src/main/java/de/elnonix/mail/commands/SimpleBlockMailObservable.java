/*
 * Blocks the senders of the given mails and reports how many block requests succeeded. On
 * subscription it asks the repository for the addresses behind the mail hash ids and sends one
 * blacklist request per address for the selected account. Each request's outcome becomes a SUCCESS
 * or ERROR marker. Once all requests have finished, the collected markers are mapped into one
 * ActionResult text on the main thread. The work is rebuilt for every subscriber.
 */
package de.elnonix.mail.commands;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.ObservableAddToBlacklistApiCall;
import de.elnonix.mail.repository.MailRepository;
import de.elnonix.mail.ui.repository.ActionResult;
import de.elnonix.mail.ui.repository.BlockMailTextResourceProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

public class SimpleBlockMailObservable extends Observable<ActionResult> {

    private enum STATE {
        SUCCESS, ERROR
    }

    private final MailRepository repository;
    private final ObservableAddToBlacklistApiCall<String> api;
    private final String ownEmail;
    private final BlockMailTextResourceProvider blockMailTextResourceProvider;
    private final List<String> mailHashIds;

    public SimpleBlockMailObservable(
            MailRepository repository,
            ObservableAddToBlacklistApiCall<String> api,
            SelectedEmailAddress selectedEmailAddress,
            BlockMailTextResourceProvider blockMailTextResourceProvider,
            String... mailHashIds) {
        this.repository = repository;
        this.api = api;
        // The account address is read once here, so later changes to the selection do not affect
        // this instance.
        this.ownEmail = selectedEmailAddress.value;
        this.blockMailTextResourceProvider = blockMailTextResourceProvider;
        this.mailHashIds = Arrays.asList(mailHashIds);
    }

    @Override
    protected void subscribeActual(Observer<? super ActionResult> observer) {

        repository.getEmailAddressesToBlock(mailHashIds)
                .flatMapIterable(emailAddresses -> emailAddresses)
                .flatMap(emailAddressElement ->
                        api.addToBlacklist(ownEmail, emailAddressElement.email)
                                .andThen((ObservableSource<STATE>) e -> {
                                    e.onNext(STATE.SUCCESS);
                                    e.onComplete();
                                })
                                .onErrorReturnItem(STATE.ERROR)
                )
                .toList()
                .toObservable().map(this::createActionResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Counts the markers. For example, three addresses with one failed request give success 2 and
     * error 1. An empty list gives 0 and 0.
     */
    private ActionResult createActionResult(List<STATE> finishedTasks) {
        int success = 0;
        int error = 0;
        for (STATE state : finishedTasks) {
            if (state.equals(STATE.SUCCESS)) success++;
            else error++;
        }
        String text = blockMailTextResourceProvider.provideUserInfoText(success, error);
        return new ActionResult(text);
    }
}
