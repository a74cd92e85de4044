/*
 * Wraps the callback-based quota fetch for one email address in a Single of Quota.
 */
package de.elnonix.mail.client;

import com.google.common.base.Optional;

import de.elnonix.mail.client.models.MailAuthorization;
import de.elnonix.mail.client.models.Quota;

import io.reactivex.Single;

public class ObservableQuotaApiCall {

    private final ApiClient apiClient;
    private final MailAuthorization auth;
    private final String email;

    public ObservableQuotaApiCall(ApiClient apiClient, MailAuthorization auth, String email) {
        this.apiClient = apiClient;
        this.auth = auth;
        this.email = email;
    }

    public Single<Quota> fetchRemote() {
        return Single.create(emitter -> {
            // Callbacks feed the emitter directly, disposing calls cancel on the returned handle,
            // and a null auth becomes Optional.absent.
            emitter.setCancellable(
                apiClient.fetchQuotaForAccount(
                        Optional.fromNullable(auth),
                        email,
                        emitter::onSuccess,
                        emitter::onError
                )::cancel);
        });
    }

}
