/*
 * Wraps the callback-based contacts fetch in a Single that emits how many contacts the response
 * holds.
 */
package de.elnonix.mail.client;

import io.reactivex.Single;

public class ObservableContactApiCall implements ObservableApiCall<Integer> {

    private final ApiClient apiClient;

    public ObservableContactApiCall(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Single<Integer> fetchRemote() {
        // Disposing calls cancel on the handle fetchContacts returns; an empty list emits 0.
        return Single.create(emitter -> emitter.setCancellable(apiClient.fetchContacts(
                response -> {
                    final int size = response.contacts.size();
                    emitter.onSuccess(size);
                },
                emitter::onError
        )::cancel));
    }

}
