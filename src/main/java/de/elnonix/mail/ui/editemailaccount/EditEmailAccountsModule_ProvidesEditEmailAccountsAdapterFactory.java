/*
 * Builds the EditEmailAccountsAdapter by taking the account repository content and the confirm
 * mediator from two providers and passing both to
 * EditEmailAccountsModule.providesEditEmailAccountsAdapter. Each get resolves both dependencies
 * again and calls the module again, and the result is checked for null before it is returned. The
 * static create and provision methods let callers build the factory, or call the module directly
 * with values they have already resolved.
 */
package de.elnonix.mail.ui.editemailaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.adapters.EditEmailAccountsAdapter;
import de.elnonix.mail.model.EmailAccountModel;
import de.elnonix.mail.model.RepositoryContent;
import de.elnonix.mail.ui.common.dialog.ConfirmMediator;
import de.elnonix.mail.ui.common.dialog.DialogData;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditEmailAccountsModule_ProvidesEditEmailAccountsAdapterFactory implements Factory<EditEmailAccountsAdapter> {
    private final EditEmailAccountsModule module;

    // Source of the repository content handed to the adapter; it is queried inside get, not at
    // construction.
    private final Provider<RepositoryContent<EmailAccountModel>> repoProvider;

    // Supplies the mediator the adapter receives, typed on DialogData that carries a
    // SelectedEmailAccountModel.
    private final Provider<ConfirmMediator<DialogData<SelectedEmailAccountModel>>> confirmMediatorProvider;

    public EditEmailAccountsModule_ProvidesEditEmailAccountsAdapterFactory(
            EditEmailAccountsModule module,
            Provider<RepositoryContent<EmailAccountModel>> repoProvider,
            Provider<ConfirmMediator<DialogData<SelectedEmailAccountModel>>> confirmMediatorProvider) {
        this.module = module;
        this.repoProvider = repoProvider;
        this.confirmMediatorProvider = confirmMediatorProvider;
    }

    @Override
    public EditEmailAccountsAdapter get() {
        // Java evaluates arguments left to right, so the repository provider is queried before the
        // mediator provider, and a failure in the first stops the second from being queried.
        return providesEditEmailAccountsAdapter(module, repoProvider.get(), confirmMediatorProvider.get());
    }

    public static EditEmailAccountsModule_ProvidesEditEmailAccountsAdapterFactory create(
            EditEmailAccountsModule module,
            Provider<RepositoryContent<EmailAccountModel>> repoProvider,
            Provider<ConfirmMediator<DialogData<SelectedEmailAccountModel>>> confirmMediatorProvider) {
        return new EditEmailAccountsModule_ProvidesEditEmailAccountsAdapterFactory(module, repoProvider, confirmMediatorProvider);
    }

    public static EditEmailAccountsAdapter providesEditEmailAccountsAdapter(
            EditEmailAccountsModule instance, RepositoryContent<EmailAccountModel> repo,
            ConfirmMediator<DialogData<SelectedEmailAccountModel>> confirmMediator) {
        // A null return from the module becomes a NullPointerException here instead of reaching
        // the caller.
        return Preconditions.checkNotNullFromProvides(instance.providesEditEmailAccountsAdapter(repo, confirmMediator));
    }
}
