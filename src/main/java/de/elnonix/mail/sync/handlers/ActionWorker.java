/*
 * Per-action work on a single pending mail action, each step returned as a Completable that does
 * nothing until subscribed.
 */
package de.elnonix.mail.sync.handlers;

import de.elnonix.mail.content.entities.PendingMailAction;

import io.reactivex.Completable;

public interface ActionWorker {

    Completable handleSaveAction(PendingMailAction action);

    Completable handleSendAction(PendingMailAction action);

    Completable removeAction(PendingMailAction action);
}
