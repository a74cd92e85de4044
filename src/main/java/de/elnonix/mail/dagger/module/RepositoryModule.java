/*
 * Declares the Dagger bindings for the mail data layer: ORMLite-backed repositories over
 * MailDatabase, the observable provider behind repository actions, the sync-side workers, and the
 * ad repository with its storage. Several bindings feed one another. The mail repository needs an
 * AdRepository, the action observable provider needs both repositories plus the text-resource
 * providers, and RepositoryAction is built from that observable provider. No method here carries a
 * scope annotation, so each request for one of these types runs its method again.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.android.volley.RequestQueue;

import dagger.Provides;

import de.elnonix.mail.R;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.MailActionRepository;
import de.elnonix.mail.client.MailAdApiCall;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.client.ObservableAddToBlacklistApiCall;
import de.elnonix.mail.content.AdStorage;
import de.elnonix.mail.content.MailAdStore;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.provider.ContentUriProvider;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.repository.MailAdRepository;
import de.elnonix.mail.repository.MailRepository;
import de.elnonix.mail.repository.MailRepositoryAction;
import de.elnonix.mail.repository.MailRepositoryActionObservableProvider;
import de.elnonix.mail.repository.ORMLiteMailRepository;
import de.elnonix.mail.repository.ORMLitePendingMailActionRepository;
import de.elnonix.mail.repository.PendingMailActionRepository;
import de.elnonix.mail.repository.RepositoryAction;
import de.elnonix.mail.repository.RepositoryActionObservableProvider;
import de.elnonix.mail.services.network.model.MailAd;
import de.elnonix.mail.sync.handlers.ActionWorker;
import de.elnonix.mail.sync.handlers.BatchActionHandler;
import de.elnonix.mail.sync.handlers.MailActionWorker;
import de.elnonix.mail.sync.handlers.NotificationHandler;
import de.elnonix.mail.sync.handlers.PendingMailActionWorker;
import de.elnonix.mail.tracking.AnalyticsTracker;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.ui.repository.BlockMailTextResourceProvider;
import de.elnonix.mail.ui.repository.ChangeReadStateOfMailTextResourceProvider;
import de.elnonix.mail.ui.repository.DeleteMailTextResourceProvider;
import de.elnonix.mail.ui.repository.DeleteOutboxMailTextResourceProvider;
import de.elnonix.mail.ui.repository.MoveMailTextResourceProvider;
import de.elnonix.mail.utils.AccountHelper;

@dagger.Module
public class RepositoryModule {

    /**
     * Package-private, but the generated factory classes can reach it because they share this
     * package; returns the ORMLite implementation of the pending-action store.
     */
    @Provides
    PendingMailActionRepository providesPendingMailActionRepository(MailDatabase db) {
        return new ORMLitePendingMailActionRepository(db);
    }

    /**
     * The mail repository receives an AdRepository, so resolving a MailRepository resolves an
     * AdRepository first.
     */
    @Provides
    MailRepository providesMailRepository(MailDatabase db, AdRepository adRepository) {
        return new ORMLiteMailRepository(db, adRepository);
    }

    /**
     * Gathers what a repository action needs: both repositories, a content URI to notify, the
     * selected-address source, the blacklist API call, and one text provider for each action kind.
     */
    @Provides
    public RepositoryActionObservableProvider providesRepositoryActionObservableProvider(MailRepository mailRepository,
                                                                                  PendingMailActionRepository pendingMailActionRepository,
                                                                                  ContentUriProvider notifyingUri,
                                                                                  Provider<SelectedEmailAddress> provider,
                                                                                  DeleteMailTextResourceProvider deleteMailResourceProvider,
                                                                                  MoveMailTextResourceProvider moveMailTextResourceProvider,
                                                                                  ChangeReadStateOfMailTextResourceProvider changeReadStateOfMailTextResourceProvider,
                                                                                  ObservableAddToBlacklistApiCall<String> observableAddToBlacklistApiCall,
                                                                                  BlockMailTextResourceProvider blockMailTextResourceProvider,
                                                                                  DeleteOutboxMailTextResourceProvider deleteOutboxMailTextResourceProvider) {

        // Arguments follow the constructor's order, not this method's parameter order: the
        // outbox-delete text provider comes right after the move provider and before the
        // read-state one.
        return new MailRepositoryActionObservableProvider(mailRepository, pendingMailActionRepository, notifyingUri, provider, deleteMailResourceProvider,
                moveMailTextResourceProvider, deleteOutboxMailTextResourceProvider, changeReadStateOfMailTextResourceProvider, observableAddToBlacklistApiCall, blockMailTextResourceProvider);
    }

    @Provides
    public ObservableAddToBlacklistApiCall<String> providesObservableAddToBlacklistApiCall(ApiClient apiClient) {
        // MailActionRepository is the implementation bound to the blacklist call, built on the
        // injected ApiClient.
        return new MailActionRepository(apiClient);
    }


    /**
     * Each text provider below resolves its strings once, when it is created, as singular/plural
     * pairs from the given Context's resources.
     */
    @Provides
    public DeleteMailTextResourceProvider providesDeleteMailTextResourceProvider(Context context) {
        return new DeleteMailTextResourceProvider(context.getString(R.string.mail_was_deleted),
                context.getString(R.string.mails_were_deleted));
    }

    @Provides
    public DeleteOutboxMailTextResourceProvider providesDeleteOutboxMailTextResourceProvider(Context context) {
        return new DeleteOutboxMailTextResourceProvider(context.getString(R.string.mail_moved_to_drafts),
                context.getString(R.string.mails_moved_to_drafts));
    }

    @Provides
    public MoveMailTextResourceProvider providesMoveMailTextResourceProvider(Context context) {
        // Six strings in three singular/plural pairs, in this order: trashed, moved, and marked as
        // spam.
        return new MoveMailTextResourceProvider(context.getString(R.string.mail_was_trashed),
                context.getString(R.string.mails_were_trashed),
                context.getString(R.string.mail_was_moved),
                context.getString(R.string.mails_were_moved),
                context.getString(R.string.mail_was_marked_as_spam),
                context.getString(R.string.mails_were_marked_as_spam));
    }

    @Provides
    public ChangeReadStateOfMailTextResourceProvider providesChangeReadStateOfMailTextResourceProvider(Context context) {
        // Two pairs: marked as read, then marked as unread, each with the singular before the
        // plural.
        return new ChangeReadStateOfMailTextResourceProvider(context.getString(R.string.mail_marked_as_read),
                context.getString(R.string.mails_marked_as_read),
                context.getString(R.string.mail_marked_as_unread),
                context.getString(R.string.mails_marked_as_unread));
    }

    @Provides
    public BlockMailTextResourceProvider providesBlockMailTextResourceProvider(Context context) {
        // Unlike the other text providers, this one receives the Context itself rather than
        // strings resolved here.
        return new BlockMailTextResourceProvider(context);
    }

    @Provides
    public RepositoryAction providesRepositoryAction(RepositoryActionObservableProvider actionObservableProvider) {
        // Requesting a RepositoryAction pulls in the observable provider bound above and, through
        // it, all of that provider's dependencies.
        return new MailRepositoryAction(actionObservableProvider);
    }

    @Provides
    public MailActionWorker providesMailActionWorker(ActionWorker actionWorker, BatchActionHandler batchActionHandler,
                                              ErrorHandler errorHandler,
                                              NotificationHandler notificationHandler,
                                              PendingMailActionRepository pendingMailActionRepository,
                                              MailRepository mailRepository) {
        // The mail repository is passed before the pending-action repository, the reverse of this
        // method's parameter order, to match the MailActionWorker constructor.
        return new MailActionWorker(actionWorker, batchActionHandler, errorHandler, notificationHandler, mailRepository,
                pendingMailActionRepository);
    }

    @Provides
    public ActionWorker providesActionWorker(MailDatabase db, ApiClient apiClient) {
        // PendingMailActionWorker receives the raw database and API client instead of the
        // repositories bound above.
        return new PendingMailActionWorker(db, apiClient);
    }

    @Provides
    public AdRepository providesAdRepository(MailEndpoints endpoints, MailPreferences mailPreferences,
                                      AccountHelper accountHelper, ErrorHandler errorHandler,
                                      RequestQueue requestQueue, AdStorage<MailAd, String> mailAdStore,
                                      AnalyticsTracker analyticsTracker, Context context) {

        // Reads the app's default SharedPreferences, which are separate from the injected
        // MailPreferences; the ad API call gets these, while MailAdRepository keeps
        // MailPreferences.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        MailAdApiCall apiCall = new MailAdApiCall(endpoints, accountHelper, errorHandler,
                requestQueue, analyticsTracker, sharedPreferences);

        // The MailAdApiCall is built inline for each repository rather than provided as a binding
        // of this module.
        return new MailAdRepository(mailPreferences, mailAdStore, apiCall);
    }

    @Provides
    public AdStorage<MailAd, String> providesMailAdStore(MailDatabase db,
                                                  Store<SelectedEmailAddress> selectedAddressProvider) {

        // The ad store reads the selected address through a Store, a different type from the
        // content Provider given to the action observable provider.
        return new MailAdStore(db, selectedAddressProvider);
    }

}
