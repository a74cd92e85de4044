/*
 * Keeps a live, sorted and optionally filtered contact list from the local content provider and
 * pushes each new cursor through a relay, with failures sent to a separate error relay. The first
 * observeRepository call registers a content observer and loads once, falling back to a remote
 * fetch when the local table is empty. After that, content changes, read and applySearchQuery each
 * run a fresh load. Loads run on the io scheduler and are delivered on the main thread, and every
 * subscription goes into one CompositeDisposable.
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

import de.elnonix.mail.client.ObservableContactApiCall;
import de.elnonix.mail.content.entities.Contact;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.model.ContactRepositoryContent;
import de.elnonix.mail.model.ContactRepositoryContentImpl;
import de.elnonix.mail.utils.Utils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class ContactRepository implements Repository<Long, ContactRepositoryContent> {

    private final ContentResolver contentResolver;
    /**
     * As a PublishRelay it keeps no last value, so a subscriber only sees loads that finish after
     * it subscribes.
     */
    private final PublishRelay<ContactRepositoryContent> repositoryContentRelay;
    private final PublishRelay<Throwable> repositoryErrorRelay;
    private final ObservableContactApiCall remoteFetcher;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Current search text; while it is empty there is no WHERE clause and every contact is listed.
     */
    private String selectionString = "";

    /**
     * new Handler() binds to the looper of the constructing thread, so the repository must be
     * built on a thread that has one. Any change under the contact Uri reloads the whole list with
     * the current search text.
     */
    private final ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            disposables.add(ContactRepository.this.loadData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ContactRepository.this::onNext, ContactRepository.this::onError));
        }
    };

    public ContactRepository(ContentResolver contentResolver, ObservableContactApiCall remoteFetcher) {
        this.contentResolver = contentResolver;
        this.remoteFetcher = remoteFetcher;
        repositoryContentRelay = PublishRelay.create();
        repositoryErrorRelay = PublishRelay.create();
    }

    public void onNext(final Cursor cursor) {
        repositoryContentRelay.accept(new ContactRepositoryContentImpl(cursor));
    }

    public void onError(final Throwable throwable) {
        repositoryErrorRelay.accept(throwable);
    }

    @Override
    public Observable<ContactRepositoryContent> observeRepository() {
        // Only the first subscriber, or the first after all have left, starts the observer and the
        // initial load. Because the load is delivered through the main thread, a main-thread
        // caller that subscribes right after this returns still receives it.
        if (!repositoryContentRelay.hasObservers()) {
            contentResolver.registerContentObserver(ContentUris.contentUri(Contact.class), true, contentObserver);

            // Empty cursors are closed and dropped at the filter, which empties the stream so
            // switchIfEmpty runs the remote fetch. When the fetch succeeds the local table is
            // queried again and that cursor goes to the same downstream observer; a failed fetch
            // goes to the error relay instead.
            disposables.add(loadData()
                .filter(cursor -> {
                    if (cursor.getCount() > 0) {
                        return true;
                    } else {
                        cursor.close();
                        return false;
                    }
                })
                .switchIfEmpty(observer -> remoteFetcher.fetchRemote()
                                                        .subscribe(integer -> loadData().subscribeWith(observer),
                                                                   this::onError))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNext, this::onError));
        }
        return repositoryContentRelay;
    }

    @Override
    public Observable<Throwable> observeError() {
        return repositoryErrorRelay;
    }

    /**
     * Cold: nothing is queried until subscription, and each subscription runs its own query on the
     * io scheduler.
     */
    protected Observable<Cursor> loadData() {
        return Observable.fromCallable(() -> {
            String sql_martinized_firstname = "UPPER(firstname)";
            String sql_martinized_lastname = "UPPER(lastname)";

            // Each replacement pair wraps the expression once more, so one pair (a, b) turns the
            // first name key into REPLACE(UPPER(firstname), 'a', 'b'). Later pairs wrap the
            // earlier ones and apply to their result.
            for (Pair pair : Utils.LETTER_REPLACEMENTS) {
                sql_martinized_firstname = wrapTextWithReplace(sql_martinized_firstname, (String) pair.first, (String) pair.second);
                sql_martinized_lastname = wrapTextWithReplace(sql_martinized_lastname, (String) pair.first, (String) pair.second);
            }

            // Sorts by the normalised last name and falls back to the normalised first name when
            // the trimmed last name is empty. The same expression is also returned as the
            // sort_name column.
            String sql_sort_expression = "CASE TRIM(lastname) WHEN '' THEN TRIM(" + sql_martinized_firstname
                + ") ELSE TRIM(" + sql_martinized_lastname + ") END";

            // The 20 projected columns are the same 20 that getSqlSearchConstraints searches, and
            // lastname breaks ties between equal sort keys.
            Cursor data = ContentResolverCompat.query(contentResolver,
                                                      ContentUris.contentUri(Contact.class),
                                                      new String[]{
                                                              "_id",
                                                              "cid",
                                                              "salutation",
                                                              "firstname",
                                                              "middlename",
                                                              "lastname",
                                                              "nickname",
                                                              "birthday",
                                                              "anniversary",
                                                              "notes",
                                                              "title",
                                                              "photo",
                                                              "jobposition",
                                                              "jobcompany",
                                                              "created",
                                                              "changed",
                                                              "address",
                                                              "phone",
                                                              "messenger",
                                                              "webpage",
                                                              sql_sort_expression + " AS sort_name"
                                                      },
                                                      getSqlSearchConstraints(),
                                                      null,
                                                      sql_sort_expression + " ASC, lastname",
                                                      new CancellationSignal());
            // getCount makes the cursor do its work here on the io thread, not on first access by
            // the subscriber.
            data.getCount();
            return data;
        }).subscribeOn(Schedulers.io());
    }

    private String wrapTextWithReplace(final String expression, final String search, final String replace) {
        // Builds a nested SQL REPLACE call around the expression, with search and replace inserted
        // verbatim inside single quotes.
        return String.format(Locale.GERMAN, "REPLACE(%s, '%s', '%s')", expression, search, replace);
    }

    private String getSqlSearchConstraints() {
        if (StringUtils.isEmpty(selectionString)) {
            return null;
        }

        // Positional format: %2$s is the search text with single quotes doubled, %3$s to %22$s are
        // the column names, and each %%%2$s%% becomes %text%. For the search o'b this gives _id
        // LIKE '%o''b%' OR cid LIKE '%o''b%' and so on through webpage.
        return String.format(" %3$s LIKE '%%%2$s%%' " +
                      "OR %4$s LIKE '%%%2$s%%' " +
                      "OR %5$s LIKE '%%%2$s%%' " +
                      "OR %6$s LIKE '%%%2$s%%' " +
                      "OR %7$s LIKE '%%%2$s%%' " +
                      "OR %8$s LIKE '%%%2$s%%' " +
                      "OR %9$s LIKE '%%%2$s%%' " +
                      "OR %10$s LIKE '%%%2$s%%' " +
                      "OR %11$s LIKE '%%%2$s%%' " +
                      "OR %12$s LIKE '%%%2$s%%' " +
                      "OR %13$s LIKE '%%%2$s%%' " +
                      "OR %14$s LIKE '%%%2$s%%' " +
                      "OR %15$s LIKE '%%%2$s%%' " +
                      "OR %16$s LIKE '%%%2$s%%' " +
                      "OR %17$s LIKE '%%%2$s%%' " +
                      "OR %18$s LIKE '%%%2$s%%' " +
                      "OR %19$s LIKE '%%%2$s%%' " +
                      "OR %20$s LIKE '%%%2$s%%' " +
                      "OR %21$s LIKE '%%%2$s%%' " +
                      "OR %22$s LIKE '%%%2$s%%' ",
                      "contact", StringUtils.replace(selectionString, "'", "''"),
                      "_id",
                      "cid",
                      "salutation",
                      "firstname",
                      "middlename",
                      "lastname",
                      "nickname",
                      "birthday",
                      "anniversary",
                      "notes",
                      "title",
                      "photo",
                      "jobposition",
                      "jobcompany",
                      "created",
                      "changed",
                      "address",
                      "phone",
                      "messenger",
                      "webpage");
    }

    @Override
    public void read() {
        // Fetches remotely even when local data exists, then reloads the local table; the value
        // the fetch emits is ignored.
        disposables.add(
            remoteFetcher.fetchRemote()
                         .toObservable()
                         .switchMap((ignore) -> loadData())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(this::onNext, this::onError));
    }

    @Override
    public void dispose() {
        // clear disposes the current subscriptions but keeps the container usable, so a later
        // observeRepository or read can add new ones.
        disposables.clear();
        contentResolver.unregisterContentObserver(contentObserver);
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }

    @Override
    public Completable delete(final Long id) {
        return Completable.complete();
    }

    @Override
    public void applySearchQuery(final String selectionString) {
        // The new text also applies to every later load, including loads started by the content
        // observer.
        this.selectionString = selectionString;
        disposables.add(loadData().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onNext, this::onError));
    }

}
