/*
 * Wraps the callback-based email-accounts fetch in a Single of the account list, the first step of
 * the login chain.
 */
package de.elnonix.mail.client;

import com.google.common.base.Optional;

import de.elnonix.mail.client.models.MailAuthorization;
import de.elnonix.mail.content.entities.EmailAccount;

import io.reactivex.Single;

import java.util.List;

public class ObservableEmailAccountsApiCall {

    private final ApiClient apiClient;
    private final MailAuthorization mailAuthorization;

    public ObservableEmailAccountsApiCall(ApiClient apiClient, MailAuthorization mailAuthorization) {
        this.apiClient = apiClient;
        this.mailAuthorization = mailAuthorization;
    }

    public Single<List<EmailAccount>> fetchRemote() {
        // A null authorization becomes Optional.absent, and disposing the Single calls cancel on
        // the handle fetchEmailAccounts returns.
        return Single.create(emitter -> emitter.setCancellable(apiClient.fetchEmailAccounts(
                Optional.fromNullable(mailAuthorization),
                emailAccountList -> emitter.onSuccess(emailAccountList),
                error -> emitter.onError(error)
        )::cancel));
    }

}
