/*
 * Exposes two callback-based account operations as Rx types: read emits how many email accounts
 * the server returns for the current cid, and delete removes an external account by its address.
 */
package de.elnonix.mail.client;

import com.google.common.base.Optional;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.client.models.MailAuthorization;
import de.elnonix.mail.content.Provider;

import io.reactivex.Completable;
import io.reactivex.Observable;

public class ObservableEmailAccountRemoteRepository {

    private final ApiClient apiClient;
    private final Provider<Cid> cidProvider;

    public ObservableEmailAccountRemoteRepository(ApiClient apiClient, Provider<Cid> cidProvider) {
        this.apiClient = apiClient;
        this.cidProvider = cidProvider;
    }

    public Observable<Integer> read() {
        return Observable.create(emitter -> {
            MailAuthorization mailAuthorization = new MailAuthorization();
            // The authorization carries only the cid; Optional.of never gets null here because the
            // object is created just above.
            mailAuthorization.cid = cidProvider.getOrDefault().value;
            Optional<MailAuthorization> fromNullable = Optional.of(mailAuthorization);

            apiClient.fetchEmailAccounts(
                    fromNullable,
                    emailAccounts -> {
                        // Emits one count, such as 3 for three accounts, then completes; errors
                        // pass through unchanged.
                        emitter.onNext(emailAccounts.size());
                        emitter.onComplete();
                    },
                    emitter::onError
            );
        });
    }


    public Completable delete(String email) {
        // The callback's value is ignored; completion follows the success callback and errors go
        // to onError.
        return Completable.create(emitter -> apiClient.deleteExternalEmailAccount(
                email,
                v -> emitter.onComplete(),
                emitter::onError
        ));
    }

}
