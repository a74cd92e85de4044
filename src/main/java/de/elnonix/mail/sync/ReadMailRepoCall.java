/*
 * When subscribed, runs three steps in order: the worker handles all pending mail actions, the API
 * removes ghost mails for the folder, and the folder's messages are fetched starting at index,
 * with the API results discarded. Each step starts only after the previous one completes, and the
 * first error ends the chain and reaches the subscriber.
 */
package de.elnonix.mail.sync;

import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.sync.handlers.MailActionWorker;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.schedulers.Schedulers;

public class ReadMailRepoCall extends Completable {

    private final ApiClient apiClient;
    private final MailActionWorker mailActionWorker;
    private final String email;
    private final String folderId;
    private final int index;

    public ReadMailRepoCall(ApiClient apiClient, MailActionWorker mailActionWorker, String email, String folderId,
                            int index) {
        this.mailActionWorker = mailActionWorker;
        this.email = email;
        this.folderId = folderId;
        this.apiClient = apiClient;
        this.index = index;
    }


    @Override
    protected void subscribeActual(CompletableObserver s) {
        // subscribeOn moves the subscription, and with it the first step, onto an io thread;
        // completion and error then reach the subscriber on a background thread unless it switches
        // threads itself.
        this.mailActionWorker.handleAllPendingActions()
                .andThen(this.deleteOrphanedMails())
                .andThen(this.fetchMessages())
                .subscribeOn(Schedulers.io()).subscribe(s);
    }


    private Completable deleteOrphanedMails() {
        return apiClient.removeGhostMails(email, folderId).ignoreElement();
    }

    private Completable fetchMessages() {
        return apiClient.getMessagesForFolder(email, folderId, index).ignoreElement();
    }

}
