/*
 * When subscribed, asks the API for the unseen count and then the message count of one folder of
 * one email address, discarding both results. The message-count call starts only after the
 * unseen-count call completes, so an error in the first one skips the second and reaches the
 * subscriber. Subscription happens on RxJava's io scheduler.
 */
package de.elnonix.mail.sync;

import de.elnonix.mail.client.ApiClient;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.schedulers.Schedulers;

public class ReadFolderRepoCall extends Completable {

    private final ApiClient apiClient;
    private final String email;
    private final String folderId;

    public ReadFolderRepoCall(ApiClient apiClient, String email, String folderId) {
        this.email = email;
        this.folderId = folderId;
        this.apiClient = apiClient;
    }

    @Override
    protected void subscribeActual(CompletableObserver s) {
        this.getUnseenCount().andThen(this.getMessageCount()).subscribeOn(Schedulers.io()).subscribe(s);
    }

    private Completable getMessageCount() {
        return apiClient.getMessageCountForFolder(email, folderId).ignoreElement();
    }

    private Completable getUnseenCount() {
        return apiClient.getUnseenCountForFolder(email, folderId).ignoreElement();
    }
}
