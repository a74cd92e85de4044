package de.elnonix.mail.sync.handlers;

import com.google.common.base.Optional;
import com.j256.ormlite.dao.Dao;

import de.elnonix.mail.R;
import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.client.models.Quota;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.PendingMailAction;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.ui.common.errors.MailError;
import de.elnonix.twig.Twig;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Sends each set of pending actions as one request, then clears them locally.
 */
public class MailBatchActionHandler implements BatchActionHandler {

    private final MailDatabase db;
    private final MailPreferences mailPreferences;
    private final ApiClient apiClient;
    private final DeleteMailHandler deleteMailHandler;
    private final ErrorHandler errorHandler;
    private final NotificationHandler notificationHandler;

    public MailBatchActionHandler(MailDatabase db, MailPreferences mailPreferences, ApiClient apiClient, DeleteMailHandler deleteMailHandler,
                                  ErrorHandler errorHandler, NotificationHandler notificationHandler) {
        this.db = db;
        this.mailPreferences = mailPreferences;
        this.apiClient = apiClient;
        this.deleteMailHandler = deleteMailHandler;
        this.errorHandler = errorHandler;
        this.notificationHandler = notificationHandler;
    }

    @Override
    public Completable processActions(Map<String, Set<PendingMailAction>> pendingActionsMap) {
        // Deferred, so the DAOs are acquired on subscription on an io thread. A SQLException
        // becomes the Completable's error. Completion is observed on the main thread.
        return Completable.defer(() -> {
                    try {
                        Dao<PendingMailAction, String> pendingActionDao = db.aquireDao(PendingMailAction.class);
                        Dao<Mail, String> mailDao = db.aquireDao(Mail.class);
                        return processPendingActions(pendingActionsMap, pendingActionDao, mailDao);
                    } catch (SQLException e) {
                        return Completable.error(e);
                    }
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The collected map only turns the stream into one completion and is discarded. An unabsorbed
     * error from any set fails the whole Completable.
     */
    private Completable processPendingActions(Map<String, Set<PendingMailAction>> actions, Dao<PendingMailAction,
            String> pendingActionDao, Dao<Mail, String> mailDao) {
        return Observable.just(actions)
                .flatMapIterable(Map::entrySet)
                .flatMapMaybe(mapEntry -> Maybe.defer(() -> {
                                          // Empty sets are skipped and never reach the removal
                                          // step.
                                          Set<PendingMailAction> actionsToProcess = mapEntry.getValue();
                                          if (actionsToProcess.isEmpty()) {
                                              return Maybe.empty();
                                          }
                                          return processWithAction(actionsToProcess, pendingActionDao, mailDao);
                                      }
                )
                )
                .map(actionsProcessed -> {
                    // Reached after success, or after an error was absorbed. Local mails for
                    // DELETE and EMPTY_FOLDER are removed, then the pending rows.
                    Twig.debug("Handled action %s for %d mails", actionsProcessed.iterator().next(), actionsProcessed.size());
                    removeObsoleteMails(actionsProcessed, pendingActionDao, mailDao);
                    Twig.debug("Removed action %s", actionsProcessed.iterator().next());
                    return actionsProcessed;
                })
                .collect(HashMap::new, (HashMap<PendingMailAction.Action, Integer> map, Set<PendingMailAction>
                        actions1) -> map.put(actions1.iterator().next().pendingAction, actions1.size()))
                .toCompletable();
    }

    private Maybe<Set<PendingMailAction>> processWithAction(Set<PendingMailAction> actionsToProcess,
                                                            Dao<PendingMailAction, String> pendingActionDao, Dao<Mail, String> mailDao) {
        Completable completable;
        // The first action supplies type, account and folders for the whole set. Grouping must
        // keep these equal within a set.
        PendingMailAction action = actionsToProcess.iterator().next();
        switch (action.pendingAction) {
            case STATUS:
            case ANSWER_STATE:
                // Both types send one flag request, using only the first action's messageFlag.
                completable = processStatusUpdate(action, getMailIdsFromActions(actionsToProcess));
                break;
            case MOVE:
                completable = processMove(action, getMailIdsFromActions(actionsToProcess));
                break;
            case MARK_AS_SPAM:
                completable = processSpamFlag(action, MailEndpoints.MessageFlag.SPAM, getMailIdsFromActions
                        (actionsToProcess));
                break;
            case UNMARK_AS_SPAM:
                completable = processSpamFlag(action, MailEndpoints.MessageFlag.NO_SPAM, getMailIdsFromActions
                        (actionsToProcess));
                break;
            case DELETE:
                completable = processDelete(action, getMailIdsFromActions(actionsToProcess));
                break;
            case EMPTY_FOLDER:
                // Needs no ids: the whole source folder is emptied.
                completable = processEmptyFolder(action);
                break;
            default:
                // Unknown types send nothing but still get their pending rows removed afterwards.
                completable = Completable.complete();
                break;
        }
        // An error is absorbed when handleProcessError returns true, and the set then goes on to
        // removal. Otherwise the error fails the chain.
        return completable
                .onErrorComplete(throwable -> handleProcessError(throwable, actionsToProcess, pendingActionDao, mailDao))
                .andThen(Maybe.just(actionsToProcess));
    }

    private List<Long> getMailIdsFromActions(Set<PendingMailAction> actionsToProcess) {
        List<Long> ids = new ArrayList<>(actionsToProcess.size());
        for (PendingMailAction pendingMailAction : actionsToProcess) {
            // Uses each action's id field, not its hashId.
            ids.add(Long.valueOf(pendingMailAction.id));
        }
        return ids;
    }

    private boolean handleProcessError(Throwable throwable, Set<PendingMailAction> actionsToProcess,
                                       Dao<PendingMailAction, String> pendingActionDao, Dao<Mail, String> mailDao) throws SQLException {
        MailError mailError = errorHandler.convertToMailError(throwable);
        // For code 4031, the actions are removed locally as if the request had succeeded.
        if (mailError.code == 4031) {
            removeObsoleteMails(actionsToProcess, pendingActionDao, mailDao);
            // return true as the error can be ignored
            return true;
        } else if (mailError.isQuotaFull()) {
            // Quota errors are absorbed too, so the following removal step drops these actions
            // instead of retrying them; a move into the trash stays queued for its notification.
            return handleQuotaIsFull(actionsToProcess, mailError);
        }
        return false;
    }

    private boolean handleQuotaIsFull(Set<PendingMailAction> actionsToProcess, MailError mailError) throws SQLException {
        Twig.info("Quota is full. Show the quota hint.");
        Quota quota = mailPreferences.getMainAccountQuota();
        // Ensure the hint will be shown
        quota.doShowHint = true;
        mailPreferences.setMainAccountQuotaForced(quota);
        PendingMailAction latestAction = actionsToProcess.iterator().next();
        if (latestAction.pendingAction == PendingMailAction.Action.MOVE) {
            return handleQuotaErrorOnMove(latestAction.email, latestAction.folderTo, actionsToProcess, mailError);
        }
        return true;
    }

    /**
     * Local mails are removed first, then the pending rows. Only DELETE and EMPTY_FOLDER sets
     * remove mails.
     */
    private void removeObsoleteMails(Set<PendingMailAction> actionsToProcess, Dao<PendingMailAction, String> pendingActionDao,
                                     Dao<Mail, String> mailDao) throws SQLException {
        deleteMailHandler.deleteMails(mailDao, actionsToProcess);
        pendingActionDao.delete(actionsToProcess);
    }


    private Completable processStatusUpdate(PendingMailAction action, List<Long> ids) {
        // fromFuture blocks the subscribing thread, here an io thread, until the request finishes.
        return Completable.fromFuture(
                apiClient.setMessageFlag(action.email, action.folderFrom, ids, action.messageFlag));
    }

    private Completable processMove(PendingMailAction action, List<Long> ids) {
        return Completable.fromFuture(apiClient.syncMoveMessage(action.email, action.folderFrom, action.folderTo, ids));
    }

    private Completable processSpamFlag(PendingMailAction action, MailEndpoints.MessageFlag flag, List<Long> ids) {
        return Completable.fromFuture(apiClient.syncMarkMessage(action.email, action.folderFrom, flag, ids));
    }

    private Completable processDelete(PendingMailAction action, List<Long> ids) {
        return Completable.fromFuture(apiClient.deleteMessage(action.email, action.folderFrom, ids));
    }

    private Completable processEmptyFolder(PendingMailAction action) {
        return Completable.fromFuture(apiClient.emptyFolder(action.email, action.folderFrom));
    }

    /**
     * A move into the account's trash gets the notification with cancel and delete buttons and
     * returns false, so its actions stay for those buttons (rollback or delete instantly). Any
     * other target gets a plain error for the first action and returns true.
     */
    private boolean handleQuotaErrorOnMove(String email, String trashFolderId, Set<PendingMailAction>
            actionsToProcess, MailError mailError) throws SQLException {
        Optional<Folder> optTrash = Folder.findTrashFolderByEmail(email, db);

        if (optTrash.isPresent() && StringUtils.equals(optTrash.get().folderId, trashFolderId)) {
            notificationHandler.handleMoveError(email, actionsToProcess);
            return false;
        } else {
            PendingMailAction latestAction = actionsToProcess.iterator().next();
            notificationHandler.handle(latestAction, mailError, MailApplication.getAppContext().getString(R.string
                    .error_insufficient_storage));
        }
        return true;
    }
}
