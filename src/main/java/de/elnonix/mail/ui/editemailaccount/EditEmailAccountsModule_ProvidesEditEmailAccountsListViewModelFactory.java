/*
 * Assembles the EditEmailAccountsListViewModel from five dependencies: the accounts adapter, the
 * email account repository, an Observable of delete-dialog data, the add action and the account
 * recovery mediator. get pulls one instance from each provider and passes them, with the module,
 * to the static provision method. That method calls
 * EditEmailAccountsModule.providesEditEmailAccountsListViewModel and rejects a null result.
 * Nothing is cached here, so every get repeats both the resolution and the module call. The
 * dependencies keep the same order in the constructor, create, get and the provision method.
 */
package de.elnonix.mail.ui.editemailaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.adapters.EditEmailAccountsAdapter;
import de.elnonix.mail.fragments.clicklisteners.AddAction;
import de.elnonix.mail.provider.EmailAccountRepository;
import de.elnonix.mail.ui.common.dialog.DialogData;

import io.reactivex.Observable;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditEmailAccountsModule_ProvidesEditEmailAccountsListViewModelFactory implements Factory<EditEmailAccountsListViewModel> {
    private final EditEmailAccountsModule module;

    private final Provider<EditEmailAccountsAdapter> adapterProvider;

    private final Provider<EmailAccountRepository> repoProvider;

    // Yields the Observable of deletion DialogData that the view model receives; the stream object
    // itself is passed on, not any item emitted from it.
    private final Provider<Observable<DialogData<SelectedEmailAccountModel>>> deleteAccountObservableProvider;

    // Supplies the AddAction that the view model receives as addAccount.
    private final Provider<AddAction> addAccountProvider;

    // Supplies the AccountRecoveryMediator, the last argument the view model receives.
    private final Provider<AccountRecoveryMediator> accountRecoveryMediatorProvider;

    public EditEmailAccountsModule_ProvidesEditEmailAccountsListViewModelFactory(
            EditEmailAccountsModule module, Provider<EditEmailAccountsAdapter> adapterProvider,
            Provider<EmailAccountRepository> repoProvider,
            Provider<Observable<DialogData<SelectedEmailAccountModel>>> deleteAccountObservableProvider,
            Provider<AddAction> addAccountProvider,
            Provider<AccountRecoveryMediator> accountRecoveryMediatorProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
        this.repoProvider = repoProvider;
        this.deleteAccountObservableProvider = deleteAccountObservableProvider;
        this.addAccountProvider = addAccountProvider;
        this.accountRecoveryMediatorProvider = accountRecoveryMediatorProvider;
    }

    @Override
    public EditEmailAccountsListViewModel get() {
        // Providers are queried in field order, adapter first and recovery mediator last; if one
        // of them throws, the later ones are never queried and the module is not called.
        return providesEditEmailAccountsListViewModel(module, adapterProvider.get(), repoProvider.get(), deleteAccountObservableProvider.get(), addAccountProvider.get(), accountRecoveryMediatorProvider.get());
    }

    public static EditEmailAccountsModule_ProvidesEditEmailAccountsListViewModelFactory create(
            EditEmailAccountsModule module, Provider<EditEmailAccountsAdapter> adapterProvider,
            Provider<EmailAccountRepository> repoProvider,
            Provider<Observable<DialogData<SelectedEmailAccountModel>>> deleteAccountObservableProvider,
            Provider<AddAction> addAccountProvider,
            Provider<AccountRecoveryMediator> accountRecoveryMediatorProvider) {
        return new EditEmailAccountsModule_ProvidesEditEmailAccountsListViewModelFactory(module, adapterProvider, repoProvider, deleteAccountObservableProvider, addAccountProvider, accountRecoveryMediatorProvider);
    }

    public static EditEmailAccountsListViewModel providesEditEmailAccountsListViewModel(
            EditEmailAccountsModule instance, EditEmailAccountsAdapter adapter,
            EmailAccountRepository repo,
            Observable<DialogData<SelectedEmailAccountModel>> deleteAccountObservable,
            AddAction addAccount, AccountRecoveryMediator accountRecoveryMediator) {
        // A null from the module is turned into a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.providesEditEmailAccountsListViewModel(adapter, repo, deleteAccountObservable, addAccount, accountRecoveryMediator));
    }
}
