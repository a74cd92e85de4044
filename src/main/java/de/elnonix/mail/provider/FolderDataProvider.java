/*
 * Publishes the current state of one folder, read from the local database, through a relay, with
 * errors sent to a separate relay. observeFolder registers a content observer on the folder Uri
 * and loads once. After that, each change, refresh call or completed read reloads the same folder.
 * The outbox is computed from its mails and pending send actions instead of being read from the
 * folder table, and read skips the remote call for it. Loads run on the io scheduler with no
 * observeOn, so subscribers receive values on that thread.
 */
package de.elnonix.mail.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.j256.ormlite.dao.Dao;
import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.PendingMailAction;
import de.elnonix.mail.sync.ReadFolderRepoCall;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FolderDataProvider {

    private static final Logger LOG = LoggerFactory.getLogger(FolderDataProvider.class.getSimpleName());

    private final CompositeDisposable disposables = new CompositeDisposable();
    public final ContentResolver contentResolver;
    private final ApiClient apiClient;
    private final Provider<SelectedEmailAddress> selectedEmailAddressProvider;
    private final MailDatabase db;
    /**
     * The folder this provider tracks. Its hashId keys every lookup, and for the outbox its counts
     * are overwritten in place on each load.
     */
    private final Folder folder;

    public final PublishRelay<Folder> folderSubject;
    public final PublishRelay<Throwable> errorSubject;

    /**
     * Created in observeFolder rather than at construction, so its Handler binds to the looper of
     * the thread making that call.
     */
    private ContentObserver contentObserver;

    public FolderDataProvider(Context context, ApiClient apiClient, Provider<SelectedEmailAddress> selectedEmailAddressProvider, MailDatabase db, Folder folder) {
        this.contentResolver = context.getContentResolver();
        this.apiClient = apiClient;
        this.selectedEmailAddressProvider = selectedEmailAddressProvider;
        this.db = db;
        this.folder = folder;

        folderSubject = PublishRelay.create();
        errorSubject = PublishRelay.create();
    }

    private Folder queryDBForFolder(String hashId) {
        try {
            if (folder.isOutboxFolder()) {
                // total count
                Dao<Mail, Void> dao_mail = db.aquireDao(Mail.class);
                List<Mail> unseenMails = dao_mail.query(dao_mail.queryBuilder().where()
                                                                .eq("email", folder.email)
                                                                .and()
                                                                .eq("folder_id", "_internal_OUTBOX_")
                                                                .prepare());

                // subtract mails with pending action (send)
                Dao<PendingMailAction, Long> dao_pendingAction = db.aquireDao(PendingMailAction.class);
                List<PendingMailAction> pendingActions = dao_pendingAction.query(dao_pendingAction.queryBuilder().where()
                                                                                                  .eq("email", folder.email)
                                                                                                  .and()
                                                                                                  .eq("pending_action", PendingMailAction.Action.SEND)
                                                                                                  .prepare());

                // The outbox count is outbox mails minus those waiting to be sent, and it serves
                // as both the total and the unseen count: 5 outbox mails with 2 pending sends
                // gives 3.
                int count = unseenMails.size() - pendingActions.size();
                folder.messages = count;
                folder.unseen = count;

                return folder;
            } else {
                Dao<Folder, String> dao_folder = db.aquireDao(Folder.class);
                // ORMLite returns null for an unknown id, and fromCallable in getFolderDisposable
                // then signals an error to errorSubject instead of a value.
                return dao_folder.queryForId(hashId);
            }
        } catch (SQLException e) {
            LOG.error(e.getMessage());
            // On a database error the held folder is returned unchanged, so subscribers get its
            // last known values rather than an error.
            return folder;
        }
    }

    private void onNext(Folder folder) {
        folderSubject.accept(folder);
    }

    private void onError(Throwable throwable) {
        errorSubject.accept(throwable);
    }

    private Disposable getFolderDisposable() {
        return Observable.fromCallable(() -> queryDBForFolder(folder.hashId))
                         .subscribeOn(Schedulers.io())
                         .subscribe(this::onNext, this::onError);
    }

    public Observable<Folder> observeFolder() {
        // Setup only runs when nobody is subscribed, and any earlier observer is unregistered
        // first so that only one stays registered.
        if (!folderSubject.hasObservers()) {
            if (contentObserver != null) {
                contentResolver.unregisterContentObserver(contentObserver);
            }
            contentObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    disposables.add(FolderDataProvider.this.getFolderDisposable());
                }
            };

            // Registered with descendants, so a change to any folder Uri reloads this one folder.
            contentResolver.registerContentObserver(ContentUris.contentUri(Folder.class), true, contentObserver);

            disposables.add(getFolderDisposable());
        }
        return folderSubject;
    }

    public void refresh() {
        disposables.add(getFolderDisposable());
    }

    public Observable<Throwable> observeError() {
        return errorSubject;
    }

    public Completable read() {
        if (folder.isOutboxFolder()) {
            // The outbox has nothing to fetch remotely, so it completes at once.
            return Completable.complete();
        } else {
            // The address is read when read() is called, not at subscription. The returned
            // Completable does nothing until subscribed, and on success refresh republishes the
            // folder from the database.
            return new ReadFolderRepoCall(apiClient, selectedEmailAddressProvider.getOrDefault().value, folder.folderId).doOnComplete(
                this::refresh).subscribeOn(Schedulers.io());
        }
    }

}
