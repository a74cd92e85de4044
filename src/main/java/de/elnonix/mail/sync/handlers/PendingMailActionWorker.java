/*
 * Carries out stored pending mail actions against the server and deletes each one from the local
 * database once the server confirms it. Each public method returns a lazy Completable, so nothing
 * runs until it is subscribed. A null or invalid server answer keeps the action for a later retry.
 * The Completable still completes normally in that case, because fromCallable discards the
 * returned row count.
 */
package de.elnonix.mail.sync.handlers;

import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.models.SentMailObject;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.PendingMailAction;
import de.elnonix.twig.Twig;

import io.reactivex.Completable;

import java.sql.SQLException;

public class PendingMailActionWorker implements ActionWorker {

    private final MailDatabase db;
    private final ApiClient apiClient;

    public PendingMailActionWorker(MailDatabase db, ApiClient apiClient) {
        this.db = db;
        this.apiClient = apiClient;
    }

    @Override
    public Completable removeAction(PendingMailAction action) {
        return Completable.fromCallable(() -> removePendingAction(action));
    }

    /**
     * Returns the number of deleted rows; a database error is logged and reported as 0 instead of
     * being thrown, so callers never see it as a failure.
     */
    private int removePendingAction(PendingMailAction action) {
        try {
            return db.aquireDao(PendingMailAction.class).delete(action);
        } catch (SQLException e) {
            Twig.error(e, "Error deleting pendingMailAction");
        }
        return 0;
    }

    @Override
    public Completable handleSaveAction(final PendingMailAction pendingMailAction) {
        return Completable.fromCallable(() -> {
            // An exception thrown by the request or by get() escapes the callable and makes the
            // Completable signal an error, and removal is never reached, so the action stays
            // stored.
            if (apiClient.saveMessageToFolder(pendingMailAction).get() != null) {
                Twig.info("Handled action %s %s", pendingMailAction.hashId, pendingMailAction.pendingAction);
                return removePendingAction(pendingMailAction);
            } else {
                Twig.error("Save Mail returned null or an invalid JSON. Assuming the error is recoverable. " +
                        "Keeping the pending action to retry.");
                return 0;
            }
        });
    }

    @Override
    public Completable handleSendAction(final PendingMailAction pendingMailAction) {
        return Completable.fromCallable(() -> {
            SentMailObject sentMail = apiClient.sendMessage(pendingMailAction).get();
            // check if sent is valid
            if (sentMail != null && sentMail.isValid()) {
                Twig.info("Handled action %s %s", pendingMailAction.hashId, pendingMailAction.pendingAction);
                return removePendingAction(pendingMailAction);
            } else {
                Twig.error("Sending Mail returned null or an invalid JSON. Assuming the error is recoverable. " +
                        "Keeping the pending action to retry.");
                return 0;
            }
        });
    }
}
