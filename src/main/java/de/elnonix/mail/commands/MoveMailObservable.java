/*
 * Moves mails to a folder and reports the outcome through a shared PublishSubject. A caller
 * subscribes first, then calls one of the public invoke overloads. Each call runs the repository
 * move on the io scheduler and records each moved item as a pending action. It then gathers the
 * content URIs that need change notifications and emits one MailActionResult on the main thread.
 * The subject is the only state shared between calls, so a subscribed observer sees the result of
 * every invoke made while it stays subscribed.
 */
package de.elnonix.mail.commands;

import android.net.Uri;

import de.elnonix.mail.R;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.app.Consts;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MoveMailParam;
import de.elnonix.mail.provider.ContentUriProvider;
import de.elnonix.mail.repository.MailRepository;
import de.elnonix.mail.repository.PendingMailActionRepository;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MoveMailObservable extends Observable<MailActionResult> {

    private static final Logger LOG = LoggerFactory.getLogger(MoveMailObservable.class.getSimpleName());

    private final MailRepository mailRepository;
    private final PendingMailActionRepository pendingMailActionRepository;
    private final SelectedEmailAddress selectedEmailAddress;
    /**
     * Relays results from invoke runs to subscribers. A PublishSubject does not replay, so results
     * emitted before a subscription are lost. After one error it delivers no later results.
     */
    private final PublishSubject<MailActionResult> subject;
    private final ContentUriProvider contentUriProvider;

    public MoveMailObservable(MailRepository mailRepository,
                              PendingMailActionRepository pendingMailActionRepository,
                              SelectedEmailAddress selectedEmailAddress,
                              ContentUriProvider contentUriProvider) {
        this.mailRepository = mailRepository;
        this.pendingMailActionRepository = pendingMailActionRepository;
        this.selectedEmailAddress = selectedEmailAddress;
        this.contentUriProvider = contentUriProvider;

        subject = PublishSubject.create();
    }

    @Override
    protected void subscribeActual(Observer<? super MailActionResult> observer) {
        subject.subscribe(observer);
    }

    /**
     * Picks the confirmation text from the target folder type and from whether more than one mail
     * id was given. Every type except TRASH and SPAM, including SELECTED, uses the generic moved
     * text.
     */
    private int getTextStringRes(Consts.Folder toFolder, boolean multipleMailsApplied) {
        switch (toFolder) {
            case TRASH:
                return multipleMailsApplied ? R.string.mails_were_trashed : R.string.mail_was_trashed;
            case SPAM:
                return multipleMailsApplied ? R.string.mails_were_marked_as_spam : R.string.mail_was_marked_as_spam;
            default:
                return multipleMailsApplied ? R.string.mails_were_moved : R.string.mail_was_moved;
        }
    }

    public void invoke(Iterable<String> mailIds, Consts.Folder toFolderType) {
        invoke(mailIds, toFolderType, null);
    }

    /**
     * Moves to a named folder and passes SELECTED as the type, which also selects the generic
     * moved text. An empty name falls back to the type-based move with SELECTED.
     */
    public void invoke(Iterable<String> mailIds, String toFolderName) {
        invoke(mailIds, Consts.Folder.SELECTED, toFolderName);
    }

    private void invoke(Iterable<String> mailIds, Consts.Folder toFolderType, String toFolderName) {
        Observable<MoveMailParam> moveMailObservable;
        if (StringUtils.isEmpty(toFolderName)) {
            moveMailObservable = mailRepository.moveMail(mailIds, toFolderType, selectedEmailAddress);
        } else {
            moveMailObservable = mailRepository.moveMail(mailIds, toFolderName, selectedEmailAddress);
        }
        // At most two URIs are ever added, Mail and Folder, and the set drops duplicates. For
        // example, three moved mails that all update rows yield a single Mail URI.
        Set<Uri> updatedUris = new HashSet<>(2);
        // The singular or plural text depends on the number of ids requested, not on how many
        // items the repository reports as moved.
        boolean multipleMailsTouched = IterableUtils.size(mailIds) > 1;
        // Each MoveMailParam passes through the pending action repository before collection.
        // collectInto emits the set once, only after the repository stream completes.
        moveMailObservable.map(pendingMailActionRepository::moveMail)
                .collectInto(updatedUris, (uris, mailParam) -> {
                    if (mailParam.isRowUpdated()) updatedUris.add(contentUriProvider.contentUri(Mail.class));
                    if (mailParam.isFolderUpdated()) updatedUris.add(contentUriProvider.contentUri(Folder.class));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((uris) -> subject.onNext(
                                createMailActionResultFromParams(uris, toFolderType, multipleMailsTouched)
                        ),
                        subject::onError
                );
    }

    private MailActionResult createMailActionResultFromParams(Set<Uri> uris, Consts.Folder toFolder, boolean multipleMailsApplied) {
        int stringRes = getTextStringRes(toFolder, multipleMailsApplied);
        return new MailActionResult(uris, stringRes);
    }

}
