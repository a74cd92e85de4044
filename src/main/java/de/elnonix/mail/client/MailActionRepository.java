/*
 * Wraps the callback-based ApiClient.addToBlackList call in an RxJava Completable that completes
 * on success and errors with the listener's error.
 */
package de.elnonix.mail.client;

import io.reactivex.Completable;

public class MailActionRepository implements ObservableAddToBlacklistApiCall<String> {
    private final ApiClient apiClient;

    public MailActionRepository(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Completable addToBlacklist(String email, String pattern) {
        return Completable.create(emitter -> apiClient.addToBlackList(email, pattern, response -> {
            emitter.onComplete();
        }, emitter::onError));
    }
}
