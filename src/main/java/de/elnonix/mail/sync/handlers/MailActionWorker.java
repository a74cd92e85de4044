/*
 * Replays every stored pending mail action: SAVE and SEND are carried out one by one through the
 * ActionWorker, non-delete actions whose mail lookup finds nothing are removed, and everything
 * else is grouped by bundle key and handed as one map to the BatchActionHandler. Afterwards the
 * repository removes mails marked as deleted. The chain runs on the io scheduler and blocks there
 * on each mail lookup.
 */
package de.elnonix.mail.sync.handlers;

import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.PendingMailAction;
import de.elnonix.mail.repository.MailRepository;
import de.elnonix.mail.repository.PendingMailActionRepository;
import de.elnonix.mail.ui.common.errors.ErrorHandler;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class MailActionWorker {

    private final ActionWorker actionWorker;
    private final BatchActionHandler batchActionHandler;
    private final ErrorHandler errorHandler;
    private final NotificationHandler notificationHandler;
    private final MailRepository mailRepository;
    private final PendingMailActionRepository pendingMailActionRepository;

    public MailActionWorker(ActionWorker actionWorker, BatchActionHandler batchActionHandler, ErrorHandler errorHandler,
                            NotificationHandler notificationHandler, MailRepository mailRepository, PendingMailActionRepository pendingMailActionRepository) {
        this.actionWorker = actionWorker;
        this.batchActionHandler = batchActionHandler;
        this.errorHandler = errorHandler;
        this.notificationHandler = notificationHandler;
        this.mailRepository = mailRepository;
        this.pendingMailActionRepository = pendingMailActionRepository;
    }

    public Completable handleAllPendingActions() {
        // Stages: flatten the stored lists, let handleAction either finish an action itself (empty
        // Maybe) or pass it on, group the passed-on actions into sets by getBundleKey, then
        // process that single map.
        return pendingMailActionRepository.getAllPendingMailActions()
                .flatMapIterable(mailActions -> mailActions)
                .flatMapMaybe(this::handleAction)
                .collect(HashMap::new, (HashMap<String, Set<PendingMailAction>> actions, PendingMailAction latestAction) -> {
                    // E.g. two MOVE actions with the same bundle key end up in one set of size
                    // two; an action equal to one already in the set is not added again.
                    String bundleKey = latestAction.getBundleKey();
                    Set<PendingMailAction> actionPerformed = actions.get(bundleKey);
                    if (actionPerformed == null) {
                        actionPerformed = new HashSet<>();
                        actions.put(bundleKey, actionPerformed);
                    }
                    actionPerformed.add(latestAction);
                })
                .flatMapCompletable(batchActionHandler::processActions)
                .andThen(mailRepository.removeAsToDeletedMarkedMails())
                .ignoreElements()
                .subscribeOn(Schedulers.io());
    }

    private Maybe<PendingMailAction> handleAction(PendingMailAction action) {
        // Blocks on the lookup; a Maybe that completes without a mail gives null here.
        Mail mail = mailRepository.getMailWithId(action.hashId).blockingGet();
        // Without a mail the action is removed unless it is a DELETE or EMPTY_FOLDER, which need
        // no local mail; a failed removal is swallowed.
        if (mail == null && !PendingMailAction.Action.DELETE.equals(action.pendingAction) && !PendingMailAction
                .Action.EMPTY_FOLDER.equals(action.pendingAction)) {
            return actionWorker.removeAction(action)
                    .onErrorResumeNext(throwable -> Completable.complete())
                    .andThen(Maybe.empty());
        } else if (PendingMailAction.Action.SAVE.equals(action.pendingAction)) {
            return actionWorker.handleSaveAction(action)
                    .onErrorResumeNext(throwable -> handleException(throwable, action, mail))
                    .andThen(Maybe.empty());
        } else if (PendingMailAction.Action.SEND.equals(action.pendingAction)) {
            return actionWorker.handleSendAction(action)
                    .onErrorResumeNext(throwable -> handleException(throwable, action, mail))
                    .andThen(Maybe.empty());
        }
        // Only actions not handled above reach the batch step.
        return Maybe.just(action);
    }

    /**
     * Network errors are filtered out, so removeAction is not called and the action is not
     * removed; any other error is reported, shown to the user with the mail subject, and the
     * action removed. Errors inside this chain are swallowed so one failed action does not stop
     * the others.
     */
    private Completable handleException(final Throwable throwable, PendingMailAction action, Mail mail) {
        return Observable.fromCallable(() -> errorHandler.convertToMailError(throwable))
                .filter(mailError -> !mailError.isNetworkError())
                .doOnNext(mailError -> errorHandler.reportErrorToGraylog(throwable, "Error handling action " +
                        action.pendingAction))
                .doOnNext(mailError -> notificationHandler.handle(action, mailError, mail != null ? mail
                        .subject : ""))
                .flatMapCompletable(mailError -> actionWorker.removeAction(action))
                .onErrorComplete();
    }
}
