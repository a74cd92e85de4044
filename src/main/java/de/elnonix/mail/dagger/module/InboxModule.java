/*
 * Builds the objects for one mail folder list screen, and most provider methods construct a new
 * object tied to the fragment and folder given to the constructor. The providers chain together:
 * the list view model comes from MailListViewModelProvider, which needs the recycler adapter and a
 * MailListDataProvider. That data provider in turn combines the mail repository (a
 * MailDataProvider) with the folder data provider. The adapter's DataBindingComponent carries a
 * text-view binding that shows preview text or fetches the mail body over the network. Several
 * providers call fragment.getActivity(), so the graph must be resolved while the fragment is
 * attached.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.RequestQueue;
import com.google.common.base.Optional;

import dagger.Provides;

import de.elnonix.mail.account.LoginUri;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.adapters.MailRecyclerAdapter;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.MailTracking;
import de.elnonix.mail.databinding.AttachmentComponent;
import de.elnonix.mail.databinding.ChipsComponent;
import de.elnonix.mail.databinding.NetworkAwareTextViewComponent;
import de.elnonix.mail.databinding.WebViewComponent;
import de.elnonix.mail.errors.ErrorReporter;
import de.elnonix.mail.fragments.InboxFragment;
import de.elnonix.mail.fragments.clicklisteners.MailAdClickListener;
import de.elnonix.mail.provider.FolderDataProvider;
import de.elnonix.mail.provider.MailDataProvider;
import de.elnonix.mail.provider.MailDataRepository;
import de.elnonix.mail.provider.MailListDataProvider;
import de.elnonix.mail.provider.MailListModeHandler;
import de.elnonix.mail.provider.MailListViewModelProvider;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.repository.RepositoryAction;
import de.elnonix.mail.sync.handlers.MailActionWorker;
import de.elnonix.mail.tracking.AnalyticsTracker;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.ui.inbox.MailAdClickObserver;
import de.elnonix.mail.ui.inbox.MailMoveHelper;
import de.elnonix.mail.ui.inbox.SelectFolderHelper;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.ColorResToColorDrawableConverter;
import de.elnonix.mail.utils.DateUtils;
import de.elnonix.mail.utils.MailCellTextResourceResolver;
import de.elnonix.mail.utils.StringResourceResolver;
import de.elnonix.mail.utils.TextLoader;
import de.elnonix.mail.utils.TextLruCache;
import de.elnonix.mail.utils.TrackingCollector;
import de.elnonix.mail.utils.TrustedDialogResourceResolver;
import de.elnonix.mail.viewmodel.InboxInternalUpdateObserver;
import de.elnonix.mail.viewmodel.LoadMoreViewModel;
import de.elnonix.mail.viewmodel.MailListViewModel;
import de.elnonix.mail.widget.NetworkTextView;

@dagger.Module
public class InboxModule {
    /**
     * Host fragment. It is handed out as the activity source, fills three listener slots of the
     * adapter, and backs the ad-click observer, the update observer and the move helper.
     */
    private final InboxFragment fragment;
    /**
     * Folder whose mails this screen lists. The adapter, both data providers, the view model and
     * the move helper built here are all bound to it.
     */
    private final Folder folder;

    public InboxModule(InboxFragment fragment, Folder folder) {
        this.fragment = fragment;
        this.folder = folder;
    }

    @Provides
    public MailRecyclerAdapter provideAdapter(MailListModeHandler mailListModeHandler,
                                              LoadMoreViewModel loadMoreViewModel,
                                              DataBindingComponent dataBindingComponent,
                                              MailCellTextResourceResolver mailCellTextResourceResolver,
                                              TrustedDialogResourceResolver trustedDialogResourceResolver,
                                              DateUtils dateUtils,
                                              MailAdClickListener mailAdClickListener) {
        // The result of getActivity() is cast to AppCompatActivity, so a host of another type
        // throws ClassCastException, and a detached fragment hands the adapter null. The fragment
        // itself fills three listener positions, beside the separately provided ad click listener.
        return new MailRecyclerAdapter((AppCompatActivity) fragment.getActivity(), folder,
                mailListModeHandler, loadMoreViewModel, dataBindingComponent, fragment, fragment, mailAdClickListener, fragment,
                mailCellTextResourceResolver, trustedDialogResourceResolver, dateUtils);
    }

    @Provides
    public MailAdClickListener providesMailAdClickListener(
            AnalyticsTracker analyticsTracker) {
        // Ad clicks are bound to an observer built from this fragment and the analytics tracker,
        // and this listener is what the adapter provider above receives.
        return new MailAdClickObserver(fragment, analyticsTracker);
    }

    @Provides
    public TrustedDialogResourceResolver providesTrustedDialogResourceResolver() {
        // Uses the activity rather than the application context, unlike the other resolvers here,
        // so it too depends on the fragment being attached.
        return new TrustedDialogResourceResolver(fragment.getActivity());
    }

    @Provides
    public MailDataRepository provideMailDataRepository(Context applicationContext,
                                                        MailDatabase database,
                                                        LoadMoreViewModel loadMoreViewModel,
                                                        Provider<SelectedEmailAddress> selectedEmailAddressProvider,
                                                        AdRepository adRepository,
                                                        ApiClient apiClient,
                                                        MailActionWorker mailActionWorker,
                                                        ErrorHandler errorHandler,
                                                        InboxInternalUpdateObserver inboxInternalUpdateObserver) {

        // The repository type is met by a MailDataProvider tied to this folder. It takes a
        // LoadMoreViewModel just as the adapter does, and it reports internal changes through the
        // update observer built from the fragment. Whether these are the same instances depends on
        // how the component scopes the bindings.
        return new MailDataProvider(applicationContext, database, folder, loadMoreViewModel,
                inboxInternalUpdateObserver, selectedEmailAddressProvider, adRepository, apiClient, mailActionWorker,
                errorHandler);
    }

    @Provides
    public InboxInternalUpdateObserver providesInboxInternalUpdateObserver() {
        return new InboxInternalUpdateObserver(fragment);
    }

    @Provides
    public FolderDataProvider provideFolderDataProvider(
            Context applicationContext,
            MailDatabase dbConnection,
            ApiClient apiClient,
            Provider<SelectedEmailAddress> selectedEmailAddressProvider
    ) {
        // Folder data for the same folder. The database is passed after the address provider, in a
        // different order from this method's parameters.
        return new FolderDataProvider(applicationContext, apiClient, selectedEmailAddressProvider, dbConnection, folder);
    }

    @Provides
    public MailListViewModel provideMailListViewModel(Context applicationContext,
                                                      MailListViewModelProvider mailListViewModelProvider,
                                                      MailDatabase mailDatabase,
                                                      ApiClient apiClient) {

        // The view model is not constructed here but requested from MailListViewModelProvider for
        // this folder, so its creation rules live in that class.
        return mailListViewModelProvider.provideFolderSpecificViewModel(applicationContext,
                folder, mailDatabase, apiClient);
    }

    @Provides
    public MailListViewModelProvider provideMailListViewModelProvider(MailPreferences mailPreferences,
                                                                      ErrorReporter errorReporter,
                                                                      ScreenTracking screenTracking,
                                                                      ClickTracking clickTracking,
                                                                      MailRecyclerAdapter recyclerAdapter,
                                                                      MailListModeHandler mailListModeHandler,
                                                                      LoadMoreViewModel loadMoreHostModel,
                                                                      RepositoryAction repositoryAction,
                                                                      SelectFolderHelper selectFolderHelper,
                                                                      AdRepository adRepository,
                                                                      ErrorHandler errorHandler,
                                                                      MailActionWorker mailActionWorker,
                                                                      MailListDataProvider dataProvider) {
        // Gathers the adapter, mode handler, data provider and other collaborators so that
        // provideMailListViewModel can ask it for the folder's view model. Requesting the view
        // model therefore also builds the adapter and both data providers.
        return new MailListViewModelProvider(mailPreferences, errorReporter, screenTracking, clickTracking,
                recyclerAdapter, mailListModeHandler, loadMoreHostModel, repositoryAction, selectFolderHelper, adRepository,
                errorHandler, mailActionWorker, dataProvider);
    }

    @Provides
    public MailListDataProvider providesMailListDataProvider(MailDataRepository mailDataProvider, FolderDataProvider folderDataProvider) {
        // Combines the mail repository and the folder provider into the single data source the
        // view model provider receives.
        return new MailListDataProvider(mailDataProvider, folderDataProvider);
    }

    @Provides
    public SelectFolderHelper providesSelectFolderHelper() {
        // Folder selection is implemented by the move helper, bound to this fragment and the
        // current folder.
        return new MailMoveHelper(fragment, folder);
    }

    @Provides
    public TrackingCollector providesTrackingCollector() {
        // Collector fixed to the DISPLAY tracking action.
        return new TrackingCollector(MailTracking.TrackingAction.DISPLAY);
    }

    @Provides
    public MailListModeHandler providesMailListModeHandler() {
        return new MailListModeHandler();
    }


    @Provides
    public ColorResToColorDrawableConverter provideColorResToColorDrawableConverter(Context appContext) {
        return new ColorResToColorDrawableConverter(appContext);
    }

    @Provides
    public LoadMoreViewModel provideLoadMoreHandler(StringResourceResolver stringResourceResolver) {
        // The load-more model needs only string lookups, which it gets from the injected resolver.
        return new LoadMoreViewModel(stringResourceResolver);
    }

    @Provides
    public StringResourceResolver providesStringResourceResolver(Context applicationContext) {
        return new StringResourceResolver(applicationContext);
    }

    @Provides
    public LinearLayoutManager provideLayoutManager() {
        // Built from the activity context and therefore needs an attached fragment. The
        // single-argument constructor lays items out vertically.
        return new LinearLayoutManager(fragment.getActivity());
    }

    @Provides
    public MailCellTextResourceResolver providesMailCellTextRessourceResolver(Context applicationContext) {
        return new MailCellTextResourceResolver(applicationContext);
    }

    @Provides
    public NetworkAwareTextViewComponent provideNetworkAwareTextViewComponent(MailDatabase mailDatabase,
                                                                              MailPreferences preferences,
                                                                              RequestQueue requestQueue,
                                                                              Provider<SelectedEmailAddress> emailAddressProvider,
                                                                              Provider<LoginUri> loginUriProvider,
                                                                              AccountHelper accountHelper,
                                                                              TextLruCache textLruCache,
                                                                              MailEndpoints endpoints,
                                                                              ErrorHandler errorHandler) {
        // Returns a binding callback rather than a fixed value. The selected folder id and email
        // address are read on each call, so a change of account or folder after injection is seen
        // by later bindings.
        return (NetworkTextView widgetTextView, String value,
                String masterTextValue, long messageUid, String urlMasterText) -> {
            Optional<String> selectedFolderId = preferences.getSelectedFolderId();
            Optional<SelectedEmailAddress> selectedEmailAddressOptional = emailAddressProvider.get();
            // TextUtils.isEmpty is true for null and "", so the && keeps trim() from running on
            // null. A value of only spaces, such as "  ", counts as empty and falls through to the
            // next branch.
            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim())) {
                widgetTextView.setText(value);
            } else if (selectedEmailAddressOptional.isPresent() && selectedFolderId.isPresent() && messageUid != 0) {
                // no preview text available: load the mail body from the server
                TextLoader textLoader = new TextLoader(mailDatabase, accountHelper, requestQueue, textLruCache, loginUriProvider, errorHandler);
                // Reached only when the preview is blank, an address and a folder id are both
                // selected, and the uid is non-zero. For uid 42, the body URL is built from the
                // address value, the folder id and 42, and a fresh TextLoader is handed over to do
                // the loading.
                widgetTextView.setMailBodyUrl(endpoints.mailBody(selectedEmailAddressOptional.get().value, selectedFolderId.get(), messageUid), urlMasterText, textLoader);
            } else {
                // Fallback when there is no usable preview and nothing can be fetched, that is, no
                // address, no folder id or uid 0. The master text is shown and is also stored as
                // the mail body.
                widgetTextView.setText(masterTextValue);
                widgetTextView.setMailBody(masterTextValue);
            }
        };
    }

    @Provides
    public DataBindingComponent provideDataBindingComponent(NetworkAwareTextViewComponent networkAwareTextViewComponent) {
        // Only the network-aware text view component is supplied. The other three getters return
        // null, so layouts bound through this component get no attachment, chips or web view
        // bindings.
        return new DataBindingComponent() {
            @Override
            public AttachmentComponent getAttachmentComponent() {
                return null;
            }

            @Override
            public NetworkAwareTextViewComponent getNetworkAwareTextViewComponent() {
                return networkAwareTextViewComponent;
            }

            @Override
            public ChipsComponent getChipsComponent() {
                return null;
            }

            @Override
            public WebViewComponent getWebViewComponent() {
                return null;
            }
        };
    }

}
