/*
 * Holds the state behind the account list screen: an observable adapter, a refreshing flag for
 * data binding, and the account repository. Callers subscribe through the load, error and delete
 * methods and own the returned disposables. A read starts when setIsRefreshing(true) is called,
 * and updateViewsWithNewContent or finishLoading ends it. dispose shuts down the repository and
 * clears the adapter's content.
 */
package de.elnonix.mail.ui.editemailaccount;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import de.elnonix.mail.adapters.EditEmailAccountsAdapter;
import de.elnonix.mail.fragments.clicklisteners.AddAction;
import de.elnonix.mail.model.EmailAccountModel;
import de.elnonix.mail.model.RepositoryContent;
import de.elnonix.mail.provider.Repository;
import de.elnonix.mail.ui.common.dialog.DialogData;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class EditEmailAccountsListViewModel extends BaseObservable implements Disposable {

    /**
     * Exposed as an ObservableField for data binding; every method here reaches the adapter
     * through get().
     */
    public final ObservableField<EditEmailAccountsAdapter> adapter;
    private final Repository<String, RepositoryContent<EmailAccountModel>> repository;
    private final Observable<DialogData<SelectedEmailAccountModel>> deletedAccountObservable;
    private final AddAction addAccount;
    private final AccountRecoveryMediator accountRecoveryMediator;
    private boolean isRefreshing;

    public EditEmailAccountsListViewModel(EditEmailAccountsAdapter adapter,
                                          Repository<String, RepositoryContent<EmailAccountModel>> repository,
                                          Observable<DialogData<SelectedEmailAccountModel>> deletedAccountObservable, AddAction addAccount, AccountRecoveryMediator accountRecoveryMediator) {
        this.adapter = new ObservableField<>(adapter);
        this.repository = repository;
        this.deletedAccountObservable = deletedAccountObservable;
        this.addAccount = addAccount;
        this.accountRecoveryMediator = accountRecoveryMediator;
    }

    public Disposable loadEmailAccounts(Consumer<RepositoryContent<EmailAccountModel>> consumer) {
        return repository.observeRepository().subscribe(consumer);
    }

    public Disposable subscribeToRepositoryErrors(Consumer<Throwable> consumer) {
        return repository.observeError().subscribe(consumer);
    }

    public Disposable subscribeToDeleteAccount(Consumer<DialogData<SelectedEmailAccountModel>> consumer) {
        return deletedAccountObservable.subscribe(consumer);
    }

    public void updateViewsWithNewContent(RepositoryContent<EmailAccountModel> repositoryContent) {
        adapter.get().updateRepoContent(repositoryContent);
        finishLoading();
    }

    public void finishLoading() {
        isRefreshing = false;
        // binding id of the refreshing property
        notifyPropertyChanged(58);
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    /**
     * Only a change of value is acted on, and only the change to true calls repository.read().
     * Example: calling with true while the flag is already true does nothing. Setting false only
     * clears the flag and sends no notification.
     */
    public void setIsRefreshing(boolean isRefreshing) {
        if (this.isRefreshing != isRefreshing) {
            if (isRefreshing) {
                repository.read();
            }
            this.isRefreshing = isRefreshing;
        }
    }

    @Override
    public void dispose() {
        repository.dispose();
        adapter.get().changeRepositoryContent(null);
    }

    @Override
    public boolean isDisposed() {
        return repository.isDisposed();
    }

    /**
     * The row is redrawn with payload true before any remote work starts. The returned Completable
     * does nothing until subscribed. The repository delete runs only after recovery completes, and
     * a recovery error skips the delete.
     */
    public Completable deleteEmail(SelectedEmailAccountModel email) {
        adapter.get().notifyItemChanged(email.position, true);
        return accountRecoveryMediator.recoverMainAccountIfNeccessary(email.email)
                .andThen(repository.delete(email.email));
    }

    public void addAccount() {
        addAccount.onAddClicked();
    }

    /**
     * Redraws the row with payload false, undoing the mark that deleteEmail set.
     */
    public void resetEmail(int position) {
        adapter.get().notifyItemChanged(position, false);
    }
}
