/*
 * Drives a folder list screen. It feeds folder repository content into a recycler adapter and
 * switches the displayed child view between progress, regular, empty and error states. Content
 * reaches the adapter only once subscribeLoadFolders is subscribed. Reads start through read,
 * through a pull-to-refresh via setIsRefreshing, or after a successful create, rename or delete.
 * Every state change except loading resets the refreshing flag.
 */
package de.elnonix.mail.viewmodel.impl;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import de.elnonix.mail.adapters.FolderRecyclerAdapter;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.model.FolderRepositoryContent;
import de.elnonix.mail.provider.Repository;
import de.elnonix.mail.ui.common.ChildView;

import io.reactivex.Completable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FoldersListViewModel extends BaseObservable {
    private final ApiClient apiClient;
    public final ObservableField<FolderRecyclerAdapter> adapter;
    private final Repository<String, FolderRepositoryContent> folderRepository;
    /**
     * Resource id of the child view currently shown. It is compared with the progress id to decide
     * whether a refresh may start a read.
     */
    public final ObservableInt displayChild;
    private boolean isRefreshing;
    private final ChildView childView;
    private final String email;
    private final String subject;
    private final String title;

    public FoldersListViewModel(ApiClient apiClient, FolderRecyclerAdapter adapter, Repository<String, FolderRepositoryContent> folderRepository, ChildView childView, String title, String subject, String email) {
        this.apiClient = apiClient;
        this.adapter = new ObservableField<>(adapter);
        this.folderRepository = folderRepository;
        displayChild = new ObservableInt(childView.regularChildResId());
        isRefreshing = false;
        this.childView = childView;
        this.title = title;
        this.subject = subject;
        this.email = email;
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public void setIsRefreshing(boolean isRefreshing) {
        // Only a real change has an effect, so repeated calls with the same value neither read nor
        // notify.
        if (this.isRefreshing != isRefreshing) {
            // A refresh while the progress child is already showing starts no second read; only
            // the flag changes.
            if (displayChild.get() != childView.progressChildResId() && isRefreshing) {
                // we are trying to reload
                read();
            }

            this.isRefreshing = isRefreshing;
            // binding id of the refreshing property
            notifyPropertyChanged(58);
        }
    }

    public void read() {
        folderRepository.read();
    }

    private void displayRegularState() {
        displayChild.set(childView.regularChildResId());
        // Ends any running pull-to-refresh indicator. It notifies only if the indicator was on.
        setIsRefreshing(false);
    }

    private void displayLoadingState() {
        // Unlike the other states, this one leaves the refreshing flag as it is.
        displayChild.set(childView.progressChildResId());
    }

    private void displayErrorState() {
        displayChild.set(childView.errorChildResId());
        setIsRefreshing(false);
    }

    private void displayEmptyState() {
        displayChild.set(childView.emptyChildResId());
        setIsRefreshing(false);
    }

    public Completable createFolderCreateCompletable(String path, String alias) {
        // Subscribing shows the progress child. On success the repository is read again, and its
        // next emission through subscribeLoadFolders replaces the progress child. An error goes
        // straight back to the regular child. The API call runs on the io scheduler and results
        // are delivered on the main thread.
        return apiClient.createFolder(email, path, alias)
                .doOnSubscribe(disposable -> displayLoadingState())
                .doOnComplete(folderRepository::read)
                .doOnError(e -> displayRegularState())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable createFolderRenameCompletable(String oldName, String newName) {
        // Same flow as createFolderCreateCompletable, applied to a rename.
        return apiClient.renameFolder(email, oldName, newName)
                .doOnSubscribe(disposable -> displayLoadingState())
                .doOnComplete(folderRepository::read)
                .doOnError(e -> displayRegularState())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable createFolderDeleteCompletable(String folderName) {
        // Same flow as createFolderCreateCompletable, applied to a delete.
        return apiClient.deleteFolder(email, folderName)
                .doOnSubscribe(disposable -> displayLoadingState())
                .doOnComplete(folderRepository::read)
                .doOnError(e -> displayRegularState())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void subscribeLoadFolders(Observer<FolderRepositoryContent> observer) {
        // The adapter receives each emission first, and whatever it returns is what the state
        // check and the observer see. Empty content shows the empty child and any other content
        // shows the regular one. An error shows the error child before it reaches the observer. No
        // schedulers are set here, so this runs on whatever thread the repository emits on.
        folderRepository.observeRepository()
                .map(folderRepositoryContent ->
                        adapter.get().updateRepositoryContent(folderRepositoryContent))
                .map(folderRepositoryContent -> {
                    if (folderRepositoryContent.isEmpty()) {
                        displayEmptyState();
                    } else {
                        displayRegularState();
                    }

                    return folderRepositoryContent;
                })
                .doOnSubscribe(disposable -> displayLoadingState())
                .doOnError(throwable -> displayErrorState()).subscribe(observer);
    }

    public Disposable subscribeToRepositoryErrors(Consumer<Throwable> onSuccess) {
        // Repository errors arrive here separately from subscribeLoadFolders, and the caller owns
        // the returned disposable.
        return folderRepository.observeError()
                .subscribe(onSuccess);
    }
}
