/*
 * Supplies the mail providers for account setup as a Single that wraps a callback-based ApiClient
 * request.
 */
package de.elnonix.mail.dagger.module;

import dagger.Module;
import dagger.Provides;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.entities.MailProvider;
import de.elnonix.mail.dagger.qualifiers.MailProviders;

import io.reactivex.Single;

@Module
public class AddAccountModule {

    @Provides
    @MailProviders
    public Single<MailProvider[]> providesMailProvider(ApiClient apiClient, Provider<Cid> cidProvider) {
        // Single.create defers the request: each subscription calls fetchMailProviders again with
        // the cid from getOrDefault, and either the success callback or the Volley error callback
        // ends that subscription.
        return Single.create(
                emitter -> apiClient.fetchMailProviders(
                        cidProvider.getOrDefault().value,
                        mailProviders -> emitter.onSuccess(mailProviders),
                        volleyError -> emitter.onError(volleyError)
                )
        );
    }

}
