package de.elnonix.mail.provider;

import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.model.MailRepositoryContent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Provides mail list and folder data from the business logic layer.
 */
public class MailListDataProvider {

    private final MailDataRepository mailDataProvider;
    private final FolderDataProvider folderDataProvider;

    private final CompositeDisposable disposables;
    private final PublishRelay<Throwable> repoErrorRelay;

    public MailListDataProvider(MailDataRepository mailDataProvider, FolderDataProvider folderDataProvider) {
        this.mailDataProvider = mailDataProvider;
        this.folderDataProvider = folderDataProvider;
        this.disposables = new CompositeDisposable();
        repoErrorRelay = PublishRelay.create();
    }

    public void requestNextPage() {
        mailDataProvider.requestNextPage();
    }

    public Observable<MailRepositoryContent> mailDataObservable() {
        return mailDataProvider.observeRepository();
    }

    /**
     * Each folder update is forwarded first, so paging compares against the current total.
     */
    public Observable<Folder> folderObservable() {
        return folderDataProvider
                .observeFolder()
                .doOnNext(mailDataProvider::updateFolder);
    }

    /**
     * Lets the caller react to any kind of error the business logic layer faces.
     *
     * @return The observable which emits any error that occurs.
     */
    public Observable<Throwable> observeError() {
        // Merges mail and folder errors into one relay. The forwarding subscriptions live until
        // dispose().
        disposables.add(mailDataProvider.observeError().subscribe(repoErrorRelay));
        disposables.add(folderDataProvider.observeError().subscribe(repoErrorRelay));
        return repoErrorRelay;
    }

    public void read() {
        this.read(0);
    }

    /**
     * A failed folder read is ignored so the mail read still runs. Both sources are reloaded
     * locally only after success.
     */
    public void read(int requestStartIndex) {
        disposables.add(
                folderDataProvider.read()
                        .onErrorComplete()
                        .andThen(mailDataProvider.read(requestStartIndex))
                        .subscribe(this::refresh, e -> repoErrorRelay.accept(e))
        );
    }

    public void dispose() {
        // clear() keeps the container usable for a later init() or read().
        disposables.clear();
    }

    public void refresh() {
        folderDataProvider.refresh();
        mailDataProvider.refresh();
    }

    /**
     * The folder read starts only after mail init completes. Any error from either goes to the
     * error relay.
     */
    public void init() {
        disposables.add(
                mailDataProvider.init()
                        .andThen(folderDataProvider.read())
                        .subscribe(this::refresh, e -> repoErrorRelay.accept(e))
        );
    }

    public void filter(String searchToken) {
        mailDataProvider.applySearchQuery(searchToken);
    }

    /**
     * Synchronous inquiry if this list is empty (locally).
     *
     * @return true if locally (mail database) no mail messages for the current folder
     */
    public boolean isEmpty() {
        return mailDataProvider.isEmptyLocally();
    }

}
