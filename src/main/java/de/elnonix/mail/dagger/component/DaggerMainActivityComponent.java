/*
 * Wires the dependency graph for the main activity and the fragments and dialogs it hosts, using
 * Dagger's DoubleCheck and Preconditions helpers. Builder supplies an ApplicationComponent and two
 * modules. initialize turns the parent's getters into Provider objects and builds the
 * restore-related bindings. Eleven activity types are filled through their members injectors. Each
 * plus method opens a nested component for one screen; that component reaches back through its
 * mainActivityComponent field to share the parent's providers and builds its own bindings in its
 * own initialize. DoubleCheck bindings yield one instance per component object, while direct
 * parent lookups and module methods run again on every request.
 */
package de.elnonix.mail.dagger.component;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.RequestQueue;
import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.elnonix.fivestarrating.RatingTool;
import de.elnonix.mail.AddEmailAccountActivity;
import de.elnonix.mail.GcmAppCompatActivity_MembersInjector;
import de.elnonix.mail.LegalActivity;
import de.elnonix.mail.MainActivity;
import de.elnonix.mail.MainActivity_MembersInjector;
import de.elnonix.mail.OpenSourceActivity;
import de.elnonix.mail.ReadEmailsActivity;
import de.elnonix.mail.ReadEmailsActivity_MembersInjector;
import de.elnonix.mail.SelectContactActivity;
import de.elnonix.mail.SelectContactActivity_MembersInjector;
import de.elnonix.mail.SelectFolderActivity;
import de.elnonix.mail.SelectFolderActivity_MembersInjector;
import de.elnonix.mail.SettingsActivity;
import de.elnonix.mail.StartActivity;
import de.elnonix.mail.StartActivity_MembersInjector;
import de.elnonix.mail.WriteEmailActivity;
import de.elnonix.mail.WriteEmailActivity_MembersInjector;
import de.elnonix.mail.account.LoginUri;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.adapters.ContactListAdapter;
import de.elnonix.mail.adapters.FolderRecyclerAdapter;
import de.elnonix.mail.adapters.MailRecyclerAdapter;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.client.ObservableAddToBlacklistApiCall;
import de.elnonix.mail.client.ObservableBasicInformationApiCallProvider;
import de.elnonix.mail.client.ObservableContactApiCall;
import de.elnonix.mail.client.ObservableFolderListApiCall;
import de.elnonix.mail.commands.AttachmentObservable;
import de.elnonix.mail.commands.AttachmentResult;
import de.elnonix.mail.commands.BlockMailObservable;
import de.elnonix.mail.commands.CommandFactory;
import de.elnonix.mail.commands.FlagMailObservable;
import de.elnonix.mail.commands.MoveMailObservable;
import de.elnonix.mail.commands.ObservableFactory;
import de.elnonix.mail.commands.ViewHelper;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.ImmutableMail;
import de.elnonix.mail.content.entities.MailProvider;
import de.elnonix.mail.content.importers.MailFileImporterFactory;
import de.elnonix.mail.content.tasks.ObservableClearUserTrailTask;
import de.elnonix.mail.dagger.module.AddAccountModule;
import de.elnonix.mail.dagger.module.AddAccountModule_ProvidesMailProviderFactory;
import de.elnonix.mail.dagger.module.ContactFragmentModule;
import de.elnonix.mail.dagger.module.ContactFragmentModule_ProvideAdapterFactory;
import de.elnonix.mail.dagger.module.ContactFragmentModule_ProvideContactListViewModelFactory;
import de.elnonix.mail.dagger.module.ContactFragmentModule_ProvideLayoutManagerFactory;
import de.elnonix.mail.dagger.module.ContactFragmentModule_ProvideMailDataRepositoryFactory;
import de.elnonix.mail.dagger.module.ContactFragmentModule_ProvideObservableApiCallFactory;
import de.elnonix.mail.dagger.module.EmptyModule;
import de.elnonix.mail.dagger.module.FoldersFragmentModule;
import de.elnonix.mail.dagger.module.FoldersFragmentModule_ProvideFolderRepositoryFactory;
import de.elnonix.mail.dagger.module.FoldersFragmentModule_ProvidesCreateFolderConfirmMediatorFactory;
import de.elnonix.mail.dagger.module.FoldersFragmentModule_ProvidesDeleteFolderConfirmMediatorFactory;
import de.elnonix.mail.dagger.module.FoldersFragmentModule_ProvidesFolderRecyclerAdapterFactory;
import de.elnonix.mail.dagger.module.FoldersFragmentModule_ProvidesFoldersFragmentViewModelFactory;
import de.elnonix.mail.dagger.module.FoldersFragmentModule_ProvidesObservableFolderListApiCallFactory;
import de.elnonix.mail.dagger.module.FoldersFragmentModule_ProvidesRenameFolderConfirmMediatorFactory;
import de.elnonix.mail.dagger.module.InboxModule;
import de.elnonix.mail.dagger.module.InboxModule_ProvideAdapterFactory;
import de.elnonix.mail.dagger.module.InboxModule_ProvideDataBindingComponentFactory;
import de.elnonix.mail.dagger.module.InboxModule_ProvideFolderDataProviderFactory;
import de.elnonix.mail.dagger.module.InboxModule_ProvideLayoutManagerFactory;
import de.elnonix.mail.dagger.module.InboxModule_ProvideLoadMoreHandlerFactory;
import de.elnonix.mail.dagger.module.InboxModule_ProvideMailDataRepositoryFactory;
import de.elnonix.mail.dagger.module.InboxModule_ProvideMailListViewModelFactory;
import de.elnonix.mail.dagger.module.InboxModule_ProvideMailListViewModelProviderFactory;
import de.elnonix.mail.dagger.module.InboxModule_ProvideNetworkAwareTextViewComponentFactory;
import de.elnonix.mail.dagger.module.InboxModule_ProvidesInboxInternalUpdateObserverFactory;
import de.elnonix.mail.dagger.module.InboxModule_ProvidesMailAdClickListenerFactory;
import de.elnonix.mail.dagger.module.InboxModule_ProvidesMailCellTextRessourceResolverFactory;
import de.elnonix.mail.dagger.module.InboxModule_ProvidesMailListDataProviderFactory;
import de.elnonix.mail.dagger.module.InboxModule_ProvidesMailListModeHandlerFactory;
import de.elnonix.mail.dagger.module.InboxModule_ProvidesSelectFolderHelperFactory;
import de.elnonix.mail.dagger.module.InboxModule_ProvidesStringResourceResolverFactory;
import de.elnonix.mail.dagger.module.InboxModule_ProvidesTrackingCollectorFactory;
import de.elnonix.mail.dagger.module.InboxModule_ProvidesTrustedDialogResourceResolverFactory;
import de.elnonix.mail.dagger.module.IvwSurveyModule;
import de.elnonix.mail.dagger.module.IvwSurveyModule_ProvidesIvwSurveyWrapperFactory;
import de.elnonix.mail.dagger.module.MainActivityModule;
import de.elnonix.mail.dagger.module.MainActivityModule_ProvidesRatingToolFactory;
import de.elnonix.mail.dagger.module.MainActivityModule_ProvidesSnackbarWithActionBroadcastReceiverFactory;
import de.elnonix.mail.dagger.module.NavigationModule;
import de.elnonix.mail.dagger.module.ReadEmailFragmentModule;
import de.elnonix.mail.dagger.module.ReadEmailFragmentModule_ProvideDataBindingComponentFactory;
import de.elnonix.mail.dagger.module.ReadEmailFragmentModule_ProvidesAttachmentComponentFactory;
import de.elnonix.mail.dagger.module.ReadEmailFragmentModule_ProvidesAttachmentDownloaderFactory;
import de.elnonix.mail.dagger.module.ReadEmailFragmentModule_ProvidesChipComponentFactory;
import de.elnonix.mail.dagger.module.ReadEmailFragmentModule_ProvidesContentResolverFactory;
import de.elnonix.mail.dagger.module.ReadEmailFragmentModule_ProvidesDownloadManagerFactory;
import de.elnonix.mail.dagger.module.ReadEmailFragmentModule_ProvidesErrorRelayFactory;
import de.elnonix.mail.dagger.module.ReadEmailFragmentModule_ProvidesFragmentFactory;
import de.elnonix.mail.dagger.module.ReadEmailFragmentModule_ProvidesMailFactory;
import de.elnonix.mail.dagger.module.ReadEmailFragmentModule_ProvidesWebViewComponentFactory;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule_OwnAccountsFactory;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule_ProvideOptionsMenuFactory;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule_ProvidesAttachmentViewObserverFactory;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule_ProvidesBlockMailObservableFactory;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule_ProvidesClipDataProviderFactory;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule_ProvidesCommandFactoryFactory;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule_ProvidesFileUriProviderFactory;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule_ProvidesFlagMailObservableFactory;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule_ProvidesHtmlTemplateFactory;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule_ProvidesMailAttachmentProviderFactory;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule_ProvidesMailBodyProviderFactory;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule_ProvidesMailDetailViewModelFactory;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule_ProvidesMoveMailObservableFactory;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule_ProvidesObservableEmailAccountRemoteRepositoryFactory;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule_ProvidesObservableFactoryFactory;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule_ProvidesPrintFileProviderFactory;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule_ProvidesTrustedDialogViewModelFactory;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule_ProvidesViewHelperFactory;
import de.elnonix.mail.dagger.module.RestoreDataModule;
import de.elnonix.mail.dagger.module.RestoreDataModule_ProvidesConfirmMediatorFactory;
import de.elnonix.mail.dagger.module.RestoreDataModule_ProvidesDataRestoreProcessFactory;
import de.elnonix.mail.dagger.module.RestoreDataModule_ProvidesFeedbackRelayFactory;
import de.elnonix.mail.dagger.module.RestoreDataModule_ProvidesLoadBasicDataObserverFactory;
import de.elnonix.mail.dagger.module.RestoreDataModule_ProvidesLogOutObserverFactory;
import de.elnonix.mail.dagger.module.RestoreDataModule_ProvidesObservableBasicInformationApiCallFactory;
import de.elnonix.mail.dagger.module.SettingsFragmentModule;
import de.elnonix.mail.dagger.module.SettingsFragmentModule_ProvideLogOutObserverFactory;
import de.elnonix.mail.dagger.module.WriteEmailModule;
import de.elnonix.mail.dagger.module.WriteEmailModule_ProvidesMailFileImporterFactoryFactory;
import de.elnonix.mail.dagger.module.WriteEmailModule_ProvidesWriteFragmentViewModelFactory;
import de.elnonix.mail.databinding.AttachmentComponent;
import de.elnonix.mail.databinding.ChipsComponent;
import de.elnonix.mail.databinding.FragmentObserver;
import de.elnonix.mail.databinding.NetworkAwareTextViewComponent;
import de.elnonix.mail.databinding.WebViewComponent;
import de.elnonix.mail.errors.ErrorReporter;
import de.elnonix.mail.fragments.AttachmentFragment_MembersInjector;
import de.elnonix.mail.fragments.ContactsFragment;
import de.elnonix.mail.fragments.ContactsFragment_MembersInjector;
import de.elnonix.mail.fragments.FnCloudFragment;
import de.elnonix.mail.fragments.FnCloudFragment_MembersInjector;
import de.elnonix.mail.fragments.FoldersFragment;
import de.elnonix.mail.fragments.FoldersFragment_MembersInjector;
import de.elnonix.mail.fragments.InboxFragment;
import de.elnonix.mail.fragments.InboxFragment_MembersInjector;
import de.elnonix.mail.fragments.InfoFragment;
import de.elnonix.mail.fragments.InfoFragment_MembersInjector;
import de.elnonix.mail.fragments.NavigationFragment;
import de.elnonix.mail.fragments.NavigationFragment_MembersInjector;
import de.elnonix.mail.fragments.ReadEmailFragment;
import de.elnonix.mail.fragments.ReadEmailFragment_MembersInjector;
import de.elnonix.mail.fragments.SettingsFragment;
import de.elnonix.mail.fragments.SettingsFragment_MembersInjector;
import de.elnonix.mail.fragments.WriteEmailFragment;
import de.elnonix.mail.fragments.WriteEmailFragment_MembersInjector;
import de.elnonix.mail.fragments.clicklisteners.MailAdClickListener;
import de.elnonix.mail.fragments.mailproviders.AddAccountAuthFragment;
import de.elnonix.mail.fragments.mailproviders.AddAccountAuthFragment_MembersInjector;
import de.elnonix.mail.fragments.mailproviders.AddAccountSelectMailProviderFragment;
import de.elnonix.mail.fragments.mailproviders.AddAccountSelectMailProviderFragment_MembersInjector;
import de.elnonix.mail.model.ContactRepositoryContent;
import de.elnonix.mail.model.FolderRepositoryContent;
import de.elnonix.mail.pinlock.ui.MailPinLockActivity;
import de.elnonix.mail.pinlock.ui.MailPinLockActivity_MembersInjector;
import de.elnonix.mail.pinlock.ui.PinEnabledActivity_MembersInjector;
import de.elnonix.mail.provider.AttachmentDownloader;
import de.elnonix.mail.provider.ClipDataProvider;
import de.elnonix.mail.provider.ContentUriProvider;
import de.elnonix.mail.provider.FileUriProvider;
import de.elnonix.mail.provider.FolderDataProvider;
import de.elnonix.mail.provider.MailDataRepository;
import de.elnonix.mail.provider.MailListDataProvider;
import de.elnonix.mail.provider.MailListModeHandler;
import de.elnonix.mail.provider.MailListViewModelProvider;
import de.elnonix.mail.provider.PrintFileProvider;
import de.elnonix.mail.provider.Repository;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.repository.MailRepository;
import de.elnonix.mail.repository.PendingMailActionRepository;
import de.elnonix.mail.repository.RepositoryAction;
import de.elnonix.mail.services.LoadBasicDataObserver;
import de.elnonix.mail.services.LogOutObserver;
import de.elnonix.mail.sync.handlers.MailActionWorker;
import de.elnonix.mail.tracking.AnalyticsTracker;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.IvwSurveyWrapper;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.mail.ui.common.dialog.ConfirmMediator;
import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.ui.common.dialog.DialogFragment;
import de.elnonix.mail.ui.common.dialog.DialogFragment_MembersInjector;
import de.elnonix.mail.ui.common.dialog.DialogModule;
import de.elnonix.mail.ui.common.dialog.DialogViewModel;
import de.elnonix.mail.ui.common.dialog.EditTextDialogFragment;
import de.elnonix.mail.ui.common.dialog.EditTextDialogFragment_MembersInjector;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.ui.editfolder.FolderDeleteDialogModule;
import de.elnonix.mail.ui.editfolder.FolderDeleteDialogModule_ProvidesDialogViewModelFactory;
import de.elnonix.mail.ui.editfolder.FolderEditDialogModule;
import de.elnonix.mail.ui.editfolder.FolderEditDialogModule_ProvidesEditTextDialogViewModelFactory;
import de.elnonix.mail.ui.editfolder.FolderModel;
import de.elnonix.mail.ui.inbox.SelectFolderHelper;
import de.elnonix.mail.ui.navigation.retrydialog.ReloadConfirmDialogModule;
import de.elnonix.mail.ui.navigation.retrydialog.ReloadConfirmDialogModule_ProvidesDialogViewModelFactory;
import de.elnonix.mail.ui.writeemail.WriteEmailViewModel;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.DataRestoreProcess;
import de.elnonix.mail.utils.DateUtils;
import de.elnonix.mail.utils.MailCellTextResourceResolver;
import de.elnonix.mail.utils.StringResourceResolver;
import de.elnonix.mail.utils.TextLruCache;
import de.elnonix.mail.utils.TrackingCollector;
import de.elnonix.mail.utils.TrustedDialogResourceResolver;
import de.elnonix.mail.utils.cookies.CookieFacility;
import de.elnonix.mail.viewmodel.ContactListViewModel;
import de.elnonix.mail.viewmodel.InboxInternalUpdateObserver;
import de.elnonix.mail.viewmodel.LoadMoreViewModel;
import de.elnonix.mail.viewmodel.MailDetailOptionsMenu;
import de.elnonix.mail.viewmodel.MailDetailViewModel;
import de.elnonix.mail.viewmodel.MailListViewModel;
import de.elnonix.mail.viewmodel.TrustedDialogViewModel;
import de.elnonix.mail.viewmodel.impl.FoldersListViewModel;
import de.elnonix.pinlock.ui.PinLockActivity_MembersInjector;
import de.elnonix.pinlock.ui.PinLockPreferencesFragment_MembersInjector;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Provider;

/**
 * Implements MainActivityComponent and can only be created through Builder, which requires all
 * three inputs. The constructor stores the parent component and the activity module, because
 * providesRatingTool and the MainActivity injector read them long after construction.
 * RestoreDataModule is not kept as a field: initialize turns it into factories and nothing reads
 * it afterwards. The nested Impl classes are static and hold an explicit reference to this object
 * instead of an implicit outer instance.
 */
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class DaggerMainActivityComponent implements MainActivityComponent {
    // Read by every providesRatingTool call and every MainActivity injection for the snackbar
    // receiver. Those bindings are not memoized, so the module must stay reachable for each
    // request.
    private final MainActivityModule mainActivityModule;

    // The parent graph. Every lookup that does not go through a memoized provider calls one of its
    // getters, and each result passes through checkNotNullFromComponent. A getter that returns
    // null therefore raises a NullPointerException when injection happens, not when this component
    // is built.
    private final ApplicationComponent applicationComponent;

    // Self-reference handed to every nested component created by the plus methods, so those
    // components can read this object's provider fields and its applicationComponent.
    private final DaggerMainActivityComponent mainActivityComponent = this;

    // The Provider fields from here down are filled once in initialize and never reassigned.
    // Fields set from the small adapter classes at the end of the file forward each get() to an
    // ApplicationComponent getter. Fields set through DoubleCheck keep the first instance they
    // build for the life of this component object.
    private Provider<ErrorReporter> getErrorReporterProvider;

    private Provider<ScreenTracking> getScreenTrackingProvider;

    private Provider<ClickTracking> getClickTrackingProvider;

    private Provider<CookieFacility> provideCookieFacilityProvider;

    private Provider<MailDatabase> provideMailDatabaseProvider;

    private Provider<DateUtils> providesDateUtilsProvider;

    private Provider<MailEndpoints> getMailApiEndpointsProvider;

    // Relay fetched from the parent. It is a different binding from providesFeedbackRelayProvider,
    // which comes from RestoreDataModule. The SettingsFragment log-out observer is built from this
    // relay. The log-out observer shared by MainActivity, InboxFragment and NavigationFragment is
    // built from the feedback relay instead.
    private Provider<PublishRelay<String>> providesStringPublishRelayProvider;

    private Provider<Context> providesApplicationContextProvider;

    private Provider<AccountHelper> providesAccountHelperProvider;

    private Provider<MailPreferences> providesMailPreferencesProvider;

    private Provider<ApiClient> providesApiClientProvider;

    private Provider<Store<SelectedEmailAddress>> getSelectedEmailAddressStoreProvider;

    // Memoized, so the basic-information API call, the load-basic-data observer and the
    // activity-level log-out observer built in initialize all receive the same relay instance from
    // this component.
    private Provider<PublishRelay<String>> providesFeedbackRelayProvider;

    private Provider<ObservableBasicInformationApiCallProvider> providesObservableBasicInformationApiCallProvider;

    private Provider<MailRepository> providesMailRepositoryProvider;

    private Provider<ConfirmMediator<DialogModule>> providesConfirmMediatorProvider;

    private Provider<ObservableClearUserTrailTask> providesObservableClearUserTrailTaskProvider;

    // Memoized. MainActivity and NavigationFragment injected through the same component object
    // receive one shared DataRestoreProcess. A second DaggerMainActivityComponent would build its
    // own.
    private Provider<DataRestoreProcess> providesDataRestoreProcessProvider;

    // Memoized at this level rather than in a nested component, so MainActivity and
    // NavigationFragment injected under one activity component share the same observer.
    private Provider<LoadBasicDataObserver> providesLoadBasicDataObserverProvider;

    // Memoized here as well. MainActivity, NavigationFragment and InboxFragment injected under one
    // activity component all receive this instance, while SettingsFragment receives the separate
    // observer from its own component.
    private Provider<LogOutObserver> providesLogOutObserverProvider;

    private Provider<ContentUriProvider> providesContentUriProvider;

    private Provider<PendingMailActionRepository> providesPendingMailActionRepositoryProvider;

    private Provider<RepositoryAction> providesRepositoryActionProvider;

    private Provider<RequestQueue> providesRequestQueueProvider;

    // Typed with the app's own de.elnonix.mail.content.Provider and wrapped in the javax.inject
    // Provider used by every graph field. The fully qualified name keeps the two Provider types
    // apart.
    private Provider<de.elnonix.mail.content.Provider<LoginUri>> getLoginUriProvider;

    private Provider<TextLruCache> providesTextLruCacheProvider;

    // Same nesting as getLoginUriProvider: calling get() on this field yields the app-level
    // provider object, not a SelectedEmailAddress. Inbox data, folder data, read-email actions and
    // the view helper all take this wrapper.
    private Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> getSelectedEmailAddressProvider;

    private Provider<ErrorHandler> providesErrorHandlerProvider;

    private Provider<AnalyticsTracker> providesGoogleAnalyticsTrackerProvider;

    private Provider<AdRepository> providesAdRepositoryProvider;

    private Provider<MailActionWorker> providesMailActionWorkerProvider;

    // Private, so Builder.build is the only path in, and it runs only after its requirement
    // checks. The two stored fields are set first; initialize takes the parameters directly
    // instead of reading the fields back.
    private DaggerMainActivityComponent(MainActivityModule mainActivityModuleParam,
            RestoreDataModule restoreDataModuleParam,
            ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
        this.mainActivityModule = mainActivityModuleParam;
        initialize(mainActivityModuleParam, restoreDataModuleParam, applicationComponentParam);
    }

    // Callers chain the three setters and then call build(). Leaving out any one of them makes
    // build() throw.
    public static Builder builder() {
        return new Builder();
    }

    // Creates every provider field once. Order matters here: a factory's create call captures the
    // Provider objects passed to it at that moment, so every provider used as an argument must
    // already be assigned. For example, the feedback relay is built before the basic-information
    // API call that takes it, and both come before the DataRestoreProcess that takes the API call.
    // Moving a consumer above its producer would hand a null Provider to the factory.
    private void initialize(final MainActivityModule mainActivityModuleParam,
            final RestoreDataModule restoreDataModuleParam,
            final ApplicationComponent applicationComponentParam) {
        // Parent-backed adapters come first because the DataRestoreProcess factory further down
        // takes the account helper, preferences and selected-address store as arguments.
        this.providesAccountHelperProvider = new AccountHelperProvider(applicationComponentParam);
        this.providesMailPreferencesProvider = new MailPreferencesProvider(applicationComponentParam);
        this.getSelectedEmailAddressStoreProvider = new SelectedEmailAddressStoreProvider(applicationComponentParam);
        this.providesApplicationContextProvider = new ApplicationContextProvider(applicationComponentParam);
        this.providesApiClientProvider = new ApiClientProvider(applicationComponentParam);
        // The local variable is passed straight to the next factory. It and the field refer to the
        // same memoized wrapper, so both paths see one relay.
        Provider<PublishRelay<String>> provider = DoubleCheck.provider(RestoreDataModule_ProvidesFeedbackRelayFactory.create(restoreDataModuleParam));
        this.providesFeedbackRelayProvider = provider;
        // Depends on the application context, the API client and the feedback relay. It is
        // memoized, so DataRestoreProcess receives one API-call object per component.
        this.providesObservableBasicInformationApiCallProvider = DoubleCheck.provider(RestoreDataModule_ProvidesObservableBasicInformationApiCallFactory.create(restoreDataModuleParam, this.providesApplicationContextProvider, this.providesApiClientProvider, provider));
        // Adapter, not memoized: each get() asks the parent again. The DataRestoreProcess factory
        // and the read-email block and move bindings all draw the mail repository through this
        // adapter.
        this.providesMailRepositoryProvider = new MailRepositoryProvider(applicationComponentParam);
        // Mediator parameterized with DialogModule and created from RestoreDataModule alone. In
        // this component it is handed to DataRestoreProcess; no injector receives it directly.
        this.providesConfirmMediatorProvider = DoubleCheck.provider(RestoreDataModule_ProvidesConfirmMediatorFactory.create(restoreDataModuleParam));
        // Held in a local because the DataRestoreProcess factory below takes it as an argument.
        // The field receives the same adapter object.
        ObservableClearUserTrailTaskProvider observableClearUserTrailTaskProvider = new ObservableClearUserTrailTaskProvider(applicationComponentParam);
        this.providesObservableClearUserTrailTaskProvider = observableClearUserTrailTaskProvider;
        // Seven dependencies, all assigned above. Because the wrapper is a DoubleCheck, the
        // restore graph is built lazily on the first get(). That call happens when MainActivity or
        // NavigationFragment is injected, not during build().
        this.providesDataRestoreProcessProvider = DoubleCheck.provider(RestoreDataModule_ProvidesDataRestoreProcessFactory.create(restoreDataModuleParam, this.providesAccountHelperProvider, this.providesMailPreferencesProvider, this.getSelectedEmailAddressStoreProvider, this.providesObservableBasicInformationApiCallProvider, this.providesMailRepositoryProvider, this.providesConfirmMediatorProvider, observableClearUserTrailTaskProvider));
        // Both observers take the same memoized feedback relay. Neither one is created until an
        // injector calls get().
        this.providesLoadBasicDataObserverProvider = DoubleCheck.provider(RestoreDataModule_ProvidesLoadBasicDataObserverFactory.create(restoreDataModuleParam, this.providesFeedbackRelayProvider));
        this.providesLogOutObserverProvider = DoubleCheck.provider(RestoreDataModule_ProvidesLogOutObserverFactory.create(restoreDataModuleParam, this.providesFeedbackRelayProvider));
        // The remaining adapters serve the nested components' initialize methods, which run later.
        // Assigning them here guarantees they are non-null by the time any plus method can be
        // called, since plus is only reachable after build().
        this.provideMailDatabaseProvider = new MailDatabaseProvider(applicationComponentParam);
        this.providesDateUtilsProvider = new DateUtilsProvider(applicationComponentParam);
        this.getSelectedEmailAddressProvider = new SelectedEmailAddressProviderSupplier(applicationComponentParam);
        this.providesContentUriProvider = new ContentUriProviderSupplier(applicationComponentParam);
        this.providesPendingMailActionRepositoryProvider = new PendingMailActionRepositoryProvider(applicationComponentParam);
        this.providesRepositoryActionProvider = new RepositoryActionProvider(applicationComponentParam);
        this.provideCookieFacilityProvider = new CookieFacilityProvider(applicationComponentParam);
        this.getMailApiEndpointsProvider = new MailApiEndpointsProvider(applicationComponentParam);
        // Parent's string relay, consumed by the settings log-out observer binding.
        this.providesStringPublishRelayProvider = new StringPublishRelayProvider(applicationComponentParam);
        this.getErrorReporterProvider = new ErrorReporterProvider(applicationComponentParam);
        this.getScreenTrackingProvider = new ScreenTrackingProvider(applicationComponentParam);
        this.getClickTrackingProvider = new ClickTrackingProvider(applicationComponentParam);
        // Request queue, login URI provider and text cache, assigned here and on the next two
        // lines, are consumed only by the inbox NetworkAwareTextViewComponent binding.
        this.providesRequestQueueProvider = new RequestQueueProvider(applicationComponentParam);
        this.getLoginUriProvider = new LoginUriProviderSupplier(applicationComponentParam);
        this.providesTextLruCacheProvider = new TextLruCacheProvider(applicationComponentParam);
        this.providesErrorHandlerProvider = new ErrorHandlerProvider(applicationComponentParam);
        // The analytics tracker feeds the inbox ad click listener. The ad repository and mail
        // action worker assigned next feed both the inbox MailDataRepository and the
        // MailListViewModelProvider.
        this.providesGoogleAnalyticsTrackerProvider = new GoogleAnalyticsTrackerProvider(applicationComponentParam);
        this.providesAdRepositoryProvider = new AdRepositoryProvider(applicationComponentParam);
        this.providesMailActionWorkerProvider = new MailActionWorkerProvider(applicationComponentParam);
    }

    // Each inject overload delegates to a private helper that fills the activity's fields in
    // place. The instance those helpers return is not used here.
    @Override
    public void inject(MailPinLockActivity mailPinLockActivity) {
        injectMailPinLockActivity(mailPinLockActivity);
    }

    @Override
    public void inject(AddEmailAccountActivity addEmailAccountActivity) {
        injectAddEmailAccountActivity(addEmailAccountActivity);
    }

    @Override
    public void inject(LegalActivity legalActivity) {
        injectLegalActivity(legalActivity);
    }

    @Override
    public void inject(OpenSourceActivity openSourceActivity) {
        injectOpenSourceActivity(openSourceActivity);
    }

    @Override
    public void inject(ReadEmailsActivity readEmailsActivity) {
        injectReadEmailsActivity(readEmailsActivity);
    }

    @Override
    public void inject(SelectContactActivity selectContactActivity) {
        injectSelectContactActivity(selectContactActivity);
    }

    @Override
    public void inject(SelectFolderActivity selectFolderActivity) {
        injectSelectFolderActivity(selectFolderActivity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
        injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(WriteEmailActivity writeEmailActivity) {
        injectWriteEmailActivity(writeEmailActivity);
    }

    @Override
    public void inject(StartActivity startActivity) {
        injectStartActivity(startActivity);
    }

    // Entry point for the richest injection in this component; see injectMainActivity for which
    // fields are shared and which are fetched anew.
    @Override
    public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }

    // Builds a RatingTool from the activity module and four parent lookups on every call. Nothing
    // caches the result, so each MainActivity injection triggers the module method again.
    public RatingTool providesRatingTool() {
        return MainActivityModule_ProvidesRatingToolFactory.providesRatingTool(this.mainActivityModule, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesMailFeatures()), Preconditions.checkNotNullFromComponent(this.applicationComponent.providesRatingInitCountPreference()), Preconditions.checkNotNullFromComponent(this.applicationComponent.providesRatingShowState()), Preconditions.checkNotNullFromComponent(this.applicationComponent.getClickTracking()));
    }

    // Each plus call constructs a new nested component and nothing is cached between calls. A null
    // module is rejected with a NullPointerException before any construction happens.
    @Override
    public FragmentComponent plus(EmptyModule emptyModuleParam) {
        Preconditions.checkNotNull(emptyModuleParam);
        return new FragmentComponentImpl(this.mainActivityComponent, emptyModuleParam);
    }

    // The returned survey component can itself open a contacts component. That contacts component
    // reuses this module through the survey component instead of receiving its own.
    @Override
    public IvwSurveyFragmentComponent plus(IvwSurveyModule ivwSurveyModuleParam) {
        Preconditions.checkNotNull(ivwSurveyModuleParam);
        return new IvwSurveyFragmentComponentImpl(this.mainActivityComponent, ivwSurveyModuleParam);
    }

    // Each ReadEmailFragmentComponentImpl owns its memoized bindings. Two calls with two different
    // modules give two independent read-email graphs, each with its own mail, view model and
    // command factory.
    @Override
    public ReadEmailFragmentComponent plus(ReadEmailFragmentModule readEmailFragmentModuleParam) {
        Preconditions.checkNotNull(readEmailFragmentModuleParam);
        return new ReadEmailFragmentComponentImpl(this.mainActivityComponent, readEmailFragmentModuleParam);
    }

    // Returns a new write-email component per call, so each one holds its own memoized view model
    // and importer factory.
    @Override
    public WriteEmailFragmentComponent plus(WriteEmailModule writeEmailModuleParam) {
        Preconditions.checkNotNull(writeEmailModuleParam);
        return new WriteEmailFragmentComponentImpl(this.mainActivityComponent, writeEmailModuleParam);
    }

    // Returns a new reload-dialog component per call, each with its own memoized DialogViewModel.
    @Override
    public ReloadDialogFragmentComponent plus(
            ReloadConfirmDialogModule reloadConfirmDialogModuleParam) {
        Preconditions.checkNotNull(reloadConfirmDialogModuleParam);
        return new ReloadDialogFragmentComponentImpl(this.mainActivityComponent, reloadConfirmDialogModuleParam);
    }

    // Both modules are null-checked before the component is built. The survey module is stored on
    // the nested component for its wrapper lookups; the settings module is consumed by that
    // component's initialize.
    @Override
    public SettingsFragmentComponent plus(SettingsFragmentModule settingsFragmentModuleParam,
            IvwSurveyModule ivwSurveyModuleParam) {
        Preconditions.checkNotNull(settingsFragmentModuleParam);
        Preconditions.checkNotNull(ivwSurveyModuleParam);
        return new SettingsFragmentComponentImpl(this.mainActivityComponent, settingsFragmentModuleParam, ivwSurveyModuleParam);
    }

    // The account module is stored on the nested component because its mail-provider lookup runs
    // again on each injection.
    @Override
    public AddAccountFragmentComponent plus(AddAccountModule addAccountModuleParam) {
        Preconditions.checkNotNull(addAccountModuleParam);
        return new AddAccountFragmentComponentImpl(this.mainActivityComponent, addAccountModuleParam);
    }

    // Same pattern as the settings overload. The folder module feeds initialize, and the survey
    // module is kept for the fragment's IvwSurveyWrapper.
    @Override
    public FoldersFragmentComponent plus(FoldersFragmentModule foldersFragmentModuleParam,
            IvwSurveyModule ivwSurveyModuleParam) {
        Preconditions.checkNotNull(foldersFragmentModuleParam);
        Preconditions.checkNotNull(ivwSurveyModuleParam);
        return new FoldersFragmentComponentImpl(this.mainActivityComponent, foldersFragmentModuleParam, ivwSurveyModuleParam);
    }

    // Returns a new edit-dialog component per call, so each dialog injected through it gets that
    // component's own view model.
    @Override
    public FolderDialogComponent plus(FolderEditDialogModule folderEditDialogModuleParam) {
        Preconditions.checkNotNull(folderEditDialogModuleParam);
        return new FolderDialogComponentImpl(this.mainActivityComponent, folderEditDialogModuleParam);
    }

    // Returns a new delete-dialog component per call, so each dialog injected through it gets that
    // component's own view model.
    @Override
    public FolderDeleteDialogComponent plus(
            FolderDeleteDialogModule folderDeleteDialogModuleParam) {
        Preconditions.checkNotNull(folderDeleteDialogModuleParam);
        return new FolderDeleteDialogComponentImpl(this.mainActivityComponent, folderDeleteDialogModuleParam);
    }

    @Override
    public NavigationFragmentComponent plus(NavigationModule navigationModuleParam) {
        Preconditions.checkNotNull(navigationModuleParam);
        return new NavigationFragmentComponentImpl(this.mainActivityComponent, navigationModuleParam);
    }

    // Example: calling this twice gives two InboxComponentImpl objects, each with its own
    // MailListViewModel. Injecting two InboxFragments through one of them gives both fragments the
    // same MailListViewModel, because that binding is a DoubleCheck.
    @Override
    public InboxComponent plus(InboxModule inboxModuleParam,
            IvwSurveyModule ivwSurveyModuleParam) {
        Preconditions.checkNotNull(inboxModuleParam);
        Preconditions.checkNotNull(ivwSurveyModuleParam);
        return new InboxComponentImpl(this.mainActivityComponent, inboxModuleParam, ivwSurveyModuleParam);
    }

    // Uses the pin-lock library's PinLockActivity injector rather than PinEnabledActivity's, and
    // adds only screen tracking. The superclass injector runs first, matching field-injection
    // order from superclass to subclass.
    private MailPinLockActivity injectMailPinLockActivity(MailPinLockActivity mailPinLockActivity) {
        PinLockActivity_MembersInjector.injectPinLockManager(mailPinLockActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesPinlockManager()));
        MailPinLockActivity_MembersInjector.injectScreenTracking(mailPinLockActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getScreenTracking()));
        return mailPinLockActivity;
    }

    // Activities built on PinEnabledActivity start with the same three injections, pin lock
    // manager, screen tracking and click tracking, before any class-specific fields. Each value is
    // fetched from the parent at injection time.
    private AddEmailAccountActivity injectAddEmailAccountActivity(
            AddEmailAccountActivity addEmailAccountActivity) {
        PinEnabledActivity_MembersInjector.injectPinLockManager(addEmailAccountActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesPinlockManager()));
        PinEnabledActivity_MembersInjector.injectScreenTracking(addEmailAccountActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getScreenTracking()));
        PinEnabledActivity_MembersInjector.injectClickTracking(addEmailAccountActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getClickTracking()));
        return addEmailAccountActivity;
    }

    private LegalActivity injectLegalActivity(LegalActivity legalActivity) {
        PinEnabledActivity_MembersInjector.injectPinLockManager(legalActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesPinlockManager()));
        PinEnabledActivity_MembersInjector.injectScreenTracking(legalActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getScreenTracking()));
        PinEnabledActivity_MembersInjector.injectClickTracking(legalActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getClickTracking()));
        return legalActivity;
    }

    private OpenSourceActivity injectOpenSourceActivity(OpenSourceActivity openSourceActivity) {
        PinEnabledActivity_MembersInjector.injectPinLockManager(openSourceActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesPinlockManager()));
        PinEnabledActivity_MembersInjector.injectScreenTracking(openSourceActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getScreenTracking()));
        PinEnabledActivity_MembersInjector.injectClickTracking(openSourceActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getClickTracking()));
        return openSourceActivity;
    }

    // After the shared three, adds the synchronizer, the selected-address store and the mail
    // preferences, each fetched from the parent when injection runs.
    private ReadEmailsActivity injectReadEmailsActivity(ReadEmailsActivity readEmailsActivity) {
        PinEnabledActivity_MembersInjector.injectPinLockManager(readEmailsActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesPinlockManager()));
        PinEnabledActivity_MembersInjector.injectScreenTracking(readEmailsActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getScreenTracking()));
        PinEnabledActivity_MembersInjector.injectClickTracking(readEmailsActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getClickTracking()));
        ReadEmailsActivity_MembersInjector.injectSyncronizer(readEmailsActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesSynchronizer()));
        ReadEmailsActivity_MembersInjector.injectSelectedEmailAddressStore(readEmailsActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getSelectedEmailAddressStore()));
        ReadEmailsActivity_MembersInjector.injectMailPreferences(readEmailsActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesMailPreferences()));
        return readEmailsActivity;
    }

    // After the shared three, adds the parent's image loader and bitmap cache.
    private SelectContactActivity injectSelectContactActivity(
            SelectContactActivity selectContactActivity) {
        PinEnabledActivity_MembersInjector.injectPinLockManager(selectContactActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesPinlockManager()));
        PinEnabledActivity_MembersInjector.injectScreenTracking(selectContactActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getScreenTracking()));
        PinEnabledActivity_MembersInjector.injectClickTracking(selectContactActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getClickTracking()));
        SelectContactActivity_MembersInjector.injectImageLoader(selectContactActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesImageLoader()));
        SelectContactActivity_MembersInjector.injectBitmapLruCache(selectContactActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesBitmapLruCache()));
        return selectContactActivity;
    }

    // After the shared three, adds the selected-address provider from the parent.
    private SelectFolderActivity injectSelectFolderActivity(
            SelectFolderActivity selectFolderActivity) {
        PinEnabledActivity_MembersInjector.injectPinLockManager(selectFolderActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesPinlockManager()));
        PinEnabledActivity_MembersInjector.injectScreenTracking(selectFolderActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getScreenTracking()));
        PinEnabledActivity_MembersInjector.injectClickTracking(selectFolderActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getClickTracking()));
        SelectFolderActivity_MembersInjector.injectSelectedEmailAddressProvider(selectFolderActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getSelectedEmailAddressProvider()));
        return selectFolderActivity;
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity settingsActivity) {
        PinEnabledActivity_MembersInjector.injectPinLockManager(settingsActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesPinlockManager()));
        PinEnabledActivity_MembersInjector.injectScreenTracking(settingsActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getScreenTracking()));
        PinEnabledActivity_MembersInjector.injectClickTracking(settingsActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getClickTracking()));
        return settingsActivity;
    }

    // Same shape as the folder-selection activity: the shared three, then the selected-address
    // provider.
    private WriteEmailActivity injectWriteEmailActivity(WriteEmailActivity writeEmailActivity) {
        PinEnabledActivity_MembersInjector.injectPinLockManager(writeEmailActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesPinlockManager()));
        PinEnabledActivity_MembersInjector.injectScreenTracking(writeEmailActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getScreenTracking()));
        PinEnabledActivity_MembersInjector.injectClickTracking(writeEmailActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getClickTracking()));
        WriteEmailActivity_MembersInjector.injectSelectedEmailAddressProvider(writeEmailActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getSelectedEmailAddressProvider()));
        return writeEmailActivity;
    }

    // Has no pin-lock, screen-tracking or click-tracking injections. Only StartActivity's four own
    // fields are filled, all straight from the parent.
    private StartActivity injectStartActivity(StartActivity startActivity) {
        StartActivity_MembersInjector.injectCidProvider(startActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getCidProvider()));
        StartActivity_MembersInjector.injectSelectedEmailAddressProvider(startActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getSelectedEmailAddressProvider()));
        StartActivity_MembersInjector.injectAccountHelper(startActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesAccountHelper()));
        StartActivity_MembersInjector.injectObservableClearUserTrailTask(startActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesObservableClearUserTrailTask()));
        return startActivity;
    }

    // Superclass fields are filled first, PinEnabledActivity then GcmAppCompatActivity, followed
    // by MainActivity's own. Most values are parent lookups made at injection time. The rating
    // tool and snackbar receiver come from module methods called anew. DataRestoreProcess and both
    // observers come from this component's memoized providers.
    private MainActivity injectMainActivity(MainActivity mainActivity) {
        PinEnabledActivity_MembersInjector.injectPinLockManager(mainActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesPinlockManager()));
        PinEnabledActivity_MembersInjector.injectScreenTracking(mainActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getScreenTracking()));
        PinEnabledActivity_MembersInjector.injectClickTracking(mainActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getClickTracking()));
        GcmAppCompatActivity_MembersInjector.injectPushSettingsProvider(mainActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getPushSettingsProvider()));
        GcmAppCompatActivity_MembersInjector.injectPushalotClient(mainActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getPushalotClient()));
        MainActivity_MembersInjector.injectSelectedEmailAddressStore(mainActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.getSelectedEmailAddressStore()));
        MainActivity_MembersInjector.injectAccountHelper(mainActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesAccountHelper()));
        MainActivity_MembersInjector.injectDebugTools(mainActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.provideDebugTools()));
        // Calls the local factory method rather than a provider, so every MainActivity injection
        // runs the module's providesRatingTool again.
        MainActivity_MembersInjector.injectRatingTool(mainActivity, providesRatingTool());
        MainActivity_MembersInjector.injectConsentTracker(mainActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.createConsentTracker()));
        MainActivity_MembersInjector.injectRatingViewDismissedPref(mainActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesRatingShowState()));
        MainActivity_MembersInjector.injectRatingViewInitCountPref(mainActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesRatingInitCountPreference()));
        // Module method called directly with no caching, so re-injecting the activity calls it
        // again.
        MainActivity_MembersInjector.injectSnackbarWithActionBroadcastReceiver(mainActivity, MainActivityModule_ProvidesSnackbarWithActionBroadcastReceiverFactory.providesSnackbarWithActionBroadcastReceiver(this.mainActivityModule));
        MainActivity_MembersInjector.injectMailPreferences(mainActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesMailPreferences()));
        // The first get() here builds DataRestoreProcess and everything it depends on, including
        // the feedback relay and the basic-information API call.
        MainActivity_MembersInjector.injectDataRestoreProcess(mainActivity, this.providesDataRestoreProcessProvider.get());
        MainActivity_MembersInjector.injectNotificationInitializer(mainActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesNotificationInitializer()));
        // The same observer instances later go to NavigationFragment, and the log-out observer
        // also goes to InboxFragment, when those are injected through this component.
        MainActivity_MembersInjector.injectLoadBasicDataObserver(mainActivity, this.providesLoadBasicDataObserverProvider.get());
        MainActivity_MembersInjector.injectLogOutObserver(mainActivity, this.providesLogOutObserverProvider.get());
        MainActivity_MembersInjector.injectErrorHandler(mainActivity, Preconditions.checkNotNullFromComponent(this.applicationComponent.providesErrorHandler()));
        return mainActivity;
    }

    // Collects the three required inputs. Setters reject null immediately; build() rejects
    // anything that was never set.
    public static final class Builder {
        private RestoreDataModule restoreDataModule;

        private MainActivityModule mainActivityModule;

        private ApplicationComponent applicationComponent;
        private Builder() {
        }

        /**
         * Calling a setter twice keeps the last value; each setter returns the builder so calls
         * can chain.
         */
        public Builder mainActivityModule(MainActivityModule mainActivityModuleParam) { this.mainActivityModule = Preconditions.checkNotNull(mainActivityModuleParam); return this;}

        public Builder restoreDataModule(RestoreDataModule restoreDataModuleParam) { this.restoreDataModule = Preconditions.checkNotNull(restoreDataModuleParam); return this;}

        public Builder applicationComponent(ApplicationComponent applicationComponentParam) { this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam); return this;}

        /**
         * Example: builder().mainActivityModule(m).applicationComponent(a).build(), with
         * restoreDataModule never set, throws IllegalStateException from the second check, naming
         * RestoreDataModule. The checks run in the order shown, so the first missing input is the
         * one reported.
         */
        public MainActivityComponent build() {
            Preconditions.checkBuilderRequirement(mainActivityModule, MainActivityModule.class);
            Preconditions.checkBuilderRequirement(restoreDataModule, RestoreDataModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            // Returns the interface type, so callers work with MainActivityComponent rather than
            // this concrete class.
            return new DaggerMainActivityComponent(mainActivityModule, restoreDataModule, applicationComponent);
        }
    }

    // Nested component for the cloud fragment. It builds no bindings of its own; both injected
    // values are fetched from the parent at each injection.
    private static final class FragmentComponentImpl implements FragmentComponent {
        private final FragmentComponentImpl fragmentComponentImpl = this;

        private final DaggerMainActivityComponent mainActivityComponent;

        private FragmentComponentImpl(DaggerMainActivityComponent mainActivityComponentParam,
                EmptyModule emptyModuleParam) {
            this.mainActivityComponent = mainActivityComponentParam;
        }

        @Override
        public void inject(FnCloudFragment fnCloudFragment) {
            injectFnCloudFragment(fnCloudFragment);
        }

        private FnCloudFragment injectFnCloudFragment(final FnCloudFragment fnCloudFragment) {
            FnCloudFragment_MembersInjector.injectScreenTracking(fnCloudFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getScreenTracking()));
            FnCloudFragment_MembersInjector.injectClickTracking(fnCloudFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getClickTracking()));
            return fnCloudFragment;
        }
    }

    // Survey-aware nested component. It keeps its module so that its own InfoFragment injection
    // and any contacts component it creates build IvwSurveyWrapper from the same module object.
    private static final class IvwSurveyFragmentComponentImpl implements IvwSurveyFragmentComponent {
        private final IvwSurveyModule ivwSurveyModule;

        /**
         * Passed to ContactsFragmentComponentImpl so that component can read ivwSurveyModule from
         * here.
         */
        private final IvwSurveyFragmentComponentImpl ivwSurveyFragmentComponentImpl = this;

        private final DaggerMainActivityComponent mainActivityComponent;

        private IvwSurveyFragmentComponentImpl(DaggerMainActivityComponent mainActivityComponentParam,
                IvwSurveyModule ivwSurveyModuleParam) {
            this.mainActivityComponent = mainActivityComponentParam;
            this.ivwSurveyModule = ivwSurveyModuleParam;
        }

        /**
         * Not memoized: each call runs the module method again with a fresh parent lookup of the
         * IVW settings provider.
         */
        public IvwSurveyWrapper providesIvwSurveyWrapper() {
            return IvwSurveyModule_ProvidesIvwSurveyWrapperFactory.providesIvwSurveyWrapper(this.ivwSurveyModule, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getIVWSettingsProvider()));
        }

        @Override
        public void inject(InfoFragment infoFragment) {
            injectInfoFragment(infoFragment);
        }

        /**
         * Contacts component nests two levels deep. It receives both the activity component and
         * this survey component.
         */
        @Override
        public ContactsFragmentComponent plus(ContactFragmentModule contactFragmentModuleParam) {
            Preconditions.checkNotNull(contactFragmentModuleParam);
            return new ContactsFragmentComponentImpl(this.mainActivityComponent, this.ivwSurveyFragmentComponentImpl, contactFragmentModuleParam);
        }

        private InfoFragment injectInfoFragment(final InfoFragment infoFragment) {
            InfoFragment_MembersInjector.injectIvwSurveyWrapper(infoFragment, this.providesIvwSurveyWrapper());
            return infoFragment;
        }
    }

    // Contacts graph. The API client feeds the contact API call, which feeds the repository; the
    // repository and the adapter together feed ContactListViewModel. The fragment receives the
    // view model and the layout manager, not the adapter or the repository.
    private static final class ContactsFragmentComponentImpl implements ContactsFragmentComponent {
        private Provider<ObservableContactApiCall> provideObservableApiCallProvider;

        private Provider<Repository<Long, ContactRepositoryContent>> provideMailDataRepositoryProvider;

        private Provider<ContactListAdapter> provideAdapterProvider;

        private Provider<ContactListViewModel> provideContactListViewModelProvider;

        private Provider<LinearLayoutManager> provideLayoutManagerProvider;

        private final ContactsFragmentComponentImpl contactsFragmentComponentImpl = this;

        private final DaggerMainActivityComponent mainActivityComponent;

        private final IvwSurveyFragmentComponentImpl ivwSurveyFragmentComponentImpl;

        private ContactsFragmentComponentImpl(DaggerMainActivityComponent mainActivityComponentParam,
                IvwSurveyFragmentComponentImpl ivwSurveyFragmentComponentImplParam,
                ContactFragmentModule contactFragmentModuleParam) {
            this.mainActivityComponent = mainActivityComponentParam;
            this.ivwSurveyFragmentComponentImpl = ivwSurveyFragmentComponentImplParam;
            initialize(contactFragmentModuleParam);
        }

        /**
         * Reuses the parent survey component's module. The module method runs again on each
         * injection because nothing caches its result.
         */
        private IvwSurveyWrapper getIvwSurveyWrapper() {
            return IvwSurveyModule_ProvidesIvwSurveyWrapperFactory.providesIvwSurveyWrapper(this.ivwSurveyFragmentComponentImpl.ivwSurveyModule, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getIVWSettingsProvider()));
        }

        /**
         * The adapter is created before the view model that takes it. The API call and the
         * repository are chained through locals in the same producer-before-consumer order.
         */
        private void initialize(final ContactFragmentModule contactFragmentModuleParam) {
            this.provideAdapterProvider = DoubleCheck.provider(ContactFragmentModule_ProvideAdapterFactory.create(contactFragmentModuleParam));
            Provider<ObservableContactApiCall> provider = DoubleCheck.provider(ContactFragmentModule_ProvideObservableApiCallFactory.create(contactFragmentModuleParam, this.mainActivityComponent.providesApiClientProvider));
            this.provideObservableApiCallProvider = provider;
            // Keyed by Long with ContactRepositoryContent values. It needs the application context
            // and the memoized API call from the previous binding.
            Provider<Repository<Long, ContactRepositoryContent>> provider2 = DoubleCheck.provider(ContactFragmentModule_ProvideMailDataRepositoryFactory.create(contactFragmentModuleParam, this.mainActivityComponent.providesApplicationContextProvider, provider));
            this.provideMailDataRepositoryProvider = provider2;
            this.provideContactListViewModelProvider = DoubleCheck.provider(ContactFragmentModule_ProvideContactListViewModelFactory.create(contactFragmentModuleParam, this.provideAdapterProvider, provider2));
            this.provideLayoutManagerProvider = DoubleCheck.provider(ContactFragmentModule_ProvideLayoutManagerFactory.create(contactFragmentModuleParam));
        }

        @Override
        public void inject(ContactsFragment contactsFragment) {
            injectContactsFragment(contactsFragment);
        }

        /**
         * Injecting the same fragment twice through this component gives it the same view model
         * and layout manager again, but another module call for IvwSurveyWrapper and a fresh
         * ErrorHandler lookup.
         */
        private ContactsFragment injectContactsFragment(final ContactsFragment contactsFragment) {
            ContactsFragment_MembersInjector.injectIvwSurveyWrapper(contactsFragment, this.getIvwSurveyWrapper());
            ContactsFragment_MembersInjector.injectContactListViewModel(contactsFragment, this.provideContactListViewModelProvider.get());
            ContactsFragment_MembersInjector.injectLayoutManager(contactsFragment, this.provideLayoutManagerProvider.get());
            ContactsFragment_MembersInjector.injectErrorHandler(contactsFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesErrorHandler()));
            return contactsFragment;
        }
    }

    // Inbox graph. The mode handler and load-more view model are memoized, so the adapter, the
    // data repository and the view-model provider all see the same instances. Data flows from
    // MailDataRepository and FolderDataProvider into MailListDataProvider, then into
    // MailListViewModelProvider, and finally into the MailListViewModel injected into
    // InboxFragment.
    private static final class InboxComponentImpl implements InboxComponent {
        private final IvwSurveyModule ivwSurveyModule;

        private Provider<MailListModeHandler> providesMailListModeHandlerProvider;

        private Provider<StringResourceResolver> providesStringResourceResolverProvider;

        private Provider<LoadMoreViewModel> provideLoadMoreHandlerProvider;

        private Provider<NetworkAwareTextViewComponent> provideNetworkAwareTextViewComponentProvider;

        private Provider<DataBindingComponent> provideDataBindingComponentProvider;

        private Provider<MailCellTextResourceResolver> providesMailCellTextRessourceResolverProvider;

        private Provider<TrustedDialogResourceResolver> providesTrustedDialogResourceResolverProvider;

        private Provider<MailAdClickListener> providesMailAdClickListenerProvider;

        private Provider<MailRecyclerAdapter> provideAdapterProvider;

        private Provider<SelectFolderHelper> providesSelectFolderHelperProvider;

        private Provider<InboxInternalUpdateObserver> providesInboxInternalUpdateObserverProvider;

        private Provider<MailDataRepository> provideMailDataRepositoryProvider;

        private Provider<FolderDataProvider> provideFolderDataProvider;

        private Provider<MailListDataProvider> providesMailListDataProvider;

        private Provider<MailListViewModelProvider> provideMailListViewModelProvider;

        /**
         * This field holds the MailListViewModel itself, while provideMailListViewModelProvider
         * holds the MailListViewModelProvider binding that it is built from.
         */
        private Provider<MailListViewModel> provideMailListViewModelProvider2;

        private Provider<TrackingCollector> providesTrackingCollectorProvider;

        private Provider<LinearLayoutManager> provideLayoutManagerProvider;

        private final InboxComponentImpl inboxComponentImpl = this;

        private final DaggerMainActivityComponent mainActivityComponent;

        private InboxComponentImpl(DaggerMainActivityComponent mainActivityComponentParam,
                InboxModule inboxModuleParam, IvwSurveyModule ivwSurveyModuleParam) {
            this.mainActivityComponent = mainActivityComponentParam;
            this.ivwSurveyModule = ivwSurveyModuleParam;
            initialize(inboxModuleParam, ivwSurveyModuleParam);
        }

        /**
         * Same lookup as in the other survey-aware components. The stored module is reused, and a
         * new module call happens on each injection.
         */
        private IvwSurveyWrapper getIvwSurveyWrapper() {
            return IvwSurveyModule_ProvidesIvwSurveyWrapperFactory.providesIvwSurveyWrapper(this.ivwSurveyModule, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getIVWSettingsProvider()));
        }

        /**
         * Each Provider passed into a create call is assigned on an earlier line. Any reordering
         * must keep producers above their consumers, or a factory would capture null.
         */
        private void initialize(final InboxModule inboxModuleParam,
                final IvwSurveyModule ivwSurveyModuleParam) {
            // Needs only the module. The adapter and the view-model provider both take this same
            // memoized instance.
            Provider<MailListModeHandler> provider = DoubleCheck.provider(InboxModule_ProvidesMailListModeHandlerFactory.create(inboxModuleParam));
            this.providesMailListModeHandlerProvider = provider;
            // The string resolver is built here to feed the load-more handler created next.
            Provider<StringResourceResolver> provider2 = DoubleCheck.provider(InboxModule_ProvidesStringResourceResolverFactory.create(inboxModuleParam, this.mainActivityComponent.providesApplicationContextProvider));
            this.providesStringResourceResolverProvider = provider2;
            // The load-more view model has three consumers: the adapter, MailDataRepository and
            // MailListViewModelProvider. All three share this instance.
            this.provideLoadMoreHandlerProvider = DoubleCheck.provider(InboxModule_ProvideLoadMoreHandlerFactory.create(inboxModuleParam, provider2));
            // Nine parent-backed providers go into the text-view component. Besides the module,
            // that component is the only input to the DataBindingComponent built next.
            Provider<NetworkAwareTextViewComponent> provider3 = DoubleCheck.provider(InboxModule_ProvideNetworkAwareTextViewComponentFactory.create(inboxModuleParam, this.mainActivityComponent.provideMailDatabaseProvider, this.mainActivityComponent.providesMailPreferencesProvider, this.mainActivityComponent.providesRequestQueueProvider, this.mainActivityComponent.getSelectedEmailAddressProvider, this.mainActivityComponent.getLoginUriProvider, this.mainActivityComponent.providesAccountHelperProvider, this.mainActivityComponent.providesTextLruCacheProvider, this.mainActivityComponent.getMailApiEndpointsProvider, this.mainActivityComponent.providesErrorHandlerProvider));
            this.provideNetworkAwareTextViewComponentProvider = provider3;
            // Wraps the network-aware text view component; the result is handed to the adapter.
            this.provideDataBindingComponentProvider = DoubleCheck.provider(InboxModule_ProvideDataBindingComponentFactory.create(inboxModuleParam, provider3));
            this.providesMailCellTextRessourceResolverProvider = DoubleCheck.provider(InboxModule_ProvidesMailCellTextRessourceResolverFactory.create(inboxModuleParam, this.mainActivityComponent.providesApplicationContextProvider));
            this.providesTrustedDialogResourceResolverProvider = DoubleCheck.provider(InboxModule_ProvidesTrustedDialogResourceResolverFactory.create(inboxModuleParam));
            // The ad click listener reports through the parent's analytics tracker. It is the last
            // adapter input to be created.
            Provider<MailAdClickListener> provider4 = DoubleCheck.provider(InboxModule_ProvidesMailAdClickListenerFactory.create(inboxModuleParam, this.mainActivityComponent.providesGoogleAnalyticsTrackerProvider));
            this.providesMailAdClickListenerProvider = provider4;
            // Adapter inputs are the mode handler, load-more handler, binding component, two text
            // resolvers, date utils and ad click listener, all created above it.
            this.provideAdapterProvider = DoubleCheck.provider(InboxModule_ProvideAdapterFactory.create(inboxModuleParam, this.providesMailListModeHandlerProvider, this.provideLoadMoreHandlerProvider, this.provideDataBindingComponentProvider, this.providesMailCellTextRessourceResolverProvider, this.providesTrustedDialogResourceResolverProvider, this.mainActivityComponent.providesDateUtilsProvider, provider4));
            this.providesSelectFolderHelperProvider = DoubleCheck.provider(InboxModule_ProvidesSelectFolderHelperFactory.create(inboxModuleParam));
            // In this component the update observer is passed only into the MailDataRepository
            // binding.
            Provider<InboxInternalUpdateObserver> provider5 = DoubleCheck.provider(InboxModule_ProvidesInboxInternalUpdateObserverFactory.create(inboxModuleParam));
            this.providesInboxInternalUpdateObserverProvider = provider5;
            // Combines the local database, remote API client, mail action worker, ad repository,
            // error handler and selected address with the load-more handler and update observer.
            // It is memoized, so the list data provider below works on one repository per inbox
            // component.
            Provider<MailDataRepository> provider6 = DoubleCheck.provider(InboxModule_ProvideMailDataRepositoryFactory.create(inboxModuleParam, this.mainActivityComponent.providesApplicationContextProvider, this.mainActivityComponent.provideMailDatabaseProvider, this.provideLoadMoreHandlerProvider, this.mainActivityComponent.getSelectedEmailAddressProvider, this.mainActivityComponent.providesAdRepositoryProvider, this.mainActivityComponent.providesApiClientProvider, this.mainActivityComponent.providesMailActionWorkerProvider, this.mainActivityComponent.providesErrorHandlerProvider, provider5));
            this.provideMailDataRepositoryProvider = provider6;
            // Folder data comes from the same database, API client and selected-address provider
            // as the mail repository.
            Provider<FolderDataProvider> provider7 = DoubleCheck.provider(InboxModule_ProvideFolderDataProviderFactory.create(inboxModuleParam, this.mainActivityComponent.providesApplicationContextProvider, this.mainActivityComponent.provideMailDatabaseProvider, this.mainActivityComponent.providesApiClientProvider, this.mainActivityComponent.getSelectedEmailAddressProvider));
            this.provideFolderDataProvider = provider7;
            // Merges the mail repository and the folder data provider built just above.
            this.providesMailListDataProvider = DoubleCheck.provider(InboxModule_ProvidesMailListDataProviderFactory.create(inboxModuleParam, provider6, provider7));
            // Takes thirteen providers besides the module: parent-side preferences, error
            // reporting, tracking, repository action, ad repository, error handler and worker,
            // plus inbox-local adapter, mode handler, load-more handler, folder helper and list
            // data provider.
            Provider<MailListViewModelProvider> provider8 = DoubleCheck.provider(InboxModule_ProvideMailListViewModelProviderFactory.create(inboxModuleParam, this.mainActivityComponent.providesMailPreferencesProvider, this.mainActivityComponent.getErrorReporterProvider, this.mainActivityComponent.getScreenTrackingProvider, this.mainActivityComponent.getClickTrackingProvider, this.provideAdapterProvider, this.providesMailListModeHandlerProvider, this.provideLoadMoreHandlerProvider, this.mainActivityComponent.providesRepositoryActionProvider, this.providesSelectFolderHelperProvider, this.mainActivityComponent.providesAdRepositoryProvider, this.mainActivityComponent.providesErrorHandlerProvider, this.mainActivityComponent.providesMailActionWorkerProvider, this.providesMailListDataProvider));
            this.provideMailListViewModelProvider = provider8;
            // The final view model is built from the view-model provider together with context,
            // database and API client. This is the object the fragment receives.
            this.provideMailListViewModelProvider2 = DoubleCheck.provider(InboxModule_ProvideMailListViewModelFactory.create(inboxModuleParam, this.mainActivityComponent.providesApplicationContextProvider, provider8, this.mainActivityComponent.provideMailDatabaseProvider, this.mainActivityComponent.providesApiClientProvider));
            this.providesTrackingCollectorProvider = DoubleCheck.provider(InboxModule_ProvidesTrackingCollectorFactory.create(inboxModuleParam));
            this.provideLayoutManagerProvider = DoubleCheck.provider(InboxModule_ProvideLayoutManagerFactory.create(inboxModuleParam));
        }

        @Override
        public void inject(InboxFragment inboxFragment) {
            injectInboxFragment(inboxFragment);
        }

        /**
         * The MailListViewModel, tracking collector and layout manager come from inbox-local
         * memoized bindings. The log-out observer comes from the activity component's memoized
         * provider, so it is the same object MainActivity holds.
         */
        private InboxFragment injectInboxFragment(final InboxFragment inboxFragment) {
            InboxFragment_MembersInjector.injectMailListViewModel(inboxFragment, this.provideMailListViewModelProvider2.get());
            InboxFragment_MembersInjector.injectIvwSurveyWrapper(inboxFragment, this.getIvwSurveyWrapper());
            InboxFragment_MembersInjector.injectTrackingCollector(inboxFragment, this.providesTrackingCollectorProvider.get());
            InboxFragment_MembersInjector.injectLayoutManager(inboxFragment, this.provideLayoutManagerProvider.get());
            InboxFragment_MembersInjector.injectErrorHandler(inboxFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesErrorHandler()));
            InboxFragment_MembersInjector.injectMailPreferences(inboxFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesMailPreferences()));
            InboxFragment_MembersInjector.injectObservableClearUserTrailTask(inboxFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesObservableClearUserTrailTask()));
            InboxFragment_MembersInjector.injectLogOutObserver(inboxFragment, this.mainActivityComponent.providesLogOutObserverProvider.get());
            return inboxFragment;
        }
    }

    // Navigation component with no bindings of its own. It shares the activity component's
    // memoized restore process and both observers.
    private static final class NavigationFragmentComponentImpl implements NavigationFragmentComponent {
        private final NavigationFragmentComponentImpl navigationFragmentComponentImpl = this;

        private final DaggerMainActivityComponent mainActivityComponent;

        private NavigationFragmentComponentImpl(DaggerMainActivityComponent mainActivityComponentParam,
                NavigationModule navigationModuleParam) {
            this.mainActivityComponent = mainActivityComponentParam;
        }

        @Override
        public void inject(NavigationFragment navigationFragment) {
            injectNavigationFragment(navigationFragment);
        }

        private NavigationFragment injectNavigationFragment(final NavigationFragment navigationFragment) {
            NavigationFragment_MembersInjector.injectMailDatabase(navigationFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.provideMailDatabase()));
            NavigationFragment_MembersInjector.injectSelectedEmailAddressStore(navigationFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getSelectedEmailAddressStore()));
            NavigationFragment_MembersInjector.injectPushSettingsProvider(navigationFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getPushSettingsProvider()));
            NavigationFragment_MembersInjector.injectClickTracking(navigationFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getClickTracking()));
            NavigationFragment_MembersInjector.injectApiClient(navigationFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesApiClient()));
            NavigationFragment_MembersInjector.injectSyncronizer(navigationFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesSynchronizer()));
            NavigationFragment_MembersInjector.injectMailPreferences(navigationFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesMailPreferences()));
            // These three get() calls return the instances MainActivity received, as long as both
            // were injected through the same activity component.
            NavigationFragment_MembersInjector.injectDataRestoreProcess(navigationFragment, this.mainActivityComponent.providesDataRestoreProcessProvider.get());
            NavigationFragment_MembersInjector.injectLoadBasicDataObserver(navigationFragment, this.mainActivityComponent.providesLoadBasicDataObserverProvider.get());
            NavigationFragment_MembersInjector.injectLogOutObserver(navigationFragment, this.mainActivityComponent.providesLogOutObserverProvider.get());
            return navigationFragment;
        }
    }

    // Dialog component for folder deletion. Its single DialogViewModel binding is memoized per
    // component object.
    private static final class FolderDeleteDialogComponentImpl implements FolderDeleteDialogComponent {
        private Provider<DialogViewModel> providesDialogViewModelProvider;

        private final FolderDeleteDialogComponentImpl folderDeleteDialogComponentImpl = this;

        private final DaggerMainActivityComponent mainActivityComponent;

        private FolderDeleteDialogComponentImpl(DaggerMainActivityComponent mainActivityComponentParam,
                FolderDeleteDialogModule folderDeleteDialogModuleParam) {
            this.mainActivityComponent = mainActivityComponentParam;
            initialize(folderDeleteDialogModuleParam);
        }

        private void initialize(final FolderDeleteDialogModule folderDeleteDialogModuleParam) {
            this.providesDialogViewModelProvider = DoubleCheck.provider(FolderDeleteDialogModule_ProvidesDialogViewModelFactory.create(folderDeleteDialogModuleParam));
        }

        @Override
        public void inject(DialogFragment dialogFragment) {
            injectDialogFragment(dialogFragment);
        }

        /**
         * A DialogFragment injected through a new component gets that component's own view model,
         * while two injections through the same component share one.
         */
        private DialogFragment injectDialogFragment(final DialogFragment dialogFragment) {
            DialogFragment_MembersInjector.injectDialogViewModel(dialogFragment, this.providesDialogViewModelProvider.get());
            return dialogFragment;
        }
    }

    // Dialog component built from FolderEditDialogModule. Like the delete dialog, it memoizes one
    // DialogViewModel per component object.
    private static final class FolderDialogComponentImpl implements FolderDialogComponent {
        private Provider<DialogViewModel> providesEditTextDialogViewModelProvider;

        private final FolderDialogComponentImpl folderDialogComponentImpl = this;

        private final DaggerMainActivityComponent mainActivityComponent;

        private FolderDialogComponentImpl(DaggerMainActivityComponent mainActivityComponentParam,
                FolderEditDialogModule folderEditDialogModuleParam) {
            this.mainActivityComponent = mainActivityComponentParam;
            initialize(folderEditDialogModuleParam);
        }

        private void initialize(final FolderEditDialogModule folderEditDialogModuleParam) {
            this.providesEditTextDialogViewModelProvider = DoubleCheck.provider(FolderEditDialogModule_ProvidesEditTextDialogViewModelFactory.create(folderEditDialogModuleParam));
        }

        @Override
        public void inject(EditTextDialogFragment editTextDialogFragment) {
            injectEditTextDialogFragment(editTextDialogFragment);
        }

        /**
         * Fills the DialogFragment superclass field and then the EditTextDialogFragment field.
         * Both calls get() the same memoized provider, so the two fields hold one DialogViewModel
         * instance.
         */
        private EditTextDialogFragment injectEditTextDialogFragment(
                final EditTextDialogFragment editTextDialogFragment) {
            DialogFragment_MembersInjector.injectDialogViewModel(editTextDialogFragment, this.providesEditTextDialogViewModelProvider.get());
            EditTextDialogFragment_MembersInjector.injectDialogViewModel(editTextDialogFragment, this.providesEditTextDialogViewModelProvider.get());
            return editTextDialogFragment;
        }
    }

    // Folders graph. The API client feeds the folder-list call, which feeds the folder repository;
    // the repository, the adapter and the API client together feed FoldersListViewModel. Three
    // confirm mediators of the same type are separate bindings, each injected into its own field.
    private static final class FoldersFragmentComponentImpl implements FoldersFragmentComponent {
        private final IvwSurveyModule ivwSurveyModule;

        private Provider<Repository<String, FolderRepositoryContent>> provideFolderRepositoryProvider;

        private Provider<FolderRecyclerAdapter> providesFolderRecyclerAdapterProvider;

        private Provider<ObservableFolderListApiCall> providesObservableFolderListApiCallProvider;

        private Provider<FoldersListViewModel> providesFoldersFragmentViewModelProvider;

        /**
         * The three mediator fields share a type but come from three different module methods.
         * Swapping the fields would hand each fragment field another binding's mediator.
         */
        private Provider<ConfirmMediator<DialogData<FolderModel>>> providesCreateFolderConfirmMediatorProvider;

        private Provider<ConfirmMediator<DialogData<FolderModel>>> providesRenameFolderConfirmMediatorProvider;

        private Provider<ConfirmMediator<DialogData<FolderModel>>> providesDeleteFolderConfirmMediatorProvider;

        private final FoldersFragmentComponentImpl foldersFragmentComponentImpl = this;

        private final DaggerMainActivityComponent mainActivityComponent;

        private FoldersFragmentComponentImpl(DaggerMainActivityComponent mainActivityComponentParam,
                FoldersFragmentModule foldersFragmentModuleParam,
                IvwSurveyModule ivwSurveyModuleParam) {
            this.mainActivityComponent = mainActivityComponentParam;
            this.ivwSurveyModule = ivwSurveyModuleParam;
            initialize(foldersFragmentModuleParam, ivwSurveyModuleParam);
        }

        private IvwSurveyWrapper getIvwSurveyWrapper() {
            return IvwSurveyModule_ProvidesIvwSurveyWrapperFactory.providesIvwSurveyWrapper(this.ivwSurveyModule, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getIVWSettingsProvider()));
        }

        private void initialize(final FoldersFragmentModule foldersFragmentModuleParam,
                final IvwSurveyModule ivwSurveyModuleParam) {
            this.providesFolderRecyclerAdapterProvider = DoubleCheck.provider(FoldersFragmentModule_ProvidesFolderRecyclerAdapterFactory.create(foldersFragmentModuleParam));
            // The local is reused as the repository's input on the next binding.
            Provider<ObservableFolderListApiCall> provider = DoubleCheck.provider(FoldersFragmentModule_ProvidesObservableFolderListApiCallFactory.create(foldersFragmentModuleParam, this.mainActivityComponent.providesApiClientProvider));
            this.providesObservableFolderListApiCallProvider = provider;
            this.provideFolderRepositoryProvider = DoubleCheck.provider(FoldersFragmentModule_ProvideFolderRepositoryFactory.create(foldersFragmentModuleParam, this.mainActivityComponent.providesApplicationContextProvider, provider));
            // The view model receives the API client directly, in addition to the repository that
            // already wraps a folder-list call.
            this.providesFoldersFragmentViewModelProvider = DoubleCheck.provider(FoldersFragmentModule_ProvidesFoldersFragmentViewModelFactory.create(foldersFragmentModuleParam, this.mainActivityComponent.providesApiClientProvider, this.providesFolderRecyclerAdapterProvider, this.provideFolderRepositoryProvider));
            this.providesCreateFolderConfirmMediatorProvider = DoubleCheck.provider(FoldersFragmentModule_ProvidesCreateFolderConfirmMediatorFactory.create(foldersFragmentModuleParam));
            this.providesRenameFolderConfirmMediatorProvider = DoubleCheck.provider(FoldersFragmentModule_ProvidesRenameFolderConfirmMediatorFactory.create(foldersFragmentModuleParam));
            this.providesDeleteFolderConfirmMediatorProvider = DoubleCheck.provider(FoldersFragmentModule_ProvidesDeleteFolderConfirmMediatorFactory.create(foldersFragmentModuleParam));
        }

        @Override
        public void inject(FoldersFragment foldersFragment) {
            injectFoldersFragment(foldersFragment);
        }

        /**
         * Screen tracking, preferences and the error handler are parent lookups. The view model
         * and the three mediators are memoized per folders component.
         */
        private FoldersFragment injectFoldersFragment(final FoldersFragment foldersFragment) {
            FoldersFragment_MembersInjector.injectScreenTracking(foldersFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getScreenTracking()));
            FoldersFragment_MembersInjector.injectIvwSurveyWrapper(foldersFragment, this.getIvwSurveyWrapper());
            FoldersFragment_MembersInjector.injectMailPreferences(foldersFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesMailPreferences()));
            FoldersFragment_MembersInjector.injectViewModel(foldersFragment, this.providesFoldersFragmentViewModelProvider.get());
            FoldersFragment_MembersInjector.injectErrorHandler(foldersFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesErrorHandler()));
            FoldersFragment_MembersInjector.injectCreateFolderMediator(foldersFragment, this.providesCreateFolderConfirmMediatorProvider.get());
            FoldersFragment_MembersInjector.injectRenameFolderMediator(foldersFragment, this.providesRenameFolderConfirmMediatorProvider.get());
            FoldersFragment_MembersInjector.injectDeleteFolderMediator(foldersFragment, this.providesDeleteFolderConfirmMediatorProvider.get());
            return foldersFragment;
        }
    }

    // Account-setup component. It fetches parent services directly and keeps its module for the
    // mail-provider lookup.
    private static final class AddAccountFragmentComponentImpl implements AddAccountFragmentComponent {
        private final AddAccountModule addAccountModule;

        private final AddAccountFragmentComponentImpl addAccountFragmentComponentImpl = this;

        private final DaggerMainActivityComponent mainActivityComponent;

        private AddAccountFragmentComponentImpl(DaggerMainActivityComponent mainActivityComponentParam,
                AddAccountModule addAccountModuleParam) {
            this.mainActivityComponent = mainActivityComponentParam;
            this.addAccountModule = addAccountModuleParam;
        }

        /**
         * Builds a Single of MailProvider[] through the module with the API client and cid
         * provider. It is not memoized, so each select-provider injection runs the module method
         * again.
         */
        private Single<MailProvider[]> getMailProvidersSingleOfMailProviderArray() {
            return AddAccountModule_ProvidesMailProviderFactory.providesMailProvider(this.addAccountModule, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesApiClient()), Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getCidProvider()));
        }

        @Override
        public void inject(AddAccountSelectMailProviderFragment addAccountSelectMailProviderFragment) {
            injectAddAccountSelectMailProviderFragment(addAccountSelectMailProviderFragment);
        }

        @Override
        public void inject(AddAccountAuthFragment addAccountAuthFragment) {
            injectAddAccountAuthFragment(addAccountAuthFragment);
        }

        private AddAccountSelectMailProviderFragment injectAddAccountSelectMailProviderFragment(
                final AddAccountSelectMailProviderFragment addAccountSelectMailProviderFragment) {
            AddAccountSelectMailProviderFragment_MembersInjector.injectErrorHandler(addAccountSelectMailProviderFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesErrorHandler()));
            // The fragment receives the Single itself, not a resolved array.
            AddAccountSelectMailProviderFragment_MembersInjector.injectFetchMailProviders(addAccountSelectMailProviderFragment, this.getMailProvidersSingleOfMailProviderArray());
            return addAccountSelectMailProviderFragment;
        }

        /**
         * Every field of the auth fragment is a direct parent lookup; this component builds
         * nothing for it.
         */
        private AddAccountAuthFragment injectAddAccountAuthFragment(
                final AddAccountAuthFragment addAccountAuthFragment) {
            AddAccountAuthFragment_MembersInjector.injectApiClient(addAccountAuthFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesApiClient()));
            AddAccountAuthFragment_MembersInjector.injectErrorHandler(addAccountAuthFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesErrorHandler()));
            AddAccountAuthFragment_MembersInjector.injectCidProvider(addAccountAuthFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getCidProvider()));
            return addAccountAuthFragment;
        }
    }

    // Settings component. Its LogOutObserver binding is separate from the activity component's: it
    // is built from SettingsFragmentModule and the parent's string relay, not from
    // RestoreDataModule and the feedback relay.
    private static final class SettingsFragmentComponentImpl implements SettingsFragmentComponent {
        private final IvwSurveyModule ivwSurveyModule;

        private Provider<LogOutObserver> provideLogOutObserverProvider;

        private final SettingsFragmentComponentImpl settingsFragmentComponentImpl = this;

        private final DaggerMainActivityComponent mainActivityComponent;

        private SettingsFragmentComponentImpl(DaggerMainActivityComponent mainActivityComponentParam,
                SettingsFragmentModule settingsFragmentModuleParam,
                IvwSurveyModule ivwSurveyModuleParam) {
            this.mainActivityComponent = mainActivityComponentParam;
            this.ivwSurveyModule = ivwSurveyModuleParam;
            initialize(settingsFragmentModuleParam, ivwSurveyModuleParam);
        }

        private IvwSurveyWrapper getIvwSurveyWrapper() {
            return IvwSurveyModule_ProvidesIvwSurveyWrapperFactory.providesIvwSurveyWrapper(this.ivwSurveyModule, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getIVWSettingsProvider()));
        }

        private void initialize(final SettingsFragmentModule settingsFragmentModuleParam,
                final IvwSurveyModule ivwSurveyModuleParam) {
            // The only binding set up here, memoized per settings component.
            this.provideLogOutObserverProvider = DoubleCheck.provider(SettingsFragmentModule_ProvideLogOutObserverFactory.create(settingsFragmentModuleParam, this.mainActivityComponent.providesStringPublishRelayProvider));
        }

        @Override
        public void inject(SettingsFragment settingsFragment) {
            injectSettingsFragment(settingsFragment);
        }

        /**
         * The PinLockPreferencesFragment field is injected first, then twelve of
         * SettingsFragment's own fields. Only the log-out observer comes from this component's
         * memoized binding; the survey wrapper is built again from the module, and the rest are
         * parent lookups.
         */
        private SettingsFragment injectSettingsFragment(final SettingsFragment settingsFragment) {
            PinLockPreferencesFragment_MembersInjector.injectPinLockManager(settingsFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesPinlockManager()));
            SettingsFragment_MembersInjector.injectScreenTracking(settingsFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getScreenTracking()));
            SettingsFragment_MembersInjector.injectClickTracking(settingsFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getClickTracking()));
            SettingsFragment_MembersInjector.injectPushalotClient(settingsFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getPushalotClient()));
            SettingsFragment_MembersInjector.injectLogOutObserver(settingsFragment, this.provideLogOutObserverProvider.get());
            SettingsFragment_MembersInjector.injectClearUserTrailTask(settingsFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesObservableClearUserTrailTask()));
            SettingsFragment_MembersInjector.injectIvwSurveyWrapper(settingsFragment, this.getIvwSurveyWrapper());
            SettingsFragment_MembersInjector.injectCloudMessaging(settingsFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getCloudMessaging()));
            SettingsFragment_MembersInjector.injectPushSettingsProvider(settingsFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getPushSettingsProvider()));
            SettingsFragment_MembersInjector.injectRingtoneProvider(settingsFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getRingtoneProvider()));
            SettingsFragment_MembersInjector.injectDateUtils(settingsFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesDateUtils()));
            SettingsFragment_MembersInjector.injectMailPreferences(settingsFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesMailPreferences()));
            SettingsFragment_MembersInjector.injectConsentTracker(settingsFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.createConsentTracker()));
            return settingsFragment;
        }
    }

    // Reload-confirmation dialog component. Its view model needs the application context from the
    // activity component.
    private static final class ReloadDialogFragmentComponentImpl implements ReloadDialogFragmentComponent {
        private Provider<DialogViewModel> providesDialogViewModelProvider;

        private final ReloadDialogFragmentComponentImpl reloadDialogFragmentComponentImpl = this;

        private final DaggerMainActivityComponent mainActivityComponent;

        private ReloadDialogFragmentComponentImpl(DaggerMainActivityComponent mainActivityComponentParam,
                ReloadConfirmDialogModule reloadConfirmDialogModuleParam) {
            this.mainActivityComponent = mainActivityComponentParam;
            initialize(reloadConfirmDialogModuleParam);
        }

        private void initialize(final ReloadConfirmDialogModule reloadConfirmDialogModuleParam) {
            this.providesDialogViewModelProvider = DoubleCheck.provider(ReloadConfirmDialogModule_ProvidesDialogViewModelFactory.create(reloadConfirmDialogModuleParam, this.mainActivityComponent.providesApplicationContextProvider));
        }

        @Override
        public void inject(DialogFragment dialogFragment) {
            injectDialogFragment(dialogFragment);
        }

        private DialogFragment injectDialogFragment(final DialogFragment dialogFragment) {
            DialogFragment_MembersInjector.injectDialogViewModel(dialogFragment, this.providesDialogViewModelProvider.get());
            return dialogFragment;
        }
    }

    // Write-email component. The view model is built from the database and the file importer
    // factory from the application context; every other injected value is fetched from the parent.
    private static final class WriteEmailFragmentComponentImpl implements WriteEmailFragmentComponent {
        private Provider<WriteEmailViewModel> providesWriteFragmentViewModelProvider;

        private Provider<MailFileImporterFactory> providesMailFileImporterFactoryProvider;

        private final WriteEmailFragmentComponentImpl writeEmailFragmentComponentImpl = this;

        private final DaggerMainActivityComponent mainActivityComponent;

        private WriteEmailFragmentComponentImpl(DaggerMainActivityComponent mainActivityComponentParam,
                WriteEmailModule writeEmailModuleParam) {
            this.mainActivityComponent = mainActivityComponentParam;
            initialize(writeEmailModuleParam);
        }

        private void initialize(final WriteEmailModule writeEmailModuleParam) {
            this.providesWriteFragmentViewModelProvider = DoubleCheck.provider(WriteEmailModule_ProvidesWriteFragmentViewModelFactory.create(writeEmailModuleParam, this.mainActivityComponent.provideMailDatabaseProvider));
            this.providesMailFileImporterFactoryProvider = DoubleCheck.provider(WriteEmailModule_ProvidesMailFileImporterFactoryFactory.create(writeEmailModuleParam, this.mainActivityComponent.providesApplicationContextProvider));
        }

        @Override
        public void inject(WriteEmailFragment writeEmailFragment) {
            injectWriteEmailFragment(writeEmailFragment);
        }

        /**
         * AttachmentFragment superclass fields come first: selected-address store, click tracking
         * and endpoints. WriteEmailFragment's own fields follow, and only the view model and the
         * importer factory among them are memoized here.
         */
        private WriteEmailFragment injectWriteEmailFragment(final WriteEmailFragment writeEmailFragment) {
            AttachmentFragment_MembersInjector.injectSelectedEmailAddressStore(writeEmailFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getSelectedEmailAddressStore()));
            AttachmentFragment_MembersInjector.injectClickTracking(writeEmailFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getClickTracking()));
            AttachmentFragment_MembersInjector.injectMailEndpoints(writeEmailFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getMailApiEndpoints()));
            WriteEmailFragment_MembersInjector.injectErrorHandler(writeEmailFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesErrorHandler()));
            WriteEmailFragment_MembersInjector.injectSyncronizer(writeEmailFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesSynchronizer()));
            WriteEmailFragment_MembersInjector.injectWriteEmailViewModel(writeEmailFragment, this.providesWriteFragmentViewModelProvider.get());
            WriteEmailFragment_MembersInjector.injectImageLoader(writeEmailFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesImageLoader()));
            WriteEmailFragment_MembersInjector.injectBitmapLruCache(writeEmailFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesBitmapLruCache()));
            WriteEmailFragment_MembersInjector.injectMailPreferences(writeEmailFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesMailPreferences()));
            WriteEmailFragment_MembersInjector.injectMailFileImporterFactory(writeEmailFragment, this.providesMailFileImporterFactoryProvider.get());
            WriteEmailFragment_MembersInjector.injectMailDatabase(writeEmailFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.provideMailDatabase()));
            WriteEmailFragment_MembersInjector.injectDateUtils(writeEmailFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesDateUtils()));
            return writeEmailFragment;
        }
    }

    // Read-email graph built around one ImmutableMail from the module. Body, attachments and the
    // detail view model read that mail. The command factory combines the detail view model with
    // flag, block and move actions, and the options menu combines the view model, command factory
    // and error relay. The data binding component bundles the web view, attachment and chips
    // components.
    private static final class ReadEmailFragmentComponentImpl implements ReadEmailFragmentComponent {
        /**
         * Created by the constructor rather than supplied through a plus method, so the caller has
         * no way to provide another instance.
         */
        private final ReadFragmentViewModelModule readFragmentViewModelModule;

        private Provider<ImmutableMail> providesMailProvider;

        private Provider<String> providesHtmlTemplateProvider;

        private Provider<Maybe<String>> providesMailBodyProvider;

        private Provider<Observable<List<Attachment>>> providesMailAttachmentProvider;

        private Provider<PublishRelay<Throwable>> providesErrorRelayProvider;

        private Provider<PrintFileProvider> providesPrintFileProvider;

        private Provider<MailDetailViewModel> providesMailDetailViewModelProvider;

        private Provider<FileUriProvider> providesFileUriProvider;

        private Provider<ClipDataProvider> providesClipDataProvider;

        private Provider<ContentResolver> providesContentResolverProvider;

        private Provider<FragmentObserver<AttachmentResult>> providesAttachmentViewObserverProvider;

        private Provider<FlagMailObservable> providesFlagMailObservableProvider;

        private Provider<ObservableAddToBlacklistApiCall<String>> providesObservableEmailAccountRemoteRepositoryProvider;

        private Provider<BlockMailObservable> providesBlockMailObservableProvider;

        private Provider<MoveMailObservable> providesMoveMailObservableProvider;

        private Provider<CommandFactory> providesCommandFactoryProvider;

        private Provider<MailDetailOptionsMenu> provideOptionsMenuProvider;

        private Provider<Fragment> providesFragmentProvider;

        private Provider<TrustedDialogViewModel> providesTrustedDialogViewModelProvider;

        private Provider<WebViewComponent> providesWebViewComponentProvider;

        private Provider<DownloadManager> providesDownloadManagerProvider;

        private Provider<AttachmentDownloader> providesAttachmentDownloaderProvider;

        private Provider<ObservableFactory<Attachment, AttachmentObservable>> providesObservableFactoryProvider;

        private Provider<AttachmentComponent> providesAttachmentComponentProvider;

        private Provider<ChipsComponent> providesChipComponentProvider;

        private Provider<DataBindingComponent> provideDataBindingComponentProvider;

        private Provider<List<EmailAccount>> ownAccountsProvider;

        private Provider<ViewHelper> providesViewHelperProvider;

        private final ReadEmailFragmentComponentImpl readEmailFragmentComponentImpl = this;

        private final DaggerMainActivityComponent mainActivityComponent;

        private ReadEmailFragmentComponentImpl(DaggerMainActivityComponent mainActivityComponentParam,
                ReadEmailFragmentModule readEmailFragmentModuleParam) {
            this.mainActivityComponent = mainActivityComponentParam;
            // Each read-email component creates its own module object; the module's factories then
            // run with it.
            this.readFragmentViewModelModule = new ReadFragmentViewModelModule();
            initialize(readEmailFragmentModuleParam);
        }

        private void initialize(final ReadEmailFragmentModule readEmailFragmentModuleParam) {
            // The mail comes from the fragment module. Every binding below that takes
            // providesMailProvider shares this one memoized mail.
            this.providesMailProvider = DoubleCheck.provider(ReadEmailFragmentModule_ProvidesMailFactory.create(readEmailFragmentModuleParam));
            this.providesHtmlTemplateProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesHtmlTemplateFactory.create(this.readFragmentViewModelModule, this.mainActivityComponent.providesApplicationContextProvider));
            // The body is a Maybe<String> built from the database, API client, mail and the HTML
            // template from the previous binding.
            this.providesMailBodyProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesMailBodyProviderFactory.create(this.readFragmentViewModelModule, this.mainActivityComponent.provideMailDatabaseProvider, this.mainActivityComponent.providesApiClientProvider, this.providesMailProvider, this.providesHtmlTemplateProvider));
            this.providesMailAttachmentProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesMailAttachmentProviderFactory.create(this.readFragmentViewModelModule, this.mainActivityComponent.provideMailDatabaseProvider, this.providesMailProvider));
            // Error relay from the fragment module, shared by the detail view model and the
            // options menu.
            this.providesErrorRelayProvider = DoubleCheck.provider(ReadEmailFragmentModule_ProvidesErrorRelayFactory.create(readEmailFragmentModuleParam));
            Provider<PrintFileProvider> provider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesPrintFileProviderFactory.create(this.readFragmentViewModelModule, this.mainActivityComponent.providesApplicationContextProvider));
            this.providesPrintFileProvider = provider;
            // Takes eight providers and acts as the hub: the command factory and the options menu
            // below both consume it.
            this.providesMailDetailViewModelProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesMailDetailViewModelFactory.create(this.readFragmentViewModelModule, this.mainActivityComponent.providesApplicationContextProvider, this.providesMailProvider, this.providesMailBodyProvider, this.providesMailAttachmentProvider, this.mainActivityComponent.providesDateUtilsProvider, this.providesErrorRelayProvider, provider, this.mainActivityComponent.provideMailDatabaseProvider));
            this.providesFileUriProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesFileUriProviderFactory.create(this.readFragmentViewModelModule, this.mainActivityComponent.providesApplicationContextProvider));
            this.providesClipDataProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesClipDataProviderFactory.create(this.readFragmentViewModelModule, this.mainActivityComponent.providesApplicationContextProvider));
            Provider<ContentResolver> provider2 = DoubleCheck.provider(ReadEmailFragmentModule_ProvidesContentResolverFactory.create(readEmailFragmentModuleParam, this.mainActivityComponent.providesApplicationContextProvider));
            this.providesContentResolverProvider = provider2;
            // Combines the URI and clip-data providers with the content resolver. The fragment
            // receives this instance, and the attachment component binding draws from the same
            // memoized provider.
            this.providesAttachmentViewObserverProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesAttachmentViewObserverFactory.create(this.readFragmentViewModelModule, this.providesFileUriProvider, this.providesClipDataProvider, provider2));
            this.providesFlagMailObservableProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesFlagMailObservableFactory.create(this.readFragmentViewModelModule, this.mainActivityComponent.provideMailDatabaseProvider, this.mainActivityComponent.providesContentUriProvider, this.mainActivityComponent.providesPendingMailActionRepositoryProvider));
            // Blacklist call keyed by String, used here only by the block-mail binding.
            Provider<ObservableAddToBlacklistApiCall<String>> provider3 = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesObservableEmailAccountRemoteRepositoryFactory.create(this.readFragmentViewModelModule, this.mainActivityComponent.providesApiClientProvider));
            this.providesObservableEmailAccountRemoteRepositoryProvider = provider3;
            this.providesBlockMailObservableProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesBlockMailObservableFactory.create(this.readFragmentViewModelModule, this.mainActivityComponent.providesMailRepositoryProvider, provider3));
            // The move action needs the repository, pending actions, content URIs and selected
            // address. The flag action above needs the database, content URIs and pending actions.
            this.providesMoveMailObservableProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesMoveMailObservableFactory.create(this.readFragmentViewModelModule, this.mainActivityComponent.providesMailRepositoryProvider, this.mainActivityComponent.providesPendingMailActionRepositoryProvider, this.mainActivityComponent.providesContentUriProvider, this.mainActivityComponent.getSelectedEmailAddressProvider));
            // Depends on the detail view model and all three actions, so it must be assigned after
            // each of them.
            Provider<CommandFactory> provider4 = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesCommandFactoryFactory.create(this.readFragmentViewModelModule, this.providesMailDetailViewModelProvider, this.mainActivityComponent.getSelectedEmailAddressProvider, this.providesFlagMailObservableProvider, this.providesBlockMailObservableProvider, this.providesMoveMailObservableProvider, this.mainActivityComponent.providesRepositoryActionProvider));
            this.providesCommandFactoryProvider = provider4;
            this.provideOptionsMenuProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvideOptionsMenuFactory.create(this.readFragmentViewModelModule, this.providesMailDetailViewModelProvider, provider4, this.providesErrorRelayProvider));
            // Fragment reference from the module, used by the trusted-dialog view model and the
            // view helper.
            this.providesFragmentProvider = DoubleCheck.provider(ReadEmailFragmentModule_ProvidesFragmentFactory.create(readEmailFragmentModuleParam));
            this.providesTrustedDialogViewModelProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesTrustedDialogViewModelFactory.create(this.readFragmentViewModelModule, this.providesFragmentProvider, this.providesMailProvider));
            // The web view component and the attachment downloader both take the parent's cookie
            // facility.
            this.providesWebViewComponentProvider = DoubleCheck.provider(ReadEmailFragmentModule_ProvidesWebViewComponentFactory.create(readEmailFragmentModuleParam, this.mainActivityComponent.provideCookieFacilityProvider));
            Provider<DownloadManager> provider5 = DoubleCheck.provider(ReadEmailFragmentModule_ProvidesDownloadManagerFactory.create(readEmailFragmentModuleParam, this.mainActivityComponent.providesApplicationContextProvider));
            this.providesDownloadManagerProvider = provider5;
            // Combines the DownloadManager from the previous binding with the database and
            // cookies.
            Provider<AttachmentDownloader> provider6 = DoubleCheck.provider(ReadEmailFragmentModule_ProvidesAttachmentDownloaderFactory.create(readEmailFragmentModuleParam, provider5, this.mainActivityComponent.provideMailDatabaseProvider, this.mainActivityComponent.provideCookieFacilityProvider));
            this.providesAttachmentDownloaderProvider = provider6;
            // Factory that turns an Attachment into an AttachmentObservable, built from the mail
            // endpoints and the downloader.
            this.providesObservableFactoryProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesObservableFactoryFactory.create(this.readFragmentViewModelModule, this.mainActivityComponent.getMailApiEndpointsProvider, provider6));
            this.providesAttachmentComponentProvider = DoubleCheck.provider(ReadEmailFragmentModule_ProvidesAttachmentComponentFactory.create(readEmailFragmentModuleParam, this.providesAttachmentViewObserverProvider, this.providesObservableFactoryProvider));
            Provider<ChipsComponent> provider7 = DoubleCheck.provider(ReadEmailFragmentModule_ProvidesChipComponentFactory.create(readEmailFragmentModuleParam, this.mainActivityComponent.providesApplicationContextProvider));
            this.providesChipComponentProvider = provider7;
            // Bundles the three view components into the androidx DataBindingComponent that the
            // fragment receives.
            this.provideDataBindingComponentProvider = DoubleCheck.provider(ReadEmailFragmentModule_ProvideDataBindingComponentFactory.create(readEmailFragmentModuleParam, this.providesWebViewComponentProvider, this.providesAttachmentComponentProvider, provider7));
            // The own-accounts list is read from the database and feeds only the view helper.
            this.ownAccountsProvider = DoubleCheck.provider(ReadFragmentViewModelModule_OwnAccountsFactory.create(this.readFragmentViewModelModule, this.mainActivityComponent.provideMailDatabaseProvider));
            this.providesViewHelperProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesViewHelperFactory.create(this.readFragmentViewModelModule, this.providesFragmentProvider, this.providesMailProvider, this.ownAccountsProvider, this.mainActivityComponent.getSelectedEmailAddressProvider));
        }

        @Override
        public void inject(ReadEmailFragment readEmailFragment) {
            injectReadEmailFragment(readEmailFragment);
        }

        /**
         * Most fields come from this component's memoized bindings; the synchronizer, click
         * tracking and error handler are parent lookups. Injecting two fragments through one
         * component gives both the same view model and options menu.
         */
        private ReadEmailFragment injectReadEmailFragment(final ReadEmailFragment readEmailFragment) {
            ReadEmailFragment_MembersInjector.injectViewModel(readEmailFragment, this.providesMailDetailViewModelProvider.get());
            ReadEmailFragment_MembersInjector.injectAttachmentViewObserver(readEmailFragment, this.providesAttachmentViewObserverProvider.get());
            ReadEmailFragment_MembersInjector.injectOptionsMenu(readEmailFragment, this.provideOptionsMenuProvider.get());
            ReadEmailFragment_MembersInjector.injectTrustedDialogViewModel(readEmailFragment, this.providesTrustedDialogViewModelProvider.get());
            ReadEmailFragment_MembersInjector.injectDataBindingComponent(readEmailFragment, this.provideDataBindingComponentProvider.get());
            ReadEmailFragment_MembersInjector.injectSyncronizer(readEmailFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesSynchronizer()));
            ReadEmailFragment_MembersInjector.injectContentResolver(readEmailFragment, this.providesContentResolverProvider.get());
            ReadEmailFragment_MembersInjector.injectViewHelper(readEmailFragment, this.providesViewHelperProvider.get());
            ReadEmailFragment_MembersInjector.injectClickTracking(readEmailFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.getClickTracking()));
            ReadEmailFragment_MembersInjector.injectErrorHandler(readEmailFragment, Preconditions.checkNotNullFromComponent(this.mainActivityComponent.applicationComponent.providesErrorHandler()));
            return readEmailFragment;
        }
    }

    // Adapters like this one turn a single ApplicationComponent getter into a javax.inject
    // Provider so it can be passed to factories. get() is not cached: each call asks the parent
    // again and null-checks the answer. This one feeds the read-email flag and move bindings.
    private static final class ContentUriProviderSupplier implements Provider<ContentUriProvider> {
        private final ApplicationComponent applicationComponent;

        ContentUriProviderSupplier(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public ContentUriProvider get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.providesContentUriProvider());
        }
    }

    // Pending mail actions, fetched on each get(). Feeds the read-email flag and move bindings.
    private static final class PendingMailActionRepositoryProvider implements Provider<PendingMailActionRepository> {
        private final ApplicationComponent applicationComponent;

        PendingMailActionRepositoryProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public PendingMailActionRepository get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.providesPendingMailActionRepository());
        }
    }

    // Feeds the inbox MailListViewModelProvider and the read-email CommandFactory.
    private static final class RepositoryActionProvider implements Provider<RepositoryAction> {
        private final ApplicationComponent applicationComponent;

        RepositoryActionProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public RepositoryAction get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.providesRepositoryAction());
        }
    }

    // Cookie facility for the read-email web view component and attachment downloader.
    private static final class CookieFacilityProvider implements Provider<CookieFacility> {
        private final ApplicationComponent applicationComponent;

        CookieFacilityProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public CookieFacility get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.provideCookieFacility());
        }
    }

    // Endpoints for the inbox text-view component and the read-email attachment observable
    // factory. WriteEmailFragment receives the same getter's value directly.
    private static final class MailApiEndpointsProvider implements Provider<MailEndpoints> {
        private final ApplicationComponent applicationComponent;

        MailApiEndpointsProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public MailEndpoints get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.getMailApiEndpoints());
        }
    }

    // String relay for the settings log-out observer binding.
    private static final class StringPublishRelayProvider implements Provider<PublishRelay<String>> {
        private final ApplicationComponent applicationComponent;

        StringPublishRelayProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public PublishRelay<String> get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.providesStringPublishRelay());
        }
    }

    // Error reporter for the inbox view-model provider.
    private static final class ErrorReporterProvider implements Provider<ErrorReporter> {
        private final ApplicationComponent applicationComponent;

        ErrorReporterProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public ErrorReporter get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.getErrorReporter());
        }
    }

    // Screen tracking wrapped as a Provider for the inbox view-model provider; the injectors call
    // the same getter directly instead.
    private static final class ScreenTrackingProvider implements Provider<ScreenTracking> {
        private final ApplicationComponent applicationComponent;

        ScreenTrackingProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public ScreenTracking get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.getScreenTracking());
        }
    }

    // Click tracking wrapped as a Provider for the inbox view-model provider; the injectors call
    // the same getter directly instead.
    private static final class ClickTrackingProvider implements Provider<ClickTracking> {
        private final ApplicationComponent applicationComponent;

        ClickTrackingProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public ClickTracking get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.getClickTracking());
        }
    }

    // Request queue consumed by the inbox NetworkAwareTextViewComponent binding.
    private static final class RequestQueueProvider implements Provider<RequestQueue> {
        private final ApplicationComponent applicationComponent;

        RequestQueueProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public RequestQueue get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.providesRequestQueue());
        }
    }

    // Login URI provider consumed by the inbox NetworkAwareTextViewComponent binding.
    private static final class LoginUriProviderSupplier implements Provider<de.elnonix.mail.content.Provider<LoginUri>> {
        private final ApplicationComponent applicationComponent;

        LoginUriProviderSupplier(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public de.elnonix.mail.content.Provider<LoginUri> get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.getLoginUriProvider());
        }
    }

    // Text cache consumed by the inbox NetworkAwareTextViewComponent binding.
    private static final class TextLruCacheProvider implements Provider<TextLruCache> {
        private final ApplicationComponent applicationComponent;

        TextLruCacheProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public TextLruCache get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.providesTextLruCache());
        }
    }

    // Error handler for the inbox text view, data repository and view-model provider. Fragments
    // and MainActivity receive the same getter's value directly.
    private static final class ErrorHandlerProvider implements Provider<ErrorHandler> {
        private final ApplicationComponent applicationComponent;

        ErrorHandlerProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public ErrorHandler get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.providesErrorHandler());
        }
    }

    // Analytics tracker for the inbox ad click listener.
    private static final class GoogleAnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
        private final ApplicationComponent applicationComponent;

        GoogleAnalyticsTrackerProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public AnalyticsTracker get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.providesGoogleAnalyticsTracker());
        }
    }

    // Ad repository for the inbox MailDataRepository and MailListViewModelProvider.
    private static final class AdRepositoryProvider implements Provider<AdRepository> {
        private final ApplicationComponent applicationComponent;

        AdRepositoryProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public AdRepository get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.providesAdRepository());
        }
    }

    // Mail action worker for the inbox MailDataRepository and MailListViewModelProvider.
    private static final class MailActionWorkerProvider implements Provider<MailActionWorker> {
        private final ApplicationComponent applicationComponent;

        MailActionWorkerProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public MailActionWorker get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.providesMailActionWorker());
        }
    }

    // The DataRestoreProcess factory holds this adapter. The task is fetched from the parent
    // whenever that factory asks, which the surrounding DoubleCheck limits to a single build.
    private static final class ObservableClearUserTrailTaskProvider implements Provider<ObservableClearUserTrailTask> {
        private final ApplicationComponent applicationComponent;

        ObservableClearUserTrailTaskProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public ObservableClearUserTrailTask get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.providesObservableClearUserTrailTask());
        }
    }

    // Mail repository for DataRestoreProcess and the read-email block and move bindings.
    private static final class MailRepositoryProvider implements Provider<MailRepository> {
        private final ApplicationComponent applicationComponent;

        MailRepositoryProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public MailRepository get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.providesMailRepository());
        }
    }

    // Date utilities for the inbox adapter and the read-email detail view model. The settings and
    // write-email fragments call the getter directly.
    private static final class DateUtilsProvider implements Provider<DateUtils> {
        private final ApplicationComponent applicationComponent;

        DateUtilsProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public DateUtils get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.providesDateUtils());
        }
    }

    // The database is the most widely used parent binding here. It feeds inbox data, text views
    // and the view model, the write-email view model, and most read-email bindings.
    private static final class MailDatabaseProvider implements Provider<MailDatabase> {
        private final ApplicationComponent applicationComponent;

        MailDatabaseProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public MailDatabase get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.provideMailDatabase());
        }
    }

    // Supplies the app-level selected-address provider to inbox data, read-email actions and the
    // view helper.
    private static final class SelectedEmailAddressProviderSupplier implements Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> {
        private final ApplicationComponent applicationComponent;

        SelectedEmailAddressProviderSupplier(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public de.elnonix.mail.content.Provider<SelectedEmailAddress> get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.getSelectedEmailAddressProvider());
        }
    }

    // Selected-address store, consumed here by the DataRestoreProcess factory.
    private static final class SelectedEmailAddressStoreProvider implements Provider<Store<SelectedEmailAddress>> {
        private final ApplicationComponent applicationComponent;

        SelectedEmailAddressStoreProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public Store<SelectedEmailAddress> get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.getSelectedEmailAddressStore());
        }
    }

    // API client for the restore, contacts, inbox, folders and read-email bindings.
    private static final class ApiClientProvider implements Provider<ApiClient> {
        private final ApplicationComponent applicationComponent;

        ApiClientProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public ApiClient get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.providesApiClient());
        }
    }

    // Application context, which many nested bindings need for resources, files or system
    // services.
    private static final class ApplicationContextProvider implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        ApplicationContextProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.providesApplicationContext());
        }
    }

    // Mail preferences for DataRestoreProcess, the inbox text-view component and the inbox
    // view-model provider.
    private static final class MailPreferencesProvider implements Provider<MailPreferences> {
        private final ApplicationComponent applicationComponent;

        MailPreferencesProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public MailPreferences get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.providesMailPreferences());
        }
    }

    // Account helper for DataRestoreProcess and the inbox text-view component.
    private static final class AccountHelperProvider implements Provider<AccountHelper> {
        private final ApplicationComponent applicationComponent;

        AccountHelperProvider(ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
        }

        @Override
        public AccountHelper get() {
            return Preconditions.checkNotNullFromComponent(this.applicationComponent.providesAccountHelper());
        }
    }
}
