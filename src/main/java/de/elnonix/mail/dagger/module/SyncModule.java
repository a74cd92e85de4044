/*
 * Dagger module that wires the mail sync layer as singletons: the sync adapter, a synchronizer,
 * and the handlers for deletion, batch actions, pending mail actions and folder updates. Several
 * bindings feed each other, so MailSyncAdapter receives the same FolderUpdateHandler and
 * PendingMailActionHandler instances the graph hands elsewhere. The batch handler likewise shares
 * the single DeleteMailHandler. Three bindings take the same selected-address provider binding, so
 * the adapter, the pending-action handler and the folder handler all read from one source.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.Provides;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.sync.MailSyncAdapter;
import de.elnonix.mail.sync.Syncronizer;
import de.elnonix.mail.sync.SyncronizerImpl;
import de.elnonix.mail.sync.handlers.BatchActionHandler;
import de.elnonix.mail.sync.handlers.DeleteMailHandler;
import de.elnonix.mail.sync.handlers.FolderUpdateHandler;
import de.elnonix.mail.sync.handlers.MailActionWorker;
import de.elnonix.mail.sync.handlers.MailBatchActionHandler;
import de.elnonix.mail.sync.handlers.NotificationHandler;
import de.elnonix.mail.sync.handlers.PendingMailActionHandler;
import de.elnonix.mail.tracking.TrustedDialogTracker;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.ConnectionChecker;

import javax.inject.Singleton;

@dagger.Module
public class SyncModule {

    /**
     * Provider here is de.elnonix.mail.content.Provider, not javax.inject.Provider. The selected
     * address is passed on as a provider rather than as a resolved value.
     */
    @Singleton
    @Provides
    public MailSyncAdapter providesMailSyncAdapter(Context context, MailDatabase mailDB, MailPreferences mailPreferences, ApiClient apiClient,
                                                   Provider<Cid> cidProvider, Provider<SelectedEmailAddress> selectedEmailAddressProvider,
                                                   FolderUpdateHandler folderUpdateHandler,
                                                   PendingMailActionHandler pendingMailActionHandler,
                                                   AccountHelper accountHelper,
                                                   AdRepository adRepository,
                                                   TrustedDialogTracker trustedDialogTracker) {
        // Constructor order differs from parameter order: accountHelper is passed before
        // folderUpdateHandler, and a literal true sits just before trustedDialogTracker. Any
        // change to the MailSyncAdapter constructor must therefore be checked against this call,
        // not against the method signature.
        return new MailSyncAdapter(context, mailDB, mailPreferences, apiClient, cidProvider, selectedEmailAddressProvider,
                accountHelper, folderUpdateHandler, pendingMailActionHandler, adRepository, true, trustedDialogTracker);
    }

    @Singleton
    @Provides
    public Syncronizer providesSyncronizer(AccountHelper accountHelper) {
        // Binds the Syncronizer interface to SyncronizerImpl, so consumers asking for Syncronizer
        // get this one instance per component.
        return new SyncronizerImpl(accountHelper);
    }

    @Singleton
    @Provides
    public DeleteMailHandler providesDeleteMailHandler(){
        // Takes no dependencies; as a singleton, this instance is the one the batch handler below
        // receives.
        return new DeleteMailHandler();
    }

    @Singleton
    @Provides
    public BatchActionHandler providesBatchActionHandler(MailDatabase database,
                                                         MailPreferences preferences,
                                                         ApiClient apiClient,
                                                         DeleteMailHandler deleteMailHandler,
                                                         ErrorHandler errorHandler,
                                                         NotificationHandler notificationHandler){
        // Binds the BatchActionHandler interface to MailBatchActionHandler; the six arguments go
        // through in the same order as the parameters.
        return new MailBatchActionHandler(database,
                preferences,
                apiClient,
                deleteMailHandler,
                errorHandler,
                notificationHandler);
    }

    @Singleton
    @Provides
    public PendingMailActionHandler providesPendingMailActionHelper(Context context,
                                                                    ConnectionChecker connectionChecker,
                                                                    Provider<SelectedEmailAddress> selectedEmailAddressProvider,
                                                                    MailActionWorker mailActionWorker) {
        // Arguments pass through in parameter order; this singleton is also the one injected into
        // the sync adapter above.
        return new PendingMailActionHandler(context, connectionChecker, selectedEmailAddressProvider, mailActionWorker);
    }


    @Singleton
    @Provides
    public FolderUpdateHandler providesFolderUpdateHandler(Context context,
                                                           ApiClient apiClient,
                                                           MailPreferences mailPreferences,
                                                           PushSettingsProvider pushSettingsProvider,
                                                           Provider<SelectedEmailAddress> selectedEmailAddressProvider,
                                                           ConnectionChecker connectionChecker,
                                                           AdRepository adRepository) {
        // Arguments pass through unchanged in parameter order; as a singleton this is the same
        // FolderUpdateHandler the sync adapter is built with.
        return new FolderUpdateHandler(context, apiClient, mailPreferences, pushSettingsProvider,
                selectedEmailAddressProvider, connectionChecker, adRepository);
    }
}
