/*
 * Restores the mail UI's basic data by turning account information into a folder stream, and
 * handles the retry and reset flows. Restoring switches from each emitted account to that
 * account's folder. getSelectedFolder instead uses the stored selected address, runs only when an
 * account is available, and delivers results on the main thread. Both paths pick the folder the
 * same way: the stored selected folder, or the inbox when no folder is stored or the outbox is
 * stored. One mediator launches and dismisses the retry dialog.
 */
package de.elnonix.mail.utils;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.ObservableBasicInformationApiCallProvider;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.tasks.ObservableClearUserTrailTask;
import de.elnonix.mail.repository.MailRepository;
import de.elnonix.mail.ui.common.dialog.ConfirmMediator;
import de.elnonix.mail.ui.common.dialog.DialogModule;
import de.elnonix.mail.ui.navigation.retrydialog.ReloadConfirmDialogModule;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MailDataRestoreProcess implements DataRestoreProcess {

    private final Store<SelectedEmailAddress> selectedEmailAddressStore;
    private final MailPreferences mailPreferences;
    private final ObservableBasicInformationApiCallProvider observableBasicInformationApiCallProvider;
    private final MailRepository mailRepository;
    private final AccountHelper accountHelper;
    private final ConfirmMediator<DialogModule> confirmBaseDataReloadMediator;
    private final ObservableClearUserTrailTask observableClearUserTrailTask;
    
    public MailDataRestoreProcess(final Store<SelectedEmailAddress> selectedEmailAddressStore, final MailPreferences mailPreferences,
                                  final ObservableBasicInformationApiCallProvider observableBasicInformationApiCallProvider, final MailRepository mailRepository,
                                  final AccountHelper accountHelper, final ConfirmMediator<DialogModule> confirmBaseDataReloadMediator,
                                  final ObservableClearUserTrailTask observableClearUserTrailTask) {
        this.selectedEmailAddressStore = selectedEmailAddressStore;
        this.mailPreferences = mailPreferences;
        this.observableBasicInformationApiCallProvider = observableBasicInformationApiCallProvider;
        this.mailRepository = mailRepository;
        this.accountHelper = accountHelper;
        this.confirmBaseDataReloadMediator = confirmBaseDataReloadMediator;
        this.observableClearUserTrailTask = observableClearUserTrailTask;
    }

    @Override
    public Observable<Folder> restoreBasicData() {
        // switchMap drops the folder stream of an earlier account when a new account arrives, so
        // only the latest account's folder is delivered. This path applies no schedulers of its
        // own.
        return observableBasicInformationApiCallProvider.provideApiCall()
                .switchMap(this::folderForAccount);
    }

    private Observable<Folder> folderForAccount(final EmailAccount emailAccount) {
        return fetchFolderForEmail(emailAccount.email);
    }

    @Override
    public Observable<Folder> getSelectedFolder() {
        if (canRestoreData()) {
            // The lookup is subscribed on the io scheduler and observed on the main thread.
            return fetchFolderForEmail(selectedEmailAddressStore.getOrDefault().value)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // Without an account the stream completes at once with no items instead of failing.
        return Observable.empty();
    }

    private Observable<Folder> fetchFolderForEmail(final String email) {
        // Example: no stored id gives the inbox, "_internal_OUTBOX_" also gives the inbox, and any
        // other id gives that folder for the given email. A stored outbox selection is therefore
        // never restored.
        if (!mailPreferences.getSelectedFolderId().isPresent() ||
                "_internal_OUTBOX_".equals(mailPreferences.getSelectedFolderId().get())) {
            return mailRepository.getInboxFolderForEmail(email);
        }
        return mailRepository.getFolderWithIdForEmail(mailPreferences.getSelectedFolderId().get(), email);
    }

    private boolean canRestoreData() {
        return accountHelper.getCachedOrRefreshedAccount().isPresent();
    }

    @Override
    public void showRetryOption(final CompletableObserver onConfirmClickCallback, final CompletableObserver onCancelClickCallback) {
        // Both callbacks go into the dialog module that the mediator shows; the same mediator
        // closes the dialog in dismissReloadDialog.
        final ReloadConfirmDialogModule confirmDialogModule = new ReloadConfirmDialogModule(onConfirmClickCallback, onCancelClickCallback);
        confirmBaseDataReloadMediator.launch(confirmDialogModule);
    }

    @Override
    public Completable removeAppData() {
        // The task is returned without being subscribed, so no clearing happens until the caller
        // subscribes.
        return observableClearUserTrailTask;
    }

    @Override
    public void dismissReloadDialog() {
        confirmBaseDataReloadMediator.dismiss();
    }

}
