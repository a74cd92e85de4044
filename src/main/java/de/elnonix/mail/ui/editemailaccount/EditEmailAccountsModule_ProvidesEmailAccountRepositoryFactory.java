/*
 * Builds the EmailAccountRepository for the edit-accounts screen from an
 * ObservableEmailAccountRemoteRepository. get asks accApiClientProvider for the remote repository
 * and passes it, with the stored module, to the static provision method. That method calls
 * EditEmailAccountsModule.providesEmailAccountRepository and fails with a NullPointerException on
 * a null result. No instance is kept, so each get reaches the module again.
 */
package de.elnonix.mail.ui.editemailaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.client.ObservableEmailAccountRemoteRepository;
import de.elnonix.mail.provider.EmailAccountRepository;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditEmailAccountsModule_ProvidesEmailAccountRepositoryFactory implements Factory<EmailAccountRepository> {
    private final EditEmailAccountsModule module;

    // Supplies the remote repository passed on as accApiClient; because it is queried inside get,
    // that dependency is not resolved until a repository is requested.
    private final Provider<ObservableEmailAccountRemoteRepository> accApiClientProvider;

    public EditEmailAccountsModule_ProvidesEmailAccountRepositoryFactory(
            EditEmailAccountsModule module,
            Provider<ObservableEmailAccountRemoteRepository> accApiClientProvider) {
        this.module = module;
        this.accApiClientProvider = accApiClientProvider;
    }

    @Override
    public EmailAccountRepository get() {
        // The remote repository is resolved first, and only then is the module called with it.
        return providesEmailAccountRepository(module, accApiClientProvider.get());
    }

    public static EditEmailAccountsModule_ProvidesEmailAccountRepositoryFactory create(
            EditEmailAccountsModule module,
            Provider<ObservableEmailAccountRemoteRepository> accApiClientProvider) {
        return new EditEmailAccountsModule_ProvidesEmailAccountRepositoryFactory(module, accApiClientProvider);
    }

    public static EmailAccountRepository providesEmailAccountRepository(EditEmailAccountsModule instance,
        ObservableEmailAccountRemoteRepository accApiClient) {
        return Preconditions.checkNotNullFromProvides(instance.providesEmailAccountRepository(accApiClient));
    }
}
