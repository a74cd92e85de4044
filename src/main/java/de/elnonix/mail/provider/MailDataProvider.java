/*
 * Pages one folder's mails from the local SQLite mail database into a BehaviorRelay of
 * cursor-backed content, and fetches more from the server when the local rows fall short of the
 * folder's message count. Each local read fills a SQL template's search, outbox and ad markers and
 * queries with a row limit of the current count plus one page, so every read starts again from the
 * first row. Remote fetches chain a mail read, a mail features fetch and an ad refresh, and are
 * guarded by the load-more view model's loading flag. init registers the content observer and
 * dispose unregisters it. Errors from every path go to a separate error relay.
 */
package de.elnonix.mail.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Handler;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.model.InboxRepositoryContent;
import de.elnonix.mail.model.MailRepositoryContent;
import de.elnonix.mail.model.RepositoryContent;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.sync.ReadMailRepoCall;
import de.elnonix.mail.sync.handlers.MailActionWorker;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.viewmodel.InboxInternalUpdateObserver;
import de.elnonix.mail.viewmodel.LoadMoreViewModel;
import de.elnonix.twig.Twig;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class MailDataProvider implements MailDataRepository {

    /**
     * The numbered %n$ placeholders are filled once here, while the {{...}} markers survive
     * formatting and are replaced on each read by configureQuery. The three ? placeholders are
     * bound in loadData as folder id, user address and row limit, in that order. The preview
     * subselect takes the start of the plain body from the mail_body row whose mail_hash_id equals
     * the mail's _id, bounded by MAX_SHOW_EMAIL_CHARACTER_NR.
     */
    private static final String QUERY = String.format(Locale.US,
    /* QUERY PARTS:
     * .1 - table name table
     * .2 - mail body table name
     * .3 - name of plain email body in mail body table
     * .4 - id
     * .5 - mail hash id
     * .6 - folder id
     * .7 - user adress
     * .8 - send date
     * .9 - deleted
     * .10 - max preview characters
     */

            //select field and body subselect
            "SELECT `%1$s`.*, (SELECT SUBSTR(`%2$s`.`%3$s`, 0, %10$d) " +

            //from body subselect
                    "FROM `%2$s` " +

            //body subselect
                    "WHERE `%2$s`.`%5$s` = `%1$s`.`%4$s`) AS `%3$s` " +

            //from mail table
                    "FROM `%1$s` " +

            // constraint for outbox mails
                    "{{outboxConstraint1}}" +

            //mail where constraint
                    "WHERE `%1$s`.`%6$s` = ? " +
                    "AND `%1$s`.`%7$s` = ? " +
                    "AND `%1$s`.`%9$s` = 0 " + //is not deleted

            // search constraint
                    "{{searchConstraint}}" +

            // constraint for outbox mails
                    "{{outboxConstraint2}}" +

            // constraint for ads
                    "{{adConstraint}}" +

            //order by send date
                    "ORDER BY `%1$s`.`%8$s` DESC " +

            //limitation
                    "LIMIT ?",

            "mail", "mail_body",
            "plain", "_id", "mail_hash_id", "folder_id",
            "email", "send_date", "deleted",
            MailDataProvider.MAX_SHOW_EMAIL_CHARACTER_NR);

    /**
     * Amount of mails to read from local database.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * Max characters in plain mail body to be used as a preview in the inbox list.
     */
    private static final int MAX_SHOW_EMAIL_CHARACTER_NR = 150;

    private final AdRepository adRepository;
    private final ApiClient apiClient;
    private final MailActionWorker mailActionWorker;
    private final ErrorHandler errorHandler;

    private final ContentResolver contentResolver;
    private final MailDatabase mailDatabase;
    private final Folder folder;
    private final LoadMoreViewModel loadMoreViewModel;
    private final InboxInternalUpdateObserver updateObserver;
    private final Provider<SelectedEmailAddress> selectedEmailAddress;
    private final BehaviorRelay<MailRepositoryContent> repoContentRelay;
    private final PublishRelay<Throwable> repoErrorRelay;

    /**
     * disposables holds refresh, search and read subscriptions, while loadMoreDisposables holds
     * only pagination loads; dispose clears both.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private CompositeDisposable loadMoreDisposables = new CompositeDisposable();
    /**
     * Empty means no search filter. A non-empty value narrows every later local read and keeps
     * loadMoreMails from fetching from the server.
     */
    private String searchConstraint = "";

    /**
     * The Handler binds to the Looper of the thread that constructs this provider, so construction
     * must happen on a thread that has one, and onChange runs there. Any change under the mail
     * content uri reloads the local rows through refresh.
     */
    private final ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Twig.info("New content notified via uri notify.");
            refresh();
        }
    };

    public MailDataProvider(
            Context context,
            MailDatabase mailDatabase,
            Folder folder,
            LoadMoreViewModel loadMoreViewModel,
            InboxInternalUpdateObserver internalUpdateObserver,
            Provider<SelectedEmailAddress> selectedEmailAddress,
            AdRepository adRepository,
            ApiClient apiClient,
            MailActionWorker mailActionWorker,
            ErrorHandler errorHandler
    ) {
        this.contentResolver = context.getContentResolver();
        this.mailDatabase = mailDatabase;
        this.folder = folder;
        this.loadMoreViewModel = loadMoreViewModel;
        this.updateObserver = internalUpdateObserver;
        this.selectedEmailAddress = selectedEmailAddress;
        this.adRepository = adRepository;
        this.apiClient = apiClient;
        this.mailActionWorker = mailActionWorker;
        this.errorHandler = errorHandler;
        this.repoContentRelay = BehaviorRelay.create();
        this.repoErrorRelay = PublishRelay.create();
    }

    @Override
    public void requestNextPage() {
        int currentRepoCount = currentRepoCount();
        // For example, 50 rows shown of 120 messages loads more, while 120 of 120 switches the
        // footer to its done state.
        if (currentRepoCount < this.folder.messages) {
            loadMoreMails(currentRepoCount, this.folder.messages);
        } else {
            this.loadMoreViewModel.showDoneState();
        }
    }

    private int currentRepoCount() {
        // A relay that holds no value yet counts as 0 rows.
        return repoContentRelay.getValue() == null ? 0 : repoContentRelay.getValue().getCount();
    }

    @Override
    public Observable<MailRepositoryContent> observeRepository() {
        // The BehaviorRelay replays the latest content to each new subscriber.
        return repoContentRelay.subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Throwable> observeError() {
        return repoErrorRelay;
    }

    private Observable<Cursor> getBaseObservable() {
        RepositoryContent prevContent = repoContentRelay.getValue();
        // The limit grows by one page over what is shown: 100 rows shown gives LIMIT 150, and the
        // rows are re-read from the first one because the query has no offset.
        int requestLimit = (prevContent == null ? 0 : prevContent.getCount()) + MailDataProvider.PAGE_SIZE;
        return loadData(requestLimit);
    }


    private Observable<Cursor> loadData(int requestLimit) {
        return Observable
                .fromCallable(() -> {
                    // An exception thrown inside fromCallable reaches subscribers as onError.
                    if (!selectedEmailAddress.get().isPresent()) {
                        throw new IllegalStateException("App is in an inconsistent state!");
                    }

                    Cursor cursor = null;
                    try {
                        String rawQuery = configureQuery();

                        // The argument order must match the order of the ? placeholders in QUERY.
                        cursor = mailDatabase.getReadableDatabase().rawQuery(rawQuery,
                                new String[]{folder.folderId, selectedEmailAddress.get().get().value,
                                        String.valueOf(requestLimit)});

                        if (cursor != null) {
                            // Calling getCount makes the cursor run its query here on the io
                            // scheduler, rather than later on the thread that reads it.
                            cursor.getCount();
                            // Ties the cursor to the mail content uri, so it is notified when data
                            // under that uri changes.
                            cursor.setNotificationUri(contentResolver, ContentUris.contentUri(Mail.class));
                        }
                    } catch (SQLException exc) {
                        // SQL failures are logged here rather than rethrown.
                        Twig.error("Error thrown at loadData in the mail data provider. {}", exc.getMessage());
                    }
                    return cursor;
                })
                .subscribeOn(Schedulers.io());
    }

    private String configureQuery() {
        // All four markers must be replaced before the string reaches SQLite, because they are not
        // valid SQL.
        String rawQuery = QUERY.replace("{{searchConstraint}}", getSqlSearchConstraints(this.searchConstraint));
        rawQuery = setSqlOutboxConstraints(rawQuery);
        // Ads are excluded only for the inbox with fewer than 4 messages. For example, an inbox
        // with 3 messages drops rows whose store column contains MAIL_AD, while an inbox with 10
        // keeps them.
        rawQuery = configureAdsInQuery(rawQuery, folder.isInboxFolder && folder.messages < 4);
        return rawQuery;
    }

    private String configureAdsInQuery(String query, boolean hideAds) {
        if (hideAds) {
            // %% becomes a literal %, so the LIKE matches MAIL_AD anywhere in the store value.
            return query.replace("{{adConstraint}}", String.format("AND `%1$s`.`%2$s` NOT LIKE '%%%3$s%%' ", "mail", "store", "MAIL_AD"));
        } else {
            return query.replace("{{adConstraint}}", "");
        }
    }

    private String getSqlSearchConstraints(String searchConstraint) {
        if (StringUtils.isEmpty(searchConstraint)) {
            return "";
        } else {
            // The search text is matched as a substring of subject, from, to or cc. Single quotes
            // are doubled so the term stays one SQL literal; O'Neil becomes O''Neil.
            return String.format(
                    " AND (`%1$s`.`%2$s` LIKE '%%%3$s%%' OR `%1$s`.`%4$s` LIKE '%%%3$s%%' OR `%1$s`.`%5$s` LIKE '%%%3$s%%'" +
                            " OR `%1$s`.`%6$s` LIKE '%%%3$s%%') ",
                    "mail",
                    "subject", StringUtils.replace(searchConstraint, "'", "\'\'"), "from",
                    "to", "cc");
        }
    }

    private String setSqlOutboxConstraints(String query) {
        // For the outbox, pending_mail_action is left-joined and only mails without a matching
        // pending action row are kept, because the joined column is then NULL.
        if ("_internal_OUTBOX_".equals(folder.folderId)) {
            query = query.replace("{{outboxConstraint1}}",
                    String.format("LEFT JOIN `%1$s` ON `%1$s`.`%2$s` = `%3$s`.`%4$s` ",
                            "pending_mail_action", "mail_hash_id",
                            "mail", "_id")
            ).replace("{{outboxConstraint2}}",
                    String.format("AND `%1$s`.`%2$s` IS NULL ", "pending_mail_action",
                            "mail_hash_id")
            );
        } else {
            // Other folders simply drop both outbox markers.
            query = query.replace("{{outboxConstraint1}}", "").replace("{{outboxConstraint2}}", "");
        }
        return query;
    }

    @Override
    public void read() {
        // Starts a read from the first position without waiting for it; failures go to the error
        // relay.
        disposables.add(read(0).subscribe(() -> {
        }, e -> repoErrorRelay.accept(e)));
    }

    @Override
    public Completable read(int requestStartIndex) {
        return requestNextPageFromIndex(requestStartIndex);
    }

    @Override
    public Completable delete(String mailId) {
        return Completable.complete();
    }

    private void loadMoreMails(int localCount, int remoteCount) {
        // check local database as long as there is more to get
        loadMoreDisposables.add(getBaseObservable()
                .flatMapCompletable(cursor -> {
                    // Example with localCount 50, remoteCount 120 and LIMIT 100: 60 rows triggers
                    // a remote fetch from 60, and 30 rows fetches from 0 because it is below one
                    // page. 100 rows is published, with the next-page footer because 100 < 120. On
                    // the remote path, the content observer's refresh later shows the new rows.
                    int movedCursorCount = cursor.getCount();
                    // case local cursor and the expected data may not be equal
                    if (movedCursorCount < remoteCount && movedCursorCount < localCount + PAGE_SIZE &&
                            StringUtils.isEmpty(searchConstraint)) {
                        // load more from remote
                        int startIndex = movedCursorCount < PAGE_SIZE ? 0 : movedCursorCount;
                        // This cursor is closed because it is not handed to the relay on this
                        // path.
                        cursor.close();
                        return requestNextPageFromIndex(startIndex);
                    } else {
                        // Unlike the remote path, this cursor stays open inside the published
                        // content.
                        repoContentRelay.accept(new InboxRepositoryContent(cursor));
                        if (cursor.getCount() < this.folder.messages) {
                            this.loadMoreViewModel.showNextPageExistsState();
                        } else {
                            this.loadMoreViewModel.showDoneState();
                        }
                        return Completable.complete();
                    }
                })
                .subscribe(() -> {
                }, e -> repoErrorRelay.accept(e)));
    }

    private Completable requestNextPageRemote() {
        // Continues from the number of rows already shown, or 0 when nothing is published.
        return requestNextPageFromIndex(currentRepoCount());
    }


    @Override
    public void dispose() {
        // clear, unlike dispose, leaves both composites usable, so later subscriptions can still
        // be added.
        disposables.clear();
        loadMoreDisposables.clear();
        unregisterReceiver();
    }

    @Override
    public Completable init() {
        // init only if not already initialized
        if (repoContentRelay.hasObservers()) {
            // hasObservers counts subscribers of observeRepository, so init called after the list
            // has subscribed does nothing and registers no second observer.
            return Completable.complete();
        }
        // The observer is registered before the first read, so rows written by the remote fetch
        // trigger refresh.
        registerReceiver();
        return getBaseObservable()
                .flatMapCompletable((cursor) -> {
                    int count = cursor.getCount();
                    // Only the count is needed here; the content itself is published later through
                    // refresh.
                    cursor.close();
                    // The outbox is never fetched from the server.
                    if (folder.isOutboxFolder()) {
                        return Completable.complete();
                    } else if (count == 0) {
                        // With no local rows, the fetch starts from the current count, which is 0
                        // when the relay is still empty, so no remote footer state is shown.
                        return requestNextPageRemote();
                    } else {
                        // With local rows, they are published through refresh as soon as the fetch
                        // is subscribed, while the server read from index 0 runs in the
                        // background.
                        return requestNextPageFromIndex(0)
                                .doOnSubscribe(disposable -> {
                                    refresh();
                                    updateObserver.publishInternalUpdate();
                                });
                    }
                });
    }

    private Completable loadAds() {
        if (folder.isInboxFolder) {
            // Only completion of the ad refresh matters, so its result is discarded; errors pass
            // through handleAdRemoval.
            return adRepository.refreshMailListAds()
                    .toObservable()
                    .ignoreElements()
                    .onErrorResumeNext(this::handleAdRemoval);
        } else {
            return Completable.complete();
        }
    }

    @SuppressWarnings("NullableProblems")
    private Observer<Cursor> getCursorObserver() {
        return new Observer<Cursor>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Added to disposables so that dispose cancels pending local reads.
                disposables.add(d);
            }

            @Override
            public void onNext(Cursor cursor) {
                // Each emitted cursor replaces the relay's content.
                repoContentRelay.accept(new InboxRepositoryContent(cursor));
            }

            @Override
            public void onError(Throwable e) {
                repoErrorRelay.accept(e);
            }

            @Override
            public void onComplete() {
                // nothing to do
            }
        };
    }

    @Override
    public void updateFolder(Folder folder) {
        // Only the counts are copied, and the held folder keeps its id and flags. These counts
        // drive requestNextPage and the ad rule in configureQuery.
        this.folder.messages = folder.messages;
        this.folder.unseen = folder.unseen;
    }

    @Override
    public void refresh() {
        // Each call starts a new load, whose emissions arrive on the io scheduler set in loadData.
        getBaseObservable().subscribe(getCursorObserver());
    }

    private Completable requestNextPageFromIndex(int requestStartIndex) {
        // Returns at once while the load-more view model reports loading, and for the outbox.
        if (loadMoreViewModel.isLoading() || folder.isOutboxFolder()) {
            return Completable.complete();
        } else {
            // on subsequent fetch, set remote fetching state
            if (requestStartIndex > 0) {
                loadMoreViewModel.showRemoteState();
            }
            // else this part of the flow shall be invisible to user
            return new ReadMailRepoCall(apiClient, mailActionWorker, selectedEmailAddress.getOrDefault().value,
                    folder.folderId, requestStartIndex)
                    .onErrorResumeNext(this::handleAdRemoval)
                    .andThen(fetchMailFeatures())
                    .andThen(loadAds())
                    .doOnComplete(() -> loadMoreViewModel.setRemoteFetching(false));
        }
    }

    private Completable fetchMailFeatures() {
        // The Completable completes on both the success and the error callback, so a failed
        // features fetch never stops the chain before loadAds.
        return Completable.create(e -> apiClient.fetchMailFeatures(response -> e.onComplete(), error -> e.onComplete()));
    }

    private Completable handleAdRemoval(Throwable error) {
        // A network error removes list ads, refreshes if mails are shown, and then re-emits the
        // same error. Any other error passes through unchanged, so the caller's chain ends in
        // error either way and the later steps are skipped.
        if (errorHandler.convertToMailError(error).isNetworkError()) {
            return adRepository.removeMailListAds()
                    .andThen(Completable.fromCallable(() -> {
                        // update ui if the user has at least one mail
                        MailRepositoryContent prevContent = repoContentRelay.getValue();
                        if (prevContent != null && prevContent.getCount() > 0) {
                            this.refresh();
                        }
                        return true;
                    }))
                    .andThen(Completable.error(error));
        }
        return Completable.error(error);
    }


    private void registerReceiver() {
        // The true flag makes changes to descendant uris notify as well.
        contentResolver.registerContentObserver(ContentUris.contentUri(Mail.class), true, contentObserver);
    }

    private void unregisterReceiver() {
        contentResolver.unregisterContentObserver(contentObserver);
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }

    @Override
    public void applySearchQuery(String searchConstraint) {
        // The stored filter applies to every later local read until it is replaced; an empty
        // string clears it.
        this.searchConstraint = searchConstraint;
        // A search shows only the first page of matches and delivers it on the main thread.
        loadData(MailDataProvider.PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getCursorObserver());
    }

    @Override
    public boolean isEmptyLocally() {
        // Answered from the last published content rather than a new query, so it is true before
        // the first load.
        return currentRepoCount() == 0;
    }
}
