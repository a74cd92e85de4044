/*
 * Keeps a live list of top-level email accounts from the local content provider and pushes each
 * new cursor to subscribers, with failures sent to a separate error relay. The first
 * observeRepository call registers a content observer on the account Uri and loads once, asking
 * the remote repository to refresh when the local table is empty. After that, content changes and
 * read trigger further loads. Loads run on the io scheduler and are delivered on the main thread,
 * and delete goes straight to the remote repository.
 */
package de.elnonix.mail.provider;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import androidx.core.content.ContentResolverCompat;
import androidx.core.os.CancellationSignal;

import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.client.ObservableEmailAccountRemoteRepository;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.model.EmailAccountModel;
import de.elnonix.mail.model.EmailAccountRepositoryContent;
import de.elnonix.mail.model.RepositoryContent;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class EmailAccountRepository implements Repository<String, RepositoryContent<EmailAccountModel>> {

    private final ContentResolver contentResolver;
    private final PublishRelay<RepositoryContent<EmailAccountModel>> repositoryContentRelay;
    private final PublishRelay<Throwable> repositoryErrorRelay;
    private final ObservableEmailAccountRemoteRepository remoteRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Built with new Handler(), so it uses the looper of the thread constructing the repository;
     * each change under the account Uri reloads the full list.
     */
    private final ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            disposables.add(EmailAccountRepository.this.loadData()
                                                       .observeOn(AndroidSchedulers.mainThread())
                                                       .subscribe(EmailAccountRepository.this::onNext,
                                                                  EmailAccountRepository.this::onError));
        }
    };

    public EmailAccountRepository(ContentResolver contentResolver, ObservableEmailAccountRemoteRepository remoteRepository) {
        this.contentResolver = contentResolver;
        this.remoteRepository = remoteRepository;
        repositoryContentRelay = PublishRelay.create();
        repositoryErrorRelay = PublishRelay.create();
    }

    public void onNext(final Cursor cursor) {
        repositoryContentRelay.accept(new EmailAccountRepositoryContent(cursor));
    }

    public void onError(final Throwable throwable) {
        repositoryErrorRelay.accept(throwable);
    }

    @Override
    public Observable<RepositoryContent<EmailAccountModel>> observeRepository() {
        // Only the first subscriber, or the first after all have gone, sets up the observer and
        // the initial load; later callers just receive the relay.
        if (!repositoryContentRelay.hasObservers()) {
            contentResolver.registerContentObserver(ContentUris.contentUri(EmailAccount.class), true, contentObserver);
            // An empty cursor is filtered out, which empties the stream so switchIfEmpty calls the
            // remote repository. Each remote emission then starts a fresh local query feeding the
            // same observer, and a remote error is passed to that observer and so reaches the
            // error relay.
            disposables.add(
                loadData().filter(cursor -> cursor.getCount() > 0)
                          .switchIfEmpty(observer -> remoteRepository.read()
                                                                     .subscribe((ignore) -> loadData()
                                                                         .subscribeWith(observer),
                                                                                observer::onError))
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(this::onNext, this::onError));
        }
        return repositoryContentRelay;
    }

    @Override
    public Observable<Throwable> observeError() {
        return repositoryErrorRelay;
    }

    protected Observable<Cursor> loadData() {
        return Observable.fromCallable(() -> {

            // The selection keeps only accounts with no parent, treating NULL and the empty string
            // alike. No sort order is given, so rows come in the provider's default order.
            Cursor data = ContentResolverCompat.query(contentResolver,
                                                      ContentUris.contentUri(EmailAccount.class),
                                                      new String[]{
                                                              "_id",
                                                              "name",
                                                              "deletable",
                                                              "type",
                                                              "sort_index",
                                                              "last_failed_connect"
                                                      },
                                                      "parent is NULL or parent is ''",
                                                      null,
                                                      null,
                                                      new CancellationSignal());
            // getCount makes the cursor do its work on the io thread rather than when the
            // subscriber first reads it.
            data.getCount();
            return data;
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public void read() {
        // Refreshes from the remote repository and reloads locally after each of its emissions;
        // switchMap drops a local load still running when a newer emission arrives.
        disposables.add(remoteRepository.read()
                                        .switchMap((ignore) -> loadData())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(this::onNext, this::onError));
    }

    @Override
    public Completable delete(final String id) {
        return remoteRepository.delete(id);
    }

    @Override
    public void dispose() {
        // clear leaves the container usable for later subscriptions, unlike dispose on the
        // composite.
        disposables.clear();
        contentResolver.unregisterContentObserver(contentObserver);
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }

    @Override
    public void applySearchQuery(final String selectionString) {
        // noop
    }

}
