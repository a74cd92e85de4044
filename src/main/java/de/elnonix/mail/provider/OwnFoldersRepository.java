/*
 * Serves one account's folder list from the local content provider as reactive streams, filtered
 * by account email, system-folder visibility, one excluded folder id and an optional title search.
 * observeRepository registers a ContentObserver on the folder URI. Each change, and each
 * applySearchQuery call, runs loadData on the io scheduler and pushes the resulting cursor,
 * wrapped in FolderRepositoryContent, into the content relay on the main thread. read starts a
 * remote fetch whose result is dropped; new content reaches subscribers only through loadData.
 * Failures from loading or fetching go to a separate error relay, and dispose cancels pending work
 * and unregisters the observer.
 */
package de.elnonix.mail.provider;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Pair;

import androidx.core.content.ContentResolverCompat;
import androidx.core.os.CancellationSignal;

import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.client.ObservableFolderListApiCall;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.model.FolderRepositoryContent;
import de.elnonix.mail.utils.Utils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class OwnFoldersRepository implements Repository<String, FolderRepositoryContent> {

    private final ContentResolver contentResolver;
    private final ObservableFolderListApiCall remoteFetcher;
    private final PublishRelay<FolderRepositoryContent> repositoryContentRelay;
    private final PublishRelay<Throwable> repositoryErrorRelay;
    private final CompositeDisposable disposables;
    private final String email;
    private final boolean showSystemFolders;
    /**
     * Current title search; while it is empty, the account and visibility filters in
     * getSqlSearchConstraints apply instead.
     */
    private String selectionString = "";
    private final String doNotShowFolderId;

    /**
     * The Handler is bound to the looper of the thread that builds the repository, so onChange
     * runs there. Each change starts a full reload, which is added to disposables so that dispose
     * can cancel it.
     */
    private final ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            disposables.add(loadData().subscribe(OwnFoldersRepository.this::onNext,
                    OwnFoldersRepository.this::onError));
        }
    };

    public OwnFoldersRepository(ContentResolver contentResolver,
                                ObservableFolderListApiCall remoteFetcher,
                                String email,
                                boolean showSystemFolders,
                                String doNotShowFolderId) {
        this.disposables = new CompositeDisposable();
        this.contentResolver = contentResolver;
        this.remoteFetcher = remoteFetcher;
        this.email = email;
        this.showSystemFolders = showSystemFolders;
        this.doNotShowFolderId = doNotShowFolderId;
        repositoryContentRelay = PublishRelay.create();
        repositoryErrorRelay = PublishRelay.create();
    }

    /**
     * Wraps each new cursor and emits it to whoever subscribed through observeRepository.
     */
    public void onNext(Cursor cursor) {
        repositoryContentRelay.accept(new FolderRepositoryContent(cursor));
    }

    public void onError(Throwable throwable) {
        repositoryErrorRelay.accept(throwable);
    }

    @Override
    public Observable<FolderRepositoryContent> observeRepository() {
        // Registration happens only while the relay has no subscribers, which avoids registering
        // again for later subscribers. Passing true also reports changes to descendant URIs of the
        // folder URI.
        if (!repositoryContentRelay.hasObservers()) {
            contentResolver.registerContentObserver(ContentUris.contentUri(Folder.class),
                    true,
                    contentObserver);
        }
        return repositoryContentRelay;
    }

    @Override
    public Observable<Throwable> observeError() {
        return repositoryErrorRelay;
    }

    @Override
    public void read() {
        disposables.add(remoteFetcher.fetchRemote()
                .doOnError(throwable -> contentResolver.notifyChange(ContentUris.contentUri(Folder.class), null))
                .subscribe(
                        response -> {
                        }, this::onError));
    }

    @Override
    public Completable delete(String folderId) {
        return Completable.complete();
    }

    @Override
    public void dispose() {
        // clear, unlike dispose, cancels the pending loads but leaves the container able to take
        // new ones.
        disposables.clear();
        contentResolver.unregisterContentObserver(contentObserver);
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }

    @Override
    public void applySearchQuery(String query) {
        // Setting the query and reloading happen together, so the next emission already reflects
        // the new filter.
        selectionString = query;
        disposables.add(loadData().subscribe(this::onNext, this::onError));
    }

    /**
     * Queries the folders matching the current search constraints.
     *
     * @return cursor containing folders
     */
    private Observable<Cursor> loadData() {
        return Observable.fromCallable(() -> {
            String sortColumn = "UPPER(title)";
            for (Pair<String, String> item : Utils.LETTER_REPLACEMENTS) {
                sortColumn = wrapTextWithReplace(sortColumn, item.first, item.second);
            }

            // The final entry is a computed column, disabled, built from the drafts and sent flags
            // and a folder_id comparison, so the cursor shows whether a folder is disabled without
            // a separate lookup.
            String[] folderProjection = new String[]{
                    "_id",
                    "folder_id",
                    "title",
                    "email",
                    "is_system_folder",
                    "sort_column",
                    "sort_order",
                    "unseen",
                    "messages",
                    "recent",
                    "emptyable",
                    "delimiter",
                    "parent",
                    "sort_index",
                    "depth",
                    "is_hidden",
                    "is_sent_folder",
                    "is_spam_folder",
                    "is_drafts_folder",
                    "is_trash_folder",
                    "is_inbox_folder",
                    "number_of_children",
                    String.format(Locale.US,
                            "%s OR %s OR %s = '%s' AS %s",
                            "is_drafts_folder",
                            "is_sent_folder",
                            "folder_id",
                            "",
                            "disabled")
            };
            final Cursor cursor = ContentResolverCompat.query(contentResolver,
                    ContentUris.contentUri(Folder.class),
                    folderProjection,
                    getSqlSearchConstraints(),
                    null,
                    null,
                    new CancellationSignal());
            // Reading the count makes the query run here on the io thread instead of later, when
            // the cursor is first used on the main thread.
            cursor.getCount();
            return cursor;

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * For example, UPPER(title) with the pair x and y becomes REPLACE(UPPER(title), 'x', 'y');
     * calling it repeatedly nests the calls.
     */
    private String wrapTextWithReplace(String originalSql, String toReplace, String replaceWidth) {
        return String.format(Locale.GERMAN,
                "REPLACE(%s, '%s', '%s')",
                originalSql,
                toReplace,
                replaceWidth);
    }

    /**
     * Create SQL constraint for filtering data away. The following filter settings are possible:
     * - search query has priority
     * - sort out all folders that does not belong to the user's email account
     * - show or hide system folders
     * - hide a single folder by its id
     *
     * @return String representation of the constraints that have been set. The default for this
     * is returning only the folders that belong to the user's email account
     */
    private String getSqlSearchConstraints() {
        String constraint;

        // A non-empty search replaces all other filters, so a search matches titles from any
        // account and includes system folders.
        if (StringUtils.isEmpty(selectionString)) {
            constraint = onlyMyFoldersConstraint();
            if (!showSystemFolders) {
                constraint += doNotShowSystemFoldersConstraint();
            }
            if (StringUtils.isNotEmpty(doNotShowFolderId)) {
                constraint += doNotShowFolderIdConstraint();
            }
        } else {
            // Single quotes are doubled for SQL and the term is wrapped in % wildcards: the query
            // it's becomes  title LIKE '%it''s%' .
            constraint = String.format(" %1$s LIKE '%%%2$s%%' ",
                    "title", StringUtils.replace(selectionString, "'", "''"));
        }

        return constraint;
    }

    /**
     * Every other constraint starts with AND, so this one must come first. The email is matched as
     * a substring through LIKE.
     */
    private String onlyMyFoldersConstraint() {
        return String.format("`%1$s`.`%2$s` LIKE '%%%3$s%%'",
                "folder", "email", StringUtils.replace(email, "'", "''"));
    }

    private String doNotShowSystemFoldersConstraint() {
        return String.format(" AND `%1$s`.`%2$s` = 0",
                "folder", "is_system_folder");
    }

    /**
     * The id is compared as a quoted string after doubling any single quotes it contains.
     */
    private String doNotShowFolderIdConstraint() {
        return String.format(" AND `%1$s`.`%2$s` <> '%3$s' ",
                "folder", "folder_id", StringUtils.replace(doNotShowFolderId, "'", "''"));
    }
}
