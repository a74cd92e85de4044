/*
 * Builds the activity-level dependency graph for the mail app's screens. Activities are filled
 * directly from objects the ApplicationComponent exposes, and each plus method opens a child
 * component for one fragment or dialog family. Application objects that child factories need as a
 * javax.inject.Provider reach them through small forwarding adapters, which initialize creates
 * once and which call the ApplicationComponent on every get(). Every Provider field of a child
 * component is wrapped in DoubleCheck, so that object is built lazily on its first get() and then
 * shared for the life of that child instance. Instances come only from Builder, which insists on
 * an ApplicationComponent; the constructor then runs initialize, so the adapters exist before any
 * plus call can read them.
 */
package de.elnonix.mail.dagger.component;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.elnonix.mail.AddEmailAccountActivity;
import de.elnonix.mail.LegalActivity;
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
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.adapters.ContactListAdapter;
import de.elnonix.mail.adapters.FolderRecyclerAdapter;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.client.ObservableAddToBlacklistApiCall;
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
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.ImmutableMail;
import de.elnonix.mail.content.entities.MailProvider;
import de.elnonix.mail.content.importers.MailFileImporterFactory;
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
import de.elnonix.mail.dagger.module.IvwSurveyModule;
import de.elnonix.mail.dagger.module.IvwSurveyModule_ProvidesIvwSurveyWrapperFactory;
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
import de.elnonix.mail.dagger.module.SettingsFragmentModule;
import de.elnonix.mail.dagger.module.SettingsFragmentModule_ProvideLogOutObserverFactory;
import de.elnonix.mail.dagger.module.WriteEmailModule;
import de.elnonix.mail.dagger.module.WriteEmailModule_ProvidesMailFileImporterFactoryFactory;
import de.elnonix.mail.dagger.module.WriteEmailModule_ProvidesWriteFragmentViewModelFactory;
import de.elnonix.mail.databinding.AttachmentComponent;
import de.elnonix.mail.databinding.ChipsComponent;
import de.elnonix.mail.databinding.FragmentObserver;
import de.elnonix.mail.databinding.WebViewComponent;
import de.elnonix.mail.fragments.AttachmentFragment_MembersInjector;
import de.elnonix.mail.fragments.ContactsFragment;
import de.elnonix.mail.fragments.ContactsFragment_MembersInjector;
import de.elnonix.mail.fragments.FnCloudFragment;
import de.elnonix.mail.fragments.FnCloudFragment_MembersInjector;
import de.elnonix.mail.fragments.FoldersFragment;
import de.elnonix.mail.fragments.FoldersFragment_MembersInjector;
import de.elnonix.mail.fragments.InfoFragment;
import de.elnonix.mail.fragments.InfoFragment_MembersInjector;
import de.elnonix.mail.fragments.ReadEmailFragment;
import de.elnonix.mail.fragments.ReadEmailFragment_MembersInjector;
import de.elnonix.mail.fragments.SettingsFragment;
import de.elnonix.mail.fragments.SettingsFragment_MembersInjector;
import de.elnonix.mail.fragments.WriteEmailFragment;
import de.elnonix.mail.fragments.WriteEmailFragment_MembersInjector;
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
import de.elnonix.mail.provider.PrintFileProvider;
import de.elnonix.mail.provider.Repository;
import de.elnonix.mail.repository.MailRepository;
import de.elnonix.mail.repository.PendingMailActionRepository;
import de.elnonix.mail.repository.RepositoryAction;
import de.elnonix.mail.services.LogOutObserver;
import de.elnonix.mail.tracking.IvwSurveyWrapper;
import de.elnonix.mail.ui.common.dialog.ConfirmMediator;
import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.ui.common.dialog.DialogFragment;
import de.elnonix.mail.ui.common.dialog.DialogFragment_MembersInjector;
import de.elnonix.mail.ui.common.dialog.DialogViewModel;
import de.elnonix.mail.ui.common.dialog.EditTextDialogFragment;
import de.elnonix.mail.ui.common.dialog.EditTextDialogFragment_MembersInjector;
import de.elnonix.mail.ui.editfolder.FolderDeleteDialogModule;
import de.elnonix.mail.ui.editfolder.FolderDeleteDialogModule_ProvidesDialogViewModelFactory;
import de.elnonix.mail.ui.editfolder.FolderEditDialogModule;
import de.elnonix.mail.ui.editfolder.FolderEditDialogModule_ProvidesEditTextDialogViewModelFactory;
import de.elnonix.mail.ui.editfolder.FolderModel;
import de.elnonix.mail.ui.navigation.retrydialog.ReloadConfirmDialogModule;
import de.elnonix.mail.ui.navigation.retrydialog.ReloadConfirmDialogModule_ProvidesDialogViewModelFactory;
import de.elnonix.mail.ui.writeemail.WriteEmailViewModel;
import de.elnonix.mail.utils.DateUtils;
import de.elnonix.mail.utils.cookies.CookieFacility;
import de.elnonix.mail.viewmodel.ContactListViewModel;
import de.elnonix.mail.viewmodel.MailDetailOptionsMenu;
import de.elnonix.mail.viewmodel.MailDetailViewModel;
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
 * Holds only the ApplicationComponent and the thin forwarding providers. It caches no object
 * itself, so whether two activities or two child components share an ApiClient, MailDatabase or
 * similar object is decided entirely by the ApplicationComponent's own bindings, not here.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerActivityComponent implements ActivityComponent {
  // Source of every application-wide dependency. The activity inject methods and several child
  // inject methods call its provision methods directly, at injection time. The adapter fields
  // below wrap it for module factories that take a Provider rather than a value.
  private final ApplicationComponent applicationComponent;

  // Self reference handed to each child component. The children are static nested classes with no
  // implicit outer instance, so this reference is how they reach applicationComponent and the
  // adapter fields.
  private final DaggerActivityComponent activityComponent = this;

  // Read only by SettingsFragmentComponentImpl, where it feeds the LogOutObserver factory. Like
  // every adapter field it is assigned once in initialize and not reassigned afterwards.
  private Provider<PublishRelay<String>> providesStringPublishRelayProvider;

  // Forwarding provider for the application Context. It is passed to factories in the folder,
  // contact, read, write and reload dialog child components, each of which builds
  // Context-dependent objects from it.
  private Provider<Context> providesApplicationContextProvider;

  // Forwarding provider for the ApiClient, handed to the folder list call and folder view model
  // factories, the contact API call factory, and the read screen's mail body and blacklist call
  // factories. AddAccountFragmentComponentImpl does not use this field; it calls
  // applicationComponent.providesApiClient() directly.
  private Provider<ApiClient> providesApiClientProvider;

  // Forwarding provider for the MailDatabase. The read screen passes it to its body, attachment,
  // detail view model, flag, downloader and own-accounts factories, and the write screen to its
  // view model factory. WriteEmailFragment also receives the database as a plain value through
  // applicationComponent.provideMailDatabase().
  private Provider<MailDatabase> provideMailDatabaseProvider;

  // Forwarding provider for DateUtils. Its only consumer here is the MailDetailViewModel factory;
  // the settings and write fragments get DateUtils as a plain value straight from the
  // ApplicationComponent.
  private Provider<DateUtils> providesDateUtilsProvider;

  // A javax Provider whose value is itself the app's own de.elnonix.mail.content.Provider type, so
  // a consumer must call get() on this field and then use the returned object. It is consumed by
  // the move mail, command factory and view helper factories of the read screen.
  private Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> getSelectedEmailAddressProvider;

  // Forwarding provider for ContentUriProvider. Its consumers are the flag mail and move mail
  // observable factories of the read screen.
  private Provider<ContentUriProvider> providesContentUriProvider;

  // Forwarding provider for PendingMailActionRepository. Like the content URI provider, it reaches
  // only the flag mail and move mail observable factories.
  private Provider<PendingMailActionRepository> providesPendingMailActionRepositoryProvider;

  // Forwarding provider for MailRepository. It is passed to the block mail and move mail
  // observable factories.
  private Provider<MailRepository> providesMailRepositoryProvider;

  // Forwarding provider for RepositoryAction. Its single consumer is the CommandFactory factory of
  // the read screen.
  private Provider<RepositoryAction> providesRepositoryActionProvider;

  // Forwarding provider for CookieFacility. It is shared by the web view component factory and the
  // attachment downloader factory of the read screen.
  private Provider<CookieFacility> provideCookieFacilityProvider;

  // Forwarding provider for MailEndpoints. Its single consumer is the attachment ObservableFactory
  // factory; WriteEmailFragment receives MailEndpoints as a plain value instead.
  private Provider<MailEndpoints> getMailApiEndpointsProvider;

  // Private, so instances come only from Builder.build, which has already rejected a missing
  // ApplicationComponent. The field is stored before initialize runs, although initialize itself
  // reads only its parameter.
  private DaggerActivityComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(applicationComponentParam);
  }

  // Each call returns a fresh, empty Builder. Builders share no state with one another.
  public static Builder builder() {
    return new Builder();
  }

  // Creates one forwarding adapter for each application binding that a child factory consumes as a
  // Provider. The adapters do not depend on one another, so their order here is free. All of them
  // must be assigned before any plus method runs, because child initializers read these fields and
  // pass them into create(); a field still null at that moment would be handed to the factory as
  // null.
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationComponent applicationComponentParam) {
    // Creating an adapter only stores the ApplicationComponent reference. No provision method is
    // called at this point, so building the component triggers no work in the application graph.
    this.providesApplicationContextProvider = new de_elnonix_mail_dagger_component_ApplicationComponent_providesApplicationContext(applicationComponentParam);
    this.providesApiClientProvider = new de_elnonix_mail_dagger_component_ApplicationComponent_providesApiClient(applicationComponentParam);
    this.provideMailDatabaseProvider = new de_elnonix_mail_dagger_component_ApplicationComponent_provideMailDatabase(applicationComponentParam);
    this.providesDateUtilsProvider = new de_elnonix_mail_dagger_component_ApplicationComponent_providesDateUtils(applicationComponentParam);
    this.getSelectedEmailAddressProvider = new de_elnonix_mail_dagger_component_ApplicationComponent_getSelectedEmailAddressProvider(applicationComponentParam);
    this.providesContentUriProvider = new de_elnonix_mail_dagger_component_ApplicationComponent_providesContentUriProvider(applicationComponentParam);
    this.providesPendingMailActionRepositoryProvider = new de_elnonix_mail_dagger_component_ApplicationComponent_providesPendingMailActionRepository(applicationComponentParam);
    this.providesMailRepositoryProvider = new de_elnonix_mail_dagger_component_ApplicationComponent_providesMailRepository(applicationComponentParam);
    this.providesRepositoryActionProvider = new de_elnonix_mail_dagger_component_ApplicationComponent_providesRepositoryAction(applicationComponentParam);
    this.provideCookieFacilityProvider = new de_elnonix_mail_dagger_component_ApplicationComponent_provideCookieFacility(applicationComponentParam);
    this.getMailApiEndpointsProvider = new de_elnonix_mail_dagger_component_ApplicationComponent_getMailApiEndpoints(applicationComponentParam);
    this.providesStringPublishRelayProvider = new de_elnonix_mail_dagger_component_ApplicationComponent_providesStringPublishRelay(applicationComponentParam);
  }

  // Each public inject overload forwards to a private method for the same activity type. Java
  // picks the overload from the argument's static type at compile time, so the caller must pass
  // the concrete activity type to reach the matching member injection.
  @Override
  public void inject(MailPinLockActivity activity) {
    injectMailPinLockActivity(activity);
  }

  @Override
  public void inject(AddEmailAccountActivity activity) {
    injectAddEmailAccountActivity(activity);
  }

  @Override
  public void inject(LegalActivity activity) {
    injectLegalActivity(activity);
  }

  @Override
  public void inject(OpenSourceActivity activity) {
    injectOpenSourceActivity(activity);
  }

  @Override
  public void inject(ReadEmailsActivity activity) {
    // ReadEmailsActivity receives the three pin-enabled fields plus three of its own, all fetched
    // at the moment of this call.
    injectReadEmailsActivity(activity);
  }

  @Override
  public void inject(SelectContactActivity activity) {
    injectSelectContactActivity(activity);
  }

  @Override
  public void inject(SelectFolderActivity activity) {
    injectSelectFolderActivity(activity);
  }

  @Override
  public void inject(SettingsActivity activity) {
    injectSettingsActivity(activity);
  }

  @Override
  public void inject(WriteEmailActivity activity) {
    injectWriteEmailActivity(activity);
  }

  // StartActivity is routed to an injector that sets none of the pin lock or tracking fields the
  // other activities receive in this component.
  @Override
  public void inject(StartActivity activity) {
    injectStartActivity(activity);
  }

  // Every plus method builds a new child component. Its DoubleCheck caches live in that instance,
  // so two calls yield two separate object graphs, and objects are shared only among injections
  // made through the same returned child. Preconditions.checkNotNull throws NullPointerException
  // for a null module before any construction happens.
  @Override
  public FragmentComponent plus(EmptyModule emptyModule) {
    Preconditions.checkNotNull(emptyModule);
    return new FragmentComponentImpl(activityComponent, emptyModule);
  }

  // The returned component can open a ContactsFragmentComponent of its own, which builds its
  // IvwSurveyWrapper from this same IvwSurveyModule instance.
  @Override
  public IvwSurveyFragmentComponent plus(IvwSurveyModule ivwSurveyModule) {
    Preconditions.checkNotNull(ivwSurveyModule);
    return new IvwSurveyFragmentComponentImpl(activityComponent, ivwSurveyModule);
  }

  // The ImmutableMail, the Fragment, the error relay and the platform services of the read screen
  // are all obtained through this one module. The child also needs a ReadFragmentViewModelModule,
  // but it creates that itself, so callers supply only this argument.
  @Override
  public ReadEmailFragmentComponent plus(ReadEmailFragmentModule readEmailFragmentModule) {
    Preconditions.checkNotNull(readEmailFragmentModule);
    return new ReadEmailFragmentComponentImpl(activityComponent, readEmailFragmentModule);
  }

  // The write screen's view model and mail file importer factory are cached inside the returned
  // child; everything else it injects comes straight from the ApplicationComponent.
  @Override
  public WriteEmailFragmentComponent plus(WriteEmailModule writeEmailModule) {
    Preconditions.checkNotNull(writeEmailModule);
    return new WriteEmailFragmentComponentImpl(activityComponent, writeEmailModule);
  }

  // The returned child serves a DialogFragment with a view model built from this module and the
  // application Context.
  @Override
  public ReloadDialogFragmentComponent plus(ReloadConfirmDialogModule reloadConfirmDialogModule) {
    Preconditions.checkNotNull(reloadConfirmDialogModule);
    return new ReloadDialogFragmentComponentImpl(activityComponent, reloadConfirmDialogModule);
  }

  // Both modules are null-checked in argument order, so a null settings module throws before the
  // survey module is examined.
  @Override
  public SettingsFragmentComponent plus(SettingsFragmentModule settingsFragmentModule,
      IvwSurveyModule ivwSurveyModule) {
    Preconditions.checkNotNull(settingsFragmentModule);
    Preconditions.checkNotNull(ivwSurveyModule);
    return new SettingsFragmentComponentImpl(activityComponent, settingsFragmentModule, ivwSurveyModule);
  }

  // The returned child caches nothing, so each injection through it asks the module afresh for its
  // mail provider list.
  @Override
  public AddAccountFragmentComponent plus(AddAccountModule addAccountModule) {
    Preconditions.checkNotNull(addAccountModule);
    return new AddAccountFragmentComponentImpl(activityComponent, addAccountModule);
  }

  // Both modules are checked before construction. The folder module's factories are captured in
  // the child's initialize; the survey module is stored for building the IvwSurveyWrapper at
  // injection time.
  @Override
  public FoldersFragmentComponent plus(FoldersFragmentModule foldersFragmentModule,
      IvwSurveyModule ivwSurveyModule) {
    Preconditions.checkNotNull(foldersFragmentModule);
    Preconditions.checkNotNull(ivwSurveyModule);
    return new FoldersFragmentComponentImpl(activityComponent, foldersFragmentModule, ivwSurveyModule);
  }

  // Returns the edit dialog child, whose single cached DialogViewModel comes only from this
  // module.
  @Override
  public FolderDialogComponent plus(FolderEditDialogModule folderEditDialogModule) {
    Preconditions.checkNotNull(folderEditDialogModule);
    return new FolderDialogComponentImpl(activityComponent, folderEditDialogModule);
  }

  // Returns the delete dialog child. Its type is distinct from the reload dialog child, although
  // both inject a DialogFragment.
  @Override
  public FolderDeleteDialogComponent plus(FolderDeleteDialogModule folderDeleteDialogModule) {
    Preconditions.checkNotNull(folderDeleteDialogModule);
    return new FolderDeleteDialogComponentImpl(activityComponent, folderDeleteDialogModule);
  }

  // Uses the PinLockActivity injector for the pin lock manager, not the PinEnabledActivity one,
  // and injects no click tracking. Each value is fetched from the ApplicationComponent at this
  // moment, and checkNotNullFromComponent throws NullPointerException if a provision method
  // returns null.
  private MailPinLockActivity injectMailPinLockActivity(MailPinLockActivity instance) {
    PinLockActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesPinlockManager()));
    MailPinLockActivity_MembersInjector.injectScreenTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getScreenTracking()));
    return instance;
  }

  // Base-class fields from PinEnabledActivity are set in the same three-step order used for every
  // pin-enabled activity here: pin lock manager, then screen tracking, then click tracking.
  // Subclass fields, where there are any, come after them.
  private AddEmailAccountActivity injectAddEmailAccountActivity(AddEmailAccountActivity instance) {
    PinEnabledActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesPinlockManager()));
    PinEnabledActivity_MembersInjector.injectScreenTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getScreenTracking()));
    PinEnabledActivity_MembersInjector.injectClickTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getClickTracking()));
    return instance;
  }

  // Needs nothing beyond the three PinEnabledActivity fields.
  private LegalActivity injectLegalActivity(LegalActivity instance) {
    PinEnabledActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesPinlockManager()));
    PinEnabledActivity_MembersInjector.injectScreenTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getScreenTracking()));
    PinEnabledActivity_MembersInjector.injectClickTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getClickTracking()));
    return instance;
  }

  private OpenSourceActivity injectOpenSourceActivity(OpenSourceActivity instance) {
    PinEnabledActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesPinlockManager()));
    PinEnabledActivity_MembersInjector.injectScreenTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getScreenTracking()));
    PinEnabledActivity_MembersInjector.injectClickTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getClickTracking()));
    return instance;
  }

  // After the three shared fields it adds the synchronizer, the selected email address store and
  // the mail preferences. Like the other fields, each is re-read from the ApplicationComponent on
  // every injection.
  private ReadEmailsActivity injectReadEmailsActivity(ReadEmailsActivity instance) {
    PinEnabledActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesPinlockManager()));
    PinEnabledActivity_MembersInjector.injectScreenTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getScreenTracking()));
    PinEnabledActivity_MembersInjector.injectClickTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getClickTracking()));
    ReadEmailsActivity_MembersInjector.injectSyncronizer(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesSynchronizer()));
    ReadEmailsActivity_MembersInjector.injectSelectedEmailAddressStore(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSelectedEmailAddressStore()));
    ReadEmailsActivity_MembersInjector.injectMailPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesMailPreferences()));
    return instance;
  }

  // Adds the image loader and the bitmap LRU cache after the shared fields; WriteEmailFragment is
  // the other consumer of this same pair in this file.
  private SelectContactActivity injectSelectContactActivity(SelectContactActivity instance) {
    PinEnabledActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesPinlockManager()));
    PinEnabledActivity_MembersInjector.injectScreenTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getScreenTracking()));
    PinEnabledActivity_MembersInjector.injectClickTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getClickTracking()));
    SelectContactActivity_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesImageLoader()));
    SelectContactActivity_MembersInjector.injectBitmapLruCache(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesBitmapLruCache()));
    return instance;
  }

  // The selected email address provider is taken straight from the ApplicationComponent, not
  // through the getSelectedEmailAddressProvider adapter field. The resulting value is the same
  // object that adapter would hand out.
  private SelectFolderActivity injectSelectFolderActivity(SelectFolderActivity instance) {
    PinEnabledActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesPinlockManager()));
    PinEnabledActivity_MembersInjector.injectScreenTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getScreenTracking()));
    PinEnabledActivity_MembersInjector.injectClickTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getClickTracking()));
    SelectFolderActivity_MembersInjector.injectSelectedEmailAddressProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSelectedEmailAddressProvider()));
    return instance;
  }

  // SettingsActivity receives only the shared fields. Its settings fragment is served separately
  // through the SettingsFragmentComponent plus method.
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    PinEnabledActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesPinlockManager()));
    PinEnabledActivity_MembersInjector.injectScreenTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getScreenTracking()));
    PinEnabledActivity_MembersInjector.injectClickTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getClickTracking()));
    return instance;
  }

  // Same pattern as SelectFolderActivity: the three shared fields plus the selected email address
  // provider.
  private WriteEmailActivity injectWriteEmailActivity(WriteEmailActivity instance) {
    PinEnabledActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesPinlockManager()));
    PinEnabledActivity_MembersInjector.injectScreenTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getScreenTracking()));
    PinEnabledActivity_MembersInjector.injectClickTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getClickTracking()));
    WriteEmailActivity_MembersInjector.injectSelectedEmailAddressProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSelectedEmailAddressProvider()));
    return instance;
  }

  // Fills only StartActivity's own four fields: the CidProvider, the selected email address
  // provider, the account helper and the clear-user-trail task. Each is fetched and null-checked
  // at this moment.
  private StartActivity injectStartActivity(StartActivity instance) {
    StartActivity_MembersInjector.injectCidProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getCidProvider()));
    StartActivity_MembersInjector.injectSelectedEmailAddressProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSelectedEmailAddressProvider()));
    StartActivity_MembersInjector.injectAccountHelper(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesAccountHelper()));
    StartActivity_MembersInjector.injectObservableClearUserTrailTask(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesObservableClearUserTrailTask()));
    return instance;
  }

  // Child that builds nothing of its own. It injects FnCloudFragment with tracking objects read
  // straight from the ApplicationComponent on each call.
  private static final class FragmentComponentImpl implements FragmentComponent {
    private final DaggerActivityComponent activityComponent;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(DaggerActivityComponent activityComponentParam,
        EmptyModule emptyModuleParam) {

      this.activityComponent = activityComponentParam;
    }


    @Override
    public void inject(FnCloudFragment fnCloudFragment) {
      injectFnCloudFragment(fnCloudFragment);
    }

    /**
     * Screen tracking is set before click tracking; both come from the ApplicationComponent
     * through the parent reference.
     */
    private FnCloudFragment injectFnCloudFragment(FnCloudFragment instance) {
      FnCloudFragment_MembersInjector.injectScreenTracking(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.getScreenTracking()));
      FnCloudFragment_MembersInjector.injectClickTracking(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.getClickTracking()));
      return instance;
    }
  }

  // Keeps the IvwSurveyModule so that InfoFragment, and any ContactsFragmentComponentImpl opened
  // from this child, build their IvwSurveyWrapper from the same module instance.
  private static final class IvwSurveyFragmentComponentImpl implements IvwSurveyFragmentComponent {
    private final DaggerActivityComponent activityComponent;

    /**
     * Read directly by ContactsFragmentComponentImpl through its parent reference. That access
     * works because both classes are nested in the same top-level class.
     */
    private final IvwSurveyModule ivwSurveyModule;

    private final IvwSurveyFragmentComponentImpl ivwSurveyFragmentComponentImpl = this;

    private IvwSurveyFragmentComponentImpl(DaggerActivityComponent activityComponentParam,
        IvwSurveyModule ivwSurveyModuleParam) {

      this.activityComponent = activityComponentParam;
      this.ivwSurveyModule = ivwSurveyModuleParam;
    }

    @Override
    public void inject(InfoFragment infoFragment) {
      injectInfoFragment(infoFragment);
    }

    /**
     * Passes this child as the parent, so the contacts component reuses its survey module. Each
     * call still creates a new contacts component with its own cached adapter, repository, view
     * model and layout manager.
     */
    @Override
    public ContactsFragmentComponent plus(ContactFragmentModule contactFragmentModule) {
      Preconditions.checkNotNull(contactFragmentModule);
      return new ContactsFragmentComponentImpl(activityComponent, ivwSurveyFragmentComponentImpl, contactFragmentModule);
    }

    /**
     * Not wrapped in DoubleCheck, so the module method runs on every call, with the IVW settings
     * provider fetched again each time. Whether two injections share one wrapper therefore depends
     * entirely on that module method.
     */
    public IvwSurveyWrapper providesIvwSurveyWrapper() {
      return IvwSurveyModule_ProvidesIvwSurveyWrapperFactory.providesIvwSurveyWrapper(ivwSurveyModule, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.getIVWSettingsProvider()));
    }

    /**
     * The single field of InfoFragment set here is the survey wrapper, built at this moment.
     */
    private InfoFragment injectInfoFragment(InfoFragment instance) {
      InfoFragment_MembersInjector.injectIvwSurveyWrapper(instance, providesIvwSurveyWrapper());
      return instance;
    }
  }

  // Serves SettingsFragment. The only object it caches is the LogOutObserver; every other field
  // comes straight from the ApplicationComponent or from a fresh IvwSurveyWrapper call.
  private static final class SettingsFragmentComponentImpl implements SettingsFragmentComponent {
    private final DaggerActivityComponent activityComponent;

    /**
     * Stored because providesIvwSurveyWrapper needs it at injection time. The settings module is
     * not stored; it is kept only inside the factory created in initialize.
     */
    private final IvwSurveyModule ivwSurveyModule;

    private final SettingsFragmentComponentImpl settingsFragmentComponentImpl = this;

    /**
     * DoubleCheck-wrapped, so two SettingsFragment instances injected through one component
     * receive the same LogOutObserver.
     */
    private Provider<LogOutObserver> provideLogOutObserverProvider;

    /**
     * initialize must run here, in the constructor, because injectSettingsFragment calls get() on
     * provideLogOutObserverProvider and would hit a null field otherwise.
     */
    private SettingsFragmentComponentImpl(DaggerActivityComponent activityComponentParam,
        SettingsFragmentModule settingsFragmentModuleParam,
        IvwSurveyModule ivwSurveyModuleParam) {

      this.activityComponent = activityComponentParam;
      this.ivwSurveyModule = ivwSurveyModuleParam;
      initialize(settingsFragmentModuleParam, ivwSurveyModuleParam);

    }

    /**
     * Same recipe as the survey component's method. It lives here because this child receives its
     * own IvwSurveyModule rather than a parent component that holds one.
     */
    private IvwSurveyWrapper providesIvwSurveyWrapper() {
      return IvwSurveyModule_ProvidesIvwSurveyWrapperFactory.providesIvwSurveyWrapper(ivwSurveyModule, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.getIVWSettingsProvider()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SettingsFragmentModule settingsFragmentModuleParam,
        final IvwSurveyModule ivwSurveyModuleParam) {
      // DoubleCheck defers the module call until the first get(), which happens inside
      // injectSettingsFragment. The String PublishRelay adapter is therefore resolved no earlier
      // than that injection.
      this.provideLogOutObserverProvider = DoubleCheck.provider(SettingsFragmentModule_ProvideLogOutObserverFactory.create(settingsFragmentModuleParam, activityComponent.providesStringPublishRelayProvider));
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    /**
     * Sets the PinLockPreferencesFragment base field first, then SettingsFragment's own fields.
     * Only the LogOutObserver comes from this child's cache; the survey wrapper is built anew, and
     * the remaining eleven values are fetched from the ApplicationComponent on this call.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      PinLockPreferencesFragment_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.providesPinlockManager()));
      SettingsFragment_MembersInjector.injectScreenTracking(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.getScreenTracking()));
      SettingsFragment_MembersInjector.injectClickTracking(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.getClickTracking()));
      SettingsFragment_MembersInjector.injectPushalotClient(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.getPushalotClient()));
      SettingsFragment_MembersInjector.injectLogOutObserver(instance, provideLogOutObserverProvider.get());
      SettingsFragment_MembersInjector.injectClearUserTrailTask(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.providesObservableClearUserTrailTask()));
      SettingsFragment_MembersInjector.injectIvwSurveyWrapper(instance, providesIvwSurveyWrapper());
      SettingsFragment_MembersInjector.injectCloudMessaging(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.getCloudMessaging()));
      SettingsFragment_MembersInjector.injectPushSettingsProvider(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.getPushSettingsProvider()));
      SettingsFragment_MembersInjector.injectRingtoneProvider(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.getRingtoneProvider()));
      SettingsFragment_MembersInjector.injectDateUtils(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.providesDateUtils()));
      SettingsFragment_MembersInjector.injectMailPreferences(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.providesMailPreferences()));
      SettingsFragment_MembersInjector.injectConsentTracker(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.createConsentTracker()));
      return instance;
    }
  }

  // Builds the folder list graph. The folder list API call feeds the folder repository, and the
  // repository, the recycler adapter and the ApiClient feed the FoldersListViewModel. Three
  // confirm mediators, for create, rename and delete, are also held.
  private static final class FoldersFragmentComponentImpl implements FoldersFragmentComponent {
    private final DaggerActivityComponent activityComponent;

    private final IvwSurveyModule ivwSurveyModule;

    private final FoldersFragmentComponentImpl foldersFragmentComponentImpl = this;

    /**
     * Cached adapter handed to the view model factory; FoldersFragment receives it only through
     * the view model, not as a field of its own.
     */
    private Provider<FolderRecyclerAdapter> providesFolderRecyclerAdapterProvider;

    /**
     * Built from the ApiClient adapter. Its only consumer is the folder repository factory.
     */
    private Provider<ObservableFolderListApiCall> providesObservableFolderListApiCallProvider;

    /**
     * Repository keyed by String holding FolderRepositoryContent. It is built from the application
     * Context and the cached folder list call.
     */
    private Provider<Repository<String, FolderRepositoryContent>> provideFolderRepositoryProvider;

    /**
     * Cached, so repeated injections through one component share a single FoldersListViewModel,
     * together with its adapter and repository.
     */
    private Provider<FoldersListViewModel> providesFoldersFragmentViewModelProvider;

    /**
     * The three mediator providers have the same type, so they are told apart only by the module
     * factory behind each field. Swapping two of them in injectFoldersFragment would still compile
     * but would deliver a different mediator to that fragment field.
     */
    private Provider<ConfirmMediator<DialogData<FolderModel>>> providesCreateFolderConfirmMediatorProvider;

    private Provider<ConfirmMediator<DialogData<FolderModel>>> providesRenameFolderConfirmMediatorProvider;

    private Provider<ConfirmMediator<DialogData<FolderModel>>> providesDeleteFolderConfirmMediatorProvider;

    /**
     * The survey module is stored for injection time; the folder module is used only inside
     * initialize.
     */
    private FoldersFragmentComponentImpl(DaggerActivityComponent activityComponentParam,
        FoldersFragmentModule foldersFragmentModuleParam, IvwSurveyModule ivwSurveyModuleParam) {

      this.activityComponent = activityComponentParam;
      this.ivwSurveyModule = ivwSurveyModuleParam;
      initialize(foldersFragmentModuleParam, ivwSurveyModuleParam);

    }

    /**
     * Builds a new IvwSurveyWrapper on each call, like the other components' versions of this
     * method.
     */
    private IvwSurveyWrapper providesIvwSurveyWrapper() {
      return IvwSurveyModule_ProvidesIvwSurveyWrapperFactory.providesIvwSurveyWrapper(ivwSurveyModule, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.getIVWSettingsProvider()));
    }

    /**
     * Order matters here. The folder list call provider must be assigned before the repository
     * factory reads it, and both the adapter and repository providers before the view model
     * factory does; a later assignment would hand null to create(). Nothing is constructed yet,
     * because each DoubleCheck runs its factory only on the first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FoldersFragmentModule foldersFragmentModuleParam,
        final IvwSurveyModule ivwSurveyModuleParam) {
      this.providesFolderRecyclerAdapterProvider = DoubleCheck.provider(FoldersFragmentModule_ProvidesFolderRecyclerAdapterFactory.create(foldersFragmentModuleParam));
      this.providesObservableFolderListApiCallProvider = DoubleCheck.provider(FoldersFragmentModule_ProvidesObservableFolderListApiCallFactory.create(foldersFragmentModuleParam, activityComponent.providesApiClientProvider));
      // The repository gets the cached folder list call, so it and any other consumer in this
      // child work with one call object.
      this.provideFolderRepositoryProvider = DoubleCheck.provider(FoldersFragmentModule_ProvideFolderRepositoryFactory.create(foldersFragmentModuleParam, activityComponent.providesApplicationContextProvider, providesObservableFolderListApiCallProvider));
      // Because the adapter and repository providers are cached, the view model receives the same
      // instances that any later get() on those providers would return.
      this.providesFoldersFragmentViewModelProvider = DoubleCheck.provider(FoldersFragmentModule_ProvidesFoldersFragmentViewModelFactory.create(foldersFragmentModuleParam, activityComponent.providesApiClientProvider, providesFolderRecyclerAdapterProvider, provideFolderRepositoryProvider));
      this.providesCreateFolderConfirmMediatorProvider = DoubleCheck.provider(FoldersFragmentModule_ProvidesCreateFolderConfirmMediatorFactory.create(foldersFragmentModuleParam));
      this.providesRenameFolderConfirmMediatorProvider = DoubleCheck.provider(FoldersFragmentModule_ProvidesRenameFolderConfirmMediatorFactory.create(foldersFragmentModuleParam));
      this.providesDeleteFolderConfirmMediatorProvider = DoubleCheck.provider(FoldersFragmentModule_ProvidesDeleteFolderConfirmMediatorFactory.create(foldersFragmentModuleParam));
    }

    @Override
    public void inject(FoldersFragment foldersFragment) {
      injectFoldersFragment(foldersFragment);
    }

    /**
     * The view model step is the first get() in this child, so it builds, in turn, the recycler
     * adapter, the folder list call and the repository before the view model itself; later
     * injections through the same component reuse all four. The three mediators are created at
     * their own steps and kept as separate instances.
     */
    private FoldersFragment injectFoldersFragment(FoldersFragment instance) {
      FoldersFragment_MembersInjector.injectScreenTracking(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.getScreenTracking()));
      FoldersFragment_MembersInjector.injectIvwSurveyWrapper(instance, providesIvwSurveyWrapper());
      FoldersFragment_MembersInjector.injectMailPreferences(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.providesMailPreferences()));
      FoldersFragment_MembersInjector.injectViewModel(instance, providesFoldersFragmentViewModelProvider.get());
      FoldersFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.providesErrorHandler()));
      FoldersFragment_MembersInjector.injectCreateFolderMediator(instance, providesCreateFolderConfirmMediatorProvider.get());
      FoldersFragment_MembersInjector.injectRenameFolderMediator(instance, providesRenameFolderConfirmMediatorProvider.get());
      FoldersFragment_MembersInjector.injectDeleteFolderMediator(instance, providesDeleteFolderConfirmMediatorProvider.get());
      return instance;
    }
  }

  // Caches nothing. Each injection of the provider selection fragment asks the module for a new
  // Single of MailProvider arrays, built from the ApiClient and the CidProvider fetched at that
  // moment.
  private static final class AddAccountFragmentComponentImpl implements AddAccountFragmentComponent {
    private final DaggerActivityComponent activityComponent;

    private final AddAccountModule addAccountModule;

    private final AddAccountFragmentComponentImpl addAccountFragmentComponentImpl = this;

    private AddAccountFragmentComponentImpl(DaggerActivityComponent activityComponentParam,
        AddAccountModule addAccountModuleParam) {

      this.activityComponent = activityComponentParam;
      this.addAccountModule = addAccountModuleParam;
    }

    /**
     * Calls the module method directly on every use. The Single it returns is injected as is, so
     * nothing is requested from the ApiClient here; any request happens when the fragment
     * subscribes.
     */
    private Single<MailProvider[]> mailProvidersSingleOfMailProviderArray() {
      return AddAccountModule_ProvidesMailProviderFactory.providesMailProvider(addAccountModule, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.providesApiClient()), Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.getCidProvider()));
    }

    @Override
    public void inject(AddAccountSelectMailProviderFragment addAccountSelectMailProviderFragment) {
      injectAddAccountSelectMailProviderFragment(addAccountSelectMailProviderFragment);
    }

    @Override
    public void inject(AddAccountAuthFragment addAccountAuthFragment) {
      injectAddAccountAuthFragment(addAccountAuthFragment);
    }

    /**
     * Sets the error handler first, then the Single that the fragment uses to load mail providers.
     */
    private AddAccountSelectMailProviderFragment injectAddAccountSelectMailProviderFragment(
        AddAccountSelectMailProviderFragment instance) {
      AddAccountSelectMailProviderFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.providesErrorHandler()));
      AddAccountSelectMailProviderFragment_MembersInjector.injectFetchMailProviders(instance, mailProvidersSingleOfMailProviderArray());
      return instance;
    }

    /**
     * Uses no module binding: the ApiClient, the error handler and the CidProvider all come
     * straight from the ApplicationComponent.
     */
    private AddAccountAuthFragment injectAddAccountAuthFragment(AddAccountAuthFragment instance) {
      AddAccountAuthFragment_MembersInjector.injectApiClient(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.providesApiClient()));
      AddAccountAuthFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.providesErrorHandler()));
      AddAccountAuthFragment_MembersInjector.injectCidProvider(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.getCidProvider()));
      return instance;
    }
  }

  // Serves the text-entry folder dialog. Its one cached DialogViewModel comes solely from the
  // FolderEditDialogModule.
  private static final class FolderDialogComponentImpl implements FolderDialogComponent {
    private final DaggerActivityComponent activityComponent;

    private final FolderDialogComponentImpl folderDialogComponentImpl = this;

    /**
     * The edit dialog's cached DialogViewModel; both view model fields of the fragment are filled
     * from it.
     */
    private Provider<DialogViewModel> providesEditTextDialogViewModelProvider;

    private FolderDialogComponentImpl(DaggerActivityComponent activityComponentParam,
        FolderEditDialogModule folderEditDialogModuleParam) {

      this.activityComponent = activityComponentParam;
      initialize(folderEditDialogModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FolderEditDialogModule folderEditDialogModuleParam) {
      // Takes only the module, so the view model can depend on nothing but what that module holds.
      this.providesEditTextDialogViewModelProvider = DoubleCheck.provider(FolderEditDialogModule_ProvidesEditTextDialogViewModelFactory.create(folderEditDialogModuleParam));
    }

    @Override
    public void inject(EditTextDialogFragment dialogFragment) {
      injectEditTextDialogFragment(dialogFragment);
    }

    /**
     * The fragment receives the view model twice, once for the DialogFragment base field and once
     * for EditTextDialogFragment's own field. Because the provider is DoubleCheck-wrapped, both
     * get() calls return the same instance, so the two fields refer to one object.
     */
    private EditTextDialogFragment injectEditTextDialogFragment(EditTextDialogFragment instance) {
      DialogFragment_MembersInjector.injectDialogViewModel(instance, providesEditTextDialogViewModelProvider.get());
      EditTextDialogFragment_MembersInjector.injectDialogViewModel(instance, providesEditTextDialogViewModelProvider.get());
      return instance;
    }
  }

  // Same shape as the folder edit dialog component, but it injects a plain DialogFragment and sets
  // only the base view model field.
  private static final class FolderDeleteDialogComponentImpl implements FolderDeleteDialogComponent {
    private final DaggerActivityComponent activityComponent;

    private final FolderDeleteDialogComponentImpl folderDeleteDialogComponentImpl = this;

    private Provider<DialogViewModel> providesDialogViewModelProvider;

    private FolderDeleteDialogComponentImpl(DaggerActivityComponent activityComponentParam,
        FolderDeleteDialogModule folderDeleteDialogModuleParam) {

      this.activityComponent = activityComponentParam;
      initialize(folderDeleteDialogModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FolderDeleteDialogModule folderDeleteDialogModuleParam) {
      // The view model comes from the delete dialog module alone; no application object is
      // involved.
      this.providesDialogViewModelProvider = DoubleCheck.provider(FolderDeleteDialogModule_ProvidesDialogViewModelFactory.create(folderDeleteDialogModuleParam));
    }

    /**
     * The reload dialog child also injects DialogFragment, so the view model a dialog receives
     * depends on which of the two children the caller uses.
     */
    @Override
    public void inject(DialogFragment dialogFragment) {
      injectDialogFragment(dialogFragment);
    }

    private DialogFragment injectDialogFragment(DialogFragment instance) {
      DialogFragment_MembersInjector.injectDialogViewModel(instance, providesDialogViewModelProvider.get());
      return instance;
    }
  }

  // Holds the largest graph, for one ReadEmailFragment. The mail, its body and its attachments
  // flow into MailDetailViewModel, which in turn feeds the command factory and the options menu,
  // while separate chains build the data binding components and the view helper.
  private static final class ReadEmailFragmentComponentImpl implements ReadEmailFragmentComponent {
    private final DaggerActivityComponent activityComponent;

    /**
     * Created by the constructor rather than passed in, so every read component has its own
     * ReadFragmentViewModelModule.
     */
    private final ReadFragmentViewModelModule readFragmentViewModelModule;

    private final ReadEmailFragmentComponentImpl readEmailFragmentComponentImpl = this;

    /**
     * The single ImmutableMail that every mail-dependent object in this child is built from.
     * Because it is cached, the body, attachments, detail view model, trusted dialog view model
     * and view helper all see the same instance.
     */
    private Provider<ImmutableMail> providesMailProvider;

    /**
     * HTML template built from the application Context; its only consumer is the mail body
     * factory.
     */
    private Provider<String> providesHtmlTemplateProvider;

    /**
     * A Maybe of the body, built from the database, the ApiClient, the mail and the template.
     * Caching keeps one Maybe object, not one emitted value; what happens on each subscription is
     * up to the factory.
     */
    private Provider<Maybe<String>> providesMailBodyProvider;

    /**
     * An Observable of the mail's attachment list, read through the database for the cached mail.
     */
    private Provider<Observable<List<Attachment>>> providesMailAttachmentProvider;

    /**
     * Throwable relay from the read module, shared by the detail view model and the options menu
     * so both publish to one relay.
     */
    private Provider<PublishRelay<Throwable>> providesErrorRelayProvider;

    /**
     * Print file provider from the Context, used only by the detail view model.
     */
    private Provider<PrintFileProvider> providesPrintFileProvider;

    /**
     * The central object of this child. The fragment, the command factory and the options menu all
     * obtain it through this one cached provider.
     */
    private Provider<MailDetailViewModel> providesMailDetailViewModelProvider;

    /**
     * FileUriProvider and the ClipDataProvider below are both built from the Context and serve
     * only the attachment view observer.
     */
    private Provider<FileUriProvider> providesFileUriProvider;

    private Provider<ClipDataProvider> providesClipDataProvider;

    /**
     * Built by the read module from the Context. One instance goes to both the attachment view
     * observer and the fragment's content resolver field.
     */
    private Provider<ContentResolver> providesContentResolverProvider;

    /**
     * Combines the file URI, clip data and content resolver providers. The same observer is
     * injected into the fragment and passed to the attachment component.
     */
    private Provider<FragmentObserver<AttachmentResult>> providesAttachmentViewObserverProvider;

    /**
     * Flag action built from the database, the content URI provider and the pending action
     * repository.
     */
    private Provider<FlagMailObservable> providesFlagMailObservableProvider;

    /**
     * Blacklist API call built from the ApiClient; its only consumer is the block mail observable.
     */
    private Provider<ObservableAddToBlacklistApiCall<String>> providesObservableEmailAccountRemoteRepositoryProvider;

    private Provider<BlockMailObservable> providesBlockMailObservableProvider;

    /**
     * Move action built from the mail repository, the pending action repository, the content URI
     * provider and the selected email address provider.
     */
    private Provider<MoveMailObservable> providesMoveMailObservableProvider;

    /**
     * Built from the detail view model, the selected address provider, the flag, block and move
     * observables and the RepositoryAction.
     */
    private Provider<CommandFactory> providesCommandFactoryProvider;

    /**
     * Options menu built from the detail view model, the command factory and the error relay.
     */
    private Provider<MailDetailOptionsMenu> provideOptionsMenuProvider;

    /**
     * The Fragment held by the read module. It is passed to the trusted dialog view model and the
     * view helper.
     */
    private Provider<Fragment> providesFragmentProvider;

    private Provider<TrustedDialogViewModel> providesTrustedDialogViewModelProvider;

    private Provider<WebViewComponent> providesWebViewComponentProvider;

    private Provider<DownloadManager> providesDownloadManagerProvider;

    /**
     * Downloader built from the platform DownloadManager, the database and the CookieFacility.
     */
    private Provider<AttachmentDownloader> providesAttachmentDownloaderProvider;

    /**
     * Factory mapping an Attachment to an AttachmentObservable, built from MailEndpoints and the
     * downloader.
     */
    private Provider<ObservableFactory<Attachment, AttachmentObservable>> providesObservableFactoryProvider;

    private Provider<AttachmentComponent> providesAttachmentComponentProvider;

    private Provider<ChipsComponent> providesChipComponentProvider;

    /**
     * Data binding component assembled from the web view, attachment and chip components.
     */
    private Provider<DataBindingComponent> provideDataBindingComponentProvider;

    /**
     * Built from the database. The factory runs once; later get() calls return the same List
     * object.
     */
    private Provider<List<EmailAccount>> ownAccountsProvider;

    /**
     * View helper built from the Fragment, the mail, the own-accounts list and the selected
     * address provider.
     */
    private Provider<ViewHelper> providesViewHelperProvider;

    /**
     * The read module is not stored; it lives on only inside the factories that initialize creates
     * from it.
     */
    private ReadEmailFragmentComponentImpl(DaggerActivityComponent activityComponentParam,
        ReadEmailFragmentModule readEmailFragmentModuleParam) {

      this.activityComponent = activityComponentParam;
      this.readFragmentViewModelModule = new ReadFragmentViewModelModule();
      initialize(readEmailFragmentModuleParam);

    }

    /**
     * Assignment order follows dependencies, because each create() call receives the Provider
     * fields it needs. For example, the mail provider comes first since the body, attachment,
     * detail view model, trusted dialog and view helper factories all take it; moving it below
     * them would pass null into those factories.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ReadEmailFragmentModule readEmailFragmentModuleParam) {
      this.providesMailProvider = DoubleCheck.provider(ReadEmailFragmentModule_ProvidesMailFactory.create(readEmailFragmentModuleParam));
      this.providesHtmlTemplateProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesHtmlTemplateFactory.create(readFragmentViewModelModule, activityComponent.providesApplicationContextProvider));
      // Needs the mail and template providers assigned on the two lines above.
      this.providesMailBodyProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesMailBodyProviderFactory.create(readFragmentViewModelModule, activityComponent.provideMailDatabaseProvider, activityComponent.providesApiClientProvider, providesMailProvider, providesHtmlTemplateProvider));
      this.providesMailAttachmentProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesMailAttachmentProviderFactory.create(readFragmentViewModelModule, activityComponent.provideMailDatabaseProvider, providesMailProvider));
      this.providesErrorRelayProvider = DoubleCheck.provider(ReadEmailFragmentModule_ProvidesErrorRelayFactory.create(readEmailFragmentModuleParam));
      this.providesPrintFileProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesPrintFileProviderFactory.create(readFragmentViewModelModule, activityComponent.providesApplicationContextProvider));
      // Takes nine inputs. The mail, body, attachments, error relay and print provider are this
      // child's cached fields; the Context, DateUtils and database come through the parent's
      // adapters.
      this.providesMailDetailViewModelProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesMailDetailViewModelFactory.create(readFragmentViewModelModule, activityComponent.providesApplicationContextProvider, providesMailProvider, providesMailBodyProvider, providesMailAttachmentProvider, activityComponent.providesDateUtilsProvider, providesErrorRelayProvider, providesPrintFileProvider, activityComponent.provideMailDatabaseProvider));
      this.providesFileUriProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesFileUriProviderFactory.create(readFragmentViewModelModule, activityComponent.providesApplicationContextProvider));
      this.providesClipDataProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesClipDataProviderFactory.create(readFragmentViewModelModule, activityComponent.providesApplicationContextProvider));
      this.providesContentResolverProvider = DoubleCheck.provider(ReadEmailFragmentModule_ProvidesContentResolverFactory.create(readEmailFragmentModuleParam, activityComponent.providesApplicationContextProvider));
      // All three inputs are assigned in the lines just above, so this line cannot move above
      // them.
      this.providesAttachmentViewObserverProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesAttachmentViewObserverFactory.create(readFragmentViewModelModule, providesFileUriProvider, providesClipDataProvider, providesContentResolverProvider));
      this.providesFlagMailObservableProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesFlagMailObservableFactory.create(readFragmentViewModelModule, activityComponent.provideMailDatabaseProvider, activityComponent.providesContentUriProvider, activityComponent.providesPendingMailActionRepositoryProvider));
      this.providesObservableEmailAccountRemoteRepositoryProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesObservableEmailAccountRemoteRepositoryFactory.create(readFragmentViewModelModule, activityComponent.providesApiClientProvider));
      this.providesBlockMailObservableProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesBlockMailObservableFactory.create(readFragmentViewModelModule, activityComponent.providesMailRepositoryProvider, providesObservableEmailAccountRemoteRepositoryProvider));
      this.providesMoveMailObservableProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesMoveMailObservableFactory.create(readFragmentViewModelModule, activityComponent.providesMailRepositoryProvider, activityComponent.providesPendingMailActionRepositoryProvider, activityComponent.providesContentUriProvider, activityComponent.getSelectedEmailAddressProvider));
      // Uses the view model, flag, block and move providers assigned earlier in this method. The
      // options menu on the next line depends on this field and must stay below it.
      this.providesCommandFactoryProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesCommandFactoryFactory.create(readFragmentViewModelModule, providesMailDetailViewModelProvider, activityComponent.getSelectedEmailAddressProvider, providesFlagMailObservableProvider, providesBlockMailObservableProvider, providesMoveMailObservableProvider, activityComponent.providesRepositoryActionProvider));
      this.provideOptionsMenuProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvideOptionsMenuFactory.create(readFragmentViewModelModule, providesMailDetailViewModelProvider, providesCommandFactoryProvider, providesErrorRelayProvider));
      this.providesFragmentProvider = DoubleCheck.provider(ReadEmailFragmentModule_ProvidesFragmentFactory.create(readEmailFragmentModuleParam));
      // The Fragment provider is assigned on the line above, just in time for this factory.
      this.providesTrustedDialogViewModelProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesTrustedDialogViewModelFactory.create(readFragmentViewModelModule, providesFragmentProvider, providesMailProvider));
      this.providesWebViewComponentProvider = DoubleCheck.provider(ReadEmailFragmentModule_ProvidesWebViewComponentFactory.create(readEmailFragmentModuleParam, activityComponent.provideCookieFacilityProvider));
      this.providesDownloadManagerProvider = DoubleCheck.provider(ReadEmailFragmentModule_ProvidesDownloadManagerFactory.create(readEmailFragmentModuleParam, activityComponent.providesApplicationContextProvider));
      // Built after the DownloadManager provider it consumes.
      this.providesAttachmentDownloaderProvider = DoubleCheck.provider(ReadEmailFragmentModule_ProvidesAttachmentDownloaderFactory.create(readEmailFragmentModuleParam, providesDownloadManagerProvider, activityComponent.provideMailDatabaseProvider, activityComponent.provideCookieFacilityProvider));
      // Takes the downloader, so it must follow it. The attachment component on the next line
      // takes both this factory and the view observer.
      this.providesObservableFactoryProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesObservableFactoryFactory.create(readFragmentViewModelModule, activityComponent.getMailApiEndpointsProvider, providesAttachmentDownloaderProvider));
      this.providesAttachmentComponentProvider = DoubleCheck.provider(ReadEmailFragmentModule_ProvidesAttachmentComponentFactory.create(readEmailFragmentModuleParam, providesAttachmentViewObserverProvider, providesObservableFactoryProvider));
      this.providesChipComponentProvider = DoubleCheck.provider(ReadEmailFragmentModule_ProvidesChipComponentFactory.create(readEmailFragmentModuleParam, activityComponent.providesApplicationContextProvider));
      // The final step of the data binding chain. It requires the web view, attachment and chip
      // providers from the preceding lines.
      this.provideDataBindingComponentProvider = DoubleCheck.provider(ReadEmailFragmentModule_ProvideDataBindingComponentFactory.create(readEmailFragmentModuleParam, providesWebViewComponentProvider, providesAttachmentComponentProvider, providesChipComponentProvider));
      this.ownAccountsProvider = DoubleCheck.provider(ReadFragmentViewModelModule_OwnAccountsFactory.create(readFragmentViewModelModule, activityComponent.provideMailDatabaseProvider));
      // Last, because it needs the Fragment, the mail and the own-accounts providers.
      this.providesViewHelperProvider = DoubleCheck.provider(ReadFragmentViewModelModule_ProvidesViewHelperFactory.create(readFragmentViewModelModule, providesFragmentProvider, providesMailProvider, ownAccountsProvider, activityComponent.getSelectedEmailAddressProvider));
    }

    @Override
    public void inject(ReadEmailFragment readEmailFragment) {
      injectReadEmailFragment(readEmailFragment);
    }

    /**
     * The first get() here builds MailDetailViewModel, pulling in the mail, the body Maybe, the
     * attachment Observable, the error relay and the print provider. The options menu get() two
     * lines later builds the command factory, whose view model dependency returns the cached
     * instance from the first step, so the fragment, the command factory and the menu share one
     * view model.
     */
    private ReadEmailFragment injectReadEmailFragment(ReadEmailFragment instance) {
      ReadEmailFragment_MembersInjector.injectViewModel(instance, providesMailDetailViewModelProvider.get());
      ReadEmailFragment_MembersInjector.injectAttachmentViewObserver(instance, providesAttachmentViewObserverProvider.get());
      ReadEmailFragment_MembersInjector.injectOptionsMenu(instance, provideOptionsMenuProvider.get());
      ReadEmailFragment_MembersInjector.injectTrustedDialogViewModel(instance, providesTrustedDialogViewModelProvider.get());
      // This first get() on the data binding provider builds the web view, attachment and chip
      // components. The attachment component reuses the observer already injected on an earlier
      // line.
      ReadEmailFragment_MembersInjector.injectDataBindingComponent(instance, provideDataBindingComponentProvider.get());
      ReadEmailFragment_MembersInjector.injectSyncronizer(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.providesSynchronizer()));
      // Returns the same ContentResolver that went into the attachment view observer.
      ReadEmailFragment_MembersInjector.injectContentResolver(instance, providesContentResolverProvider.get());
      ReadEmailFragment_MembersInjector.injectViewHelper(instance, providesViewHelperProvider.get());
      ReadEmailFragment_MembersInjector.injectClickTracking(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.getClickTracking()));
      ReadEmailFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.providesErrorHandler()));
      return instance;
    }
  }

  // Serves WriteEmailFragment. Only the view model and the mail file importer factory are cached
  // here; everything else comes from the ApplicationComponent at injection time.
  private static final class WriteEmailFragmentComponentImpl implements WriteEmailFragmentComponent {
    private final DaggerActivityComponent activityComponent;

    private final WriteEmailFragmentComponentImpl writeEmailFragmentComponentImpl = this;

    private Provider<WriteEmailViewModel> providesWriteFragmentViewModelProvider;

    private Provider<MailFileImporterFactory> providesMailFileImporterFactoryProvider;

    private WriteEmailFragmentComponentImpl(DaggerActivityComponent activityComponentParam,
        WriteEmailModule writeEmailModuleParam) {

      this.activityComponent = activityComponentParam;
      initialize(writeEmailModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final WriteEmailModule writeEmailModuleParam) {
      // The view model factory takes the database adapter, so the database itself is fetched only
      // when the view model is first requested.
      this.providesWriteFragmentViewModelProvider = DoubleCheck.provider(WriteEmailModule_ProvidesWriteFragmentViewModelFactory.create(writeEmailModuleParam, activityComponent.provideMailDatabaseProvider));
      // The importer factory is built from the application Context.
      this.providesMailFileImporterFactoryProvider = DoubleCheck.provider(WriteEmailModule_ProvidesMailFileImporterFactoryFactory.create(writeEmailModuleParam, activityComponent.providesApplicationContextProvider));
    }

    @Override
    public void inject(WriteEmailFragment writeEmailFragment) {
      injectWriteEmailFragment(writeEmailFragment);
    }

    /**
     * AttachmentFragment base fields are set before WriteEmailFragment's own fields. The two
     * cached objects are fetched at their own steps; the other values are re-read from the
     * ApplicationComponent on every injection.
     */
    private WriteEmailFragment injectWriteEmailFragment(WriteEmailFragment instance) {
      AttachmentFragment_MembersInjector.injectSelectedEmailAddressStore(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.getSelectedEmailAddressStore()));
      AttachmentFragment_MembersInjector.injectClickTracking(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.getClickTracking()));
      AttachmentFragment_MembersInjector.injectMailEndpoints(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.getMailApiEndpoints()));
      WriteEmailFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.providesErrorHandler()));
      WriteEmailFragment_MembersInjector.injectSyncronizer(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.providesSynchronizer()));
      WriteEmailFragment_MembersInjector.injectWriteEmailViewModel(instance, providesWriteFragmentViewModelProvider.get());
      WriteEmailFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.providesImageLoader()));
      WriteEmailFragment_MembersInjector.injectBitmapLruCache(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.providesBitmapLruCache()));
      WriteEmailFragment_MembersInjector.injectMailPreferences(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.providesMailPreferences()));
      WriteEmailFragment_MembersInjector.injectMailFileImporterFactory(instance, providesMailFileImporterFactoryProvider.get());
      // Fetched directly rather than through the database adapter; both paths call the same
      // provision method.
      WriteEmailFragment_MembersInjector.injectMailDatabase(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.provideMailDatabase()));
      WriteEmailFragment_MembersInjector.injectDateUtils(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.providesDateUtils()));
      return instance;
    }
  }

  // Serves the reload confirmation DialogFragment with a cached view model built from its module
  // and the application Context.
  private static final class ReloadDialogFragmentComponentImpl implements ReloadDialogFragmentComponent {
    private final DaggerActivityComponent activityComponent;

    private final ReloadDialogFragmentComponentImpl reloadDialogFragmentComponentImpl = this;

    private Provider<DialogViewModel> providesDialogViewModelProvider;

    private ReloadDialogFragmentComponentImpl(DaggerActivityComponent activityComponentParam,
        ReloadConfirmDialogModule reloadConfirmDialogModuleParam) {

      this.activityComponent = activityComponentParam;
      initialize(reloadConfirmDialogModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ReloadConfirmDialogModule reloadConfirmDialogModuleParam) {
      // The Context adapter is resolved only when the view model is first requested.
      this.providesDialogViewModelProvider = DoubleCheck.provider(ReloadConfirmDialogModule_ProvidesDialogViewModelFactory.create(reloadConfirmDialogModuleParam, activityComponent.providesApplicationContextProvider));
    }

    @Override
    public void inject(DialogFragment dialogFragment) {
      injectDialogFragment(dialogFragment);
    }

    private DialogFragment injectDialogFragment(DialogFragment instance) {
      DialogFragment_MembersInjector.injectDialogViewModel(instance, providesDialogViewModelProvider.get());
      return instance;
    }
  }

  // Child of IvwSurveyFragmentComponentImpl for ContactsFragment. The contact API call feeds a
  // Long-keyed repository, and the repository plus the list adapter feed ContactListViewModel.
  private static final class ContactsFragmentComponentImpl implements ContactsFragmentComponent {
    private final DaggerActivityComponent activityComponent;

    /**
     * Parent reference, needed only to read the parent's IvwSurveyModule.
     */
    private final IvwSurveyFragmentComponentImpl ivwSurveyFragmentComponentImpl;

    private final ContactsFragmentComponentImpl contactsFragmentComponentImpl = this;

    private Provider<ContactListAdapter> provideAdapterProvider;

    private Provider<ObservableContactApiCall> provideObservableApiCallProvider;

    /**
     * Repository keyed by Long, built from the Context and the cached contact API call.
     */
    private Provider<Repository<Long, ContactRepositoryContent>> provideMailDataRepositoryProvider;

    private Provider<ContactListViewModel> provideContactListViewModelProvider;

    /**
     * Cached, so repeated injections through one component hand the same LinearLayoutManager to
     * each ContactsFragment.
     */
    private Provider<LinearLayoutManager> provideLayoutManagerProvider;

    private ContactsFragmentComponentImpl(DaggerActivityComponent activityComponentParam,
        IvwSurveyFragmentComponentImpl ivwSurveyFragmentComponentImplParam,
        ContactFragmentModule contactFragmentModuleParam) {

      this.activityComponent = activityComponentParam;
      this.ivwSurveyFragmentComponentImpl = ivwSurveyFragmentComponentImplParam;
      initialize(contactFragmentModuleParam);

    }

    /**
     * Reads the module from the parent, so the contacts screen and InfoFragment build their
     * wrappers from the same module instance, though each call builds a new wrapper.
     */
    private IvwSurveyWrapper providesIvwSurveyWrapper() {
      return IvwSurveyModule_ProvidesIvwSurveyWrapperFactory.providesIvwSurveyWrapper(ivwSurveyFragmentComponentImpl.ivwSurveyModule, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.getIVWSettingsProvider()));
    }

    /**
     * The API call must be assigned before the repository, and the adapter and repository before
     * the view model. The layout manager stands alone and could sit anywhere in the sequence.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ContactFragmentModule contactFragmentModuleParam) {
      this.provideAdapterProvider = DoubleCheck.provider(ContactFragmentModule_ProvideAdapterFactory.create(contactFragmentModuleParam));
      this.provideObservableApiCallProvider = DoubleCheck.provider(ContactFragmentModule_ProvideObservableApiCallFactory.create(contactFragmentModuleParam, activityComponent.providesApiClientProvider));
      this.provideMailDataRepositoryProvider = DoubleCheck.provider(ContactFragmentModule_ProvideMailDataRepositoryFactory.create(contactFragmentModuleParam, activityComponent.providesApplicationContextProvider, provideObservableApiCallProvider));
      this.provideContactListViewModelProvider = DoubleCheck.provider(ContactFragmentModule_ProvideContactListViewModelFactory.create(contactFragmentModuleParam, provideAdapterProvider, provideMailDataRepositoryProvider));
      this.provideLayoutManagerProvider = DoubleCheck.provider(ContactFragmentModule_ProvideLayoutManagerFactory.create(contactFragmentModuleParam));
    }

    @Override
    public void inject(ContactsFragment contactsFragment) {
      injectContactsFragment(contactsFragment);
    }

    /**
     * The view model get() builds the adapter, API call and repository on first use. The layout
     * manager is built at its own step, and the error handler is fetched from the
     * ApplicationComponent.
     */
    private ContactsFragment injectContactsFragment(ContactsFragment instance) {
      ContactsFragment_MembersInjector.injectIvwSurveyWrapper(instance, providesIvwSurveyWrapper());
      ContactsFragment_MembersInjector.injectContactListViewModel(instance, provideContactListViewModelProvider.get());
      ContactsFragment_MembersInjector.injectLayoutManager(instance, provideLayoutManagerProvider.get());
      ContactsFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(activityComponent.applicationComponent.providesErrorHandler()));
      return instance;
    }
  }

  // Forwarding Provider. Every get() calls the ApplicationComponent again and throws
  // NullPointerException through checkNotNullFromComponent on a null result. It keeps no value, so
  // a DoubleCheck-wrapped factory that calls it once keeps whatever instance the
  // ApplicationComponent returned at that time.
  private static final class de_elnonix_mail_dagger_component_ApplicationComponent_providesApplicationContext implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    de_elnonix_mail_dagger_component_ApplicationComponent_providesApplicationContext(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      // Called by a child factory's get(), not when the adapter is created.
      return Preconditions.checkNotNullFromComponent(applicationComponent.providesApplicationContext());
    }
  }

  // Same forwarding pattern for the ApiClient. The folder, contact and read children receive it
  // through this adapter.
  private static final class de_elnonix_mail_dagger_component_ApplicationComponent_providesApiClient implements Provider<ApiClient> {
    private final ApplicationComponent applicationComponent;

    de_elnonix_mail_dagger_component_ApplicationComponent_providesApiClient(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ApiClient get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.providesApiClient());
    }
  }

  // Forwarding adapter for the MailDatabase, consumed by the read and write children's factories.
  private static final class de_elnonix_mail_dagger_component_ApplicationComponent_provideMailDatabase implements Provider<MailDatabase> {
    private final ApplicationComponent applicationComponent;

    de_elnonix_mail_dagger_component_ApplicationComponent_provideMailDatabase(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MailDatabase get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.provideMailDatabase());
    }
  }

  // Forwarding adapter for DateUtils; the MailDetailViewModel factory is its only consumer.
  private static final class de_elnonix_mail_dagger_component_ApplicationComponent_providesDateUtils implements Provider<DateUtils> {
    private final ApplicationComponent applicationComponent;

    de_elnonix_mail_dagger_component_ApplicationComponent_providesDateUtils(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DateUtils get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.providesDateUtils());
    }
  }

  // Hands out the app's own selected-address Provider object unchanged. Consumers call that object
  // themselves to obtain the current address.
  private static final class de_elnonix_mail_dagger_component_ApplicationComponent_getSelectedEmailAddressProvider implements Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> {
    private final ApplicationComponent applicationComponent;

    de_elnonix_mail_dagger_component_ApplicationComponent_getSelectedEmailAddressProvider(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public de.elnonix.mail.content.Provider<SelectedEmailAddress> get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getSelectedEmailAddressProvider());
    }
  }

  // Forwarding adapter for ContentUriProvider, used by the flag and move observable factories.
  private static final class de_elnonix_mail_dagger_component_ApplicationComponent_providesContentUriProvider implements Provider<ContentUriProvider> {
    private final ApplicationComponent applicationComponent;

    de_elnonix_mail_dagger_component_ApplicationComponent_providesContentUriProvider(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ContentUriProvider get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.providesContentUriProvider());
    }
  }

  // Forwarding adapter for PendingMailActionRepository, which also reaches only the flag and move
  // observable factories.
  private static final class de_elnonix_mail_dagger_component_ApplicationComponent_providesPendingMailActionRepository implements Provider<PendingMailActionRepository> {
    private final ApplicationComponent applicationComponent;

    de_elnonix_mail_dagger_component_ApplicationComponent_providesPendingMailActionRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PendingMailActionRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.providesPendingMailActionRepository());
    }
  }

  // Forwarding adapter for MailRepository, used by the block and move observable factories.
  private static final class de_elnonix_mail_dagger_component_ApplicationComponent_providesMailRepository implements Provider<MailRepository> {
    private final ApplicationComponent applicationComponent;

    de_elnonix_mail_dagger_component_ApplicationComponent_providesMailRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MailRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.providesMailRepository());
    }
  }

  // Forwarding adapter for RepositoryAction, whose single consumer is the CommandFactory factory.
  private static final class de_elnonix_mail_dagger_component_ApplicationComponent_providesRepositoryAction implements Provider<RepositoryAction> {
    private final ApplicationComponent applicationComponent;

    de_elnonix_mail_dagger_component_ApplicationComponent_providesRepositoryAction(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RepositoryAction get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.providesRepositoryAction());
    }
  }

  // Forwarding adapter for CookieFacility. The web view component and the attachment downloader
  // each resolve it through this adapter.
  private static final class de_elnonix_mail_dagger_component_ApplicationComponent_provideCookieFacility implements Provider<CookieFacility> {
    private final ApplicationComponent applicationComponent;

    de_elnonix_mail_dagger_component_ApplicationComponent_provideCookieFacility(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CookieFacility get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.provideCookieFacility());
    }
  }

  // Forwarding adapter for MailEndpoints, read by the attachment ObservableFactory factory.
  private static final class de_elnonix_mail_dagger_component_ApplicationComponent_getMailApiEndpoints implements Provider<MailEndpoints> {
    private final ApplicationComponent applicationComponent;

    de_elnonix_mail_dagger_component_ApplicationComponent_getMailApiEndpoints(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MailEndpoints get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getMailApiEndpoints());
    }
  }

  // Forwarding adapter for the String PublishRelay. Because it keeps no value, the LogOutObserver
  // factory receives whatever relay the ApplicationComponent returns when the observer is first
  // built.
  private static final class de_elnonix_mail_dagger_component_ApplicationComponent_providesStringPublishRelay implements Provider<PublishRelay<String>> {
    private final ApplicationComponent applicationComponent;

    de_elnonix_mail_dagger_component_ApplicationComponent_providesStringPublishRelay(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PublishRelay<String> get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.providesStringPublishRelay());
    }
  }

  // The only way to construct the component. It holds the ApplicationComponent until build is
  // called.
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException and returns the same builder for chaining.
     * Calling it again replaces the earlier value.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when applicationComponent was never
     * set. Each call returns a new DaggerActivityComponent, so calling build twice yields two
     * components that share only the ApplicationComponent passed in.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerActivityComponent(applicationComponent);
    }
  }
}
