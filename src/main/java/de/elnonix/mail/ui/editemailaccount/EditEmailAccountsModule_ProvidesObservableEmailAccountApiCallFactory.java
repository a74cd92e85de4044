/*
 * Builds the ObservableEmailAccountRemoteRepository from an ApiClient and a content Provider of
 * Cid, both taken from injected providers on each get and passed to
 * EditEmailAccountsModule.providesObservableEmailAccountApiCall. The static method checks the
 * module's result for null before returning it. Two Provider types appear here:
 * javax.inject.Provider for injection, and de.elnonix.mail.content.Provider, which is itself the
 * dependency being injected.
 */
package de.elnonix.mail.ui.editemailaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.ObservableEmailAccountRemoteRepository;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditEmailAccountsModule_ProvidesObservableEmailAccountApiCallFactory implements Factory<ObservableEmailAccountRemoteRepository> {
    private final EditEmailAccountsModule module;

    private final Provider<ApiClient> apiClientProvider;

    // A javax.inject.Provider whose value is the application's own content Provider of Cid; get
    // unwraps only the outer one, so the module receives the content Provider rather than a Cid.
    private final Provider<de.elnonix.mail.content.Provider<Cid>> cidProvider;

    public EditEmailAccountsModule_ProvidesObservableEmailAccountApiCallFactory(
            EditEmailAccountsModule module, Provider<ApiClient> apiClientProvider,
            Provider<de.elnonix.mail.content.Provider<Cid>> cidProvider) {
        this.module = module;
        this.apiClientProvider = apiClientProvider;
        this.cidProvider = cidProvider;
    }

    @Override
    public ObservableEmailAccountRemoteRepository get() {
        // Following argument order, the ApiClient is resolved before the Cid content provider.
        return providesObservableEmailAccountApiCall(module, apiClientProvider.get(), cidProvider.get());
    }

    public static EditEmailAccountsModule_ProvidesObservableEmailAccountApiCallFactory create(
            EditEmailAccountsModule module, Provider<ApiClient> apiClientProvider,
            Provider<de.elnonix.mail.content.Provider<Cid>> cidProvider) {
        return new EditEmailAccountsModule_ProvidesObservableEmailAccountApiCallFactory(module, apiClientProvider, cidProvider);
    }

    public static ObservableEmailAccountRemoteRepository providesObservableEmailAccountApiCall(
            EditEmailAccountsModule instance, ApiClient apiClient,
            de.elnonix.mail.content.Provider<Cid> cidProvider) {
        // A null result from the module raises a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.providesObservableEmailAccountApiCall(apiClient, cidProvider));
    }
}
