/*
 * Builds the object graph for the edit-email-accounts screen from an
 * EditEmailAccountsActivityModule and an ApplicationComponent, and from it two child graphs: one
 * for the accounts list fragment and one for the delete-confirmation dialog. Bindings from the
 * modules are wrapped in DoubleCheck, so each is created once per component and then reused.
 * Application-level objects are reached through small adapter providers that ask the
 * ApplicationComponent again on every get(). The child graphs read the parent's provider fields
 * directly, so the activity, the dialog view model and the list view model all share one
 * delete-account stream and one tracking object. Calls must run in this order:
 * Builder.applicationComponent, then build, then inject or plus.
 */
package de.elnonix.mail.ui.editemailaccount;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.adapters.EditEmailAccountsAdapter;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.ObservableEmailAccountRemoteRepository;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DialogFragmentComponent;
import de.elnonix.mail.fragments.clicklisteners.AddAction;
import de.elnonix.mail.model.EmailAccountModel;
import de.elnonix.mail.model.RepositoryContent;
import de.elnonix.mail.pinlock.ui.PinEnabledActivity_MembersInjector;
import de.elnonix.mail.provider.EmailAccountRepository;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.mail.ui.common.dialog.ConfirmMediator;
import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.ui.common.dialog.DialogFragment;
import de.elnonix.mail.ui.common.dialog.DialogFragment_MembersInjector;
import de.elnonix.mail.ui.common.dialog.DialogViewModel;
import de.elnonix.mail.ui.editemailaccount.deleteConfirmDialog.DeleteAccountDialogModule;
import de.elnonix.mail.ui.editemailaccount.deleteConfirmDialog.DeleteAccountDialogModule_ProvidesDialogViewModelFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerEditEmailAccountsActivityComponent implements EditEmailAccountsActivityComponent {
  // Cached once per component; the fragment child passes it to the list view model so it can
  // subscribe to delete requests.
  private Provider<Observable<DialogData<SelectedEmailAccountModel>>> provideDeleteAccountObservableProvider;

  // Cached once per component; the activity and every dialog child built by
  // plus(DeleteAccountDialogModule) receive this same observer instance.
  private Provider<Observer<DialogData<SelectedEmailAccountModel>>> provideDeleteAccountObserverProvider;

  // Cached once per component; the activity, the fragment and the dialog all share this single
  // tracking object.
  private Provider<EditEmailAccountsTracking> proEditEmailAccountsTrackingProvider;

  // Not cached: each get() calls the application component's accessor again, so the application
  // component decides whether the result is reused.
  private Provider<ClickTracking> getClickTrackingProvider;

  private Provider<ScreenTracking> getScreenTrackingProvider;

  private Provider<ApiClient> providesApiClientProvider;

  private Provider<de.elnonix.mail.content.Provider<Cid>> getCidProvider;

  private Provider<Context> providesApplicationContextProvider;

  private Provider<Store<SelectedEmailAddress>> getSelectedEmailAddressStoreProvider;

  // Handed to child components so they can read this component's provider fields and
  // applicationComponent.
  private final DaggerEditEmailAccountsActivityComponent editEmailAccountsActivityComponent = this;

  // Kept for direct calls in the inject methods: pin lock manager, screen and click tracking, and
  // the fragment's error handler.
  private final ApplicationComponent applicationComponent;

  // Private, so only Builder.build can create it, and only after both arguments have been checked.
  private DaggerEditEmailAccountsActivityComponent(EditEmailAccountsActivityModule editEmailAccountsActivityModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(editEmailAccountsActivityModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final EditEmailAccountsActivityModule editEmailAccountsActivityModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // DoubleCheck makes the first get() call the module method and return that same object on
    // every later call, guarded against concurrent first calls.
    this.provideDeleteAccountObservableProvider = DoubleCheck.provider(EditEmailAccountsActivityModule_ProvideDeleteAccountObservableFactory.create(editEmailAccountsActivityModuleParam));
    this.provideDeleteAccountObserverProvider = DoubleCheck.provider(EditEmailAccountsActivityModule_ProvideDeleteAccountObserverFactory.create(editEmailAccountsActivityModuleParam));
    // These two must be assigned before the tracking factory below is created; otherwise it would
    // capture null providers and fail on its first get().
    this.getClickTrackingProvider = new ClickTrackingProvider(applicationComponentParam);
    this.getScreenTrackingProvider = new ScreenTrackingProvider(applicationComponentParam);
    this.proEditEmailAccountsTrackingProvider = DoubleCheck.provider(EditEmailAccountsActivityModule_ProEditEmailAccountsTrackingFactory.create(editEmailAccountsActivityModuleParam, getClickTrackingProvider, getScreenTrackingProvider));
    // These providers are stored without caching; they are only read by the fragment child
    // component's initialize.
    this.providesApiClientProvider = new ApiClientProvider(applicationComponentParam);
    this.getCidProvider = new CidProvider(applicationComponentParam);
    this.providesApplicationContextProvider = new ApplicationContextProvider(applicationComponentParam);
    this.getSelectedEmailAddressStoreProvider = new SelectedEmailAddressStoreProvider(applicationComponentParam);
  }

  @Override
  public void inject(EditEmailAccountsActivity editEmailAccountsActivity) {
    injectEditEmailAccountsActivity(editEmailAccountsActivity);
  }

  // Each call builds a new fragment component with its own cached adapter, repository and view
  // model, but it shares this component's delete stream and tracking; a null module throws
  // NullPointerException.
  @Override
  public EditEmailAccountsFragmentComponent plus(EditEmailAccountsModule module) {
    Preconditions.checkNotNull(module);
    return new EditEmailAccountsFragmentComponentImpl(editEmailAccountsActivityComponent, module);
  }

  // Each call builds a new dialog component whose view model is cached only inside that child
  // component.
  @Override
  public DialogFragmentComponent plus(DeleteAccountDialogModule module) {
    Preconditions.checkNotNull(module);
    return new DialogFragmentComponentImpl(editEmailAccountsActivityComponent, module);
  }

  // Fills the PinEnabledActivity fields first, then this activity's observer.
  // checkNotNullFromComponent throws NullPointerException if the application component returns
  // null for any of them.
  private EditEmailAccountsActivity injectEditEmailAccountsActivity(EditEmailAccountsActivity instance) {
    PinEnabledActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesPinlockManager()));
    PinEnabledActivity_MembersInjector.injectScreenTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getScreenTracking()));
    PinEnabledActivity_MembersInjector.injectClickTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getClickTracking()));
    EditEmailAccountsActivity_MembersInjector.injectDeleteAccountObserver(instance, provideDeleteAccountObserverProvider.get());
    return instance;
  }

  // Child graph for the delete-confirmation dialog; it owns only the dialog view model and borrows
  // everything else from the parent.
  private static final class DialogFragmentComponentImpl implements DialogFragmentComponent {
    private Provider<DialogViewModel> providesDialogViewModelProvider;

    private final DialogFragmentComponentImpl dialogFragmentComponentImpl = this;

    private final DaggerEditEmailAccountsActivityComponent editEmailAccountsActivityComponent;

    private DialogFragmentComponentImpl(
        DaggerEditEmailAccountsActivityComponent editEmailAccountsActivityComponentParam,
        DeleteAccountDialogModule dialogModuleParam) {
      this.editEmailAccountsActivityComponent = editEmailAccountsActivityComponentParam;
      initialize(dialogModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DeleteAccountDialogModule dialogModuleParam) {
      // The view model gets the parent's delete observer and tracking providers, so a confirmation
      // pushed into that observer reaches the same stream the activity holds.
      this.providesDialogViewModelProvider = DoubleCheck.provider(DeleteAccountDialogModule_ProvidesDialogViewModelFactory.create(dialogModuleParam, editEmailAccountsActivityComponent.provideDeleteAccountObserverProvider, editEmailAccountsActivityComponent.proEditEmailAccountsTrackingProvider));
    }

    @Override
    public void inject(DialogFragment dialogFragment) {
      injectDialogFragment(dialogFragment);
    }

    private DialogFragment injectDialogFragment(DialogFragment instance) {
      // The first injection creates the view model; any later dialog injected through this same
      // component receives the same instance.
      DialogFragment_MembersInjector.injectDialogViewModel(instance, providesDialogViewModelProvider.get());
      return instance;
    }
  }

  // Child graph for the accounts list fragment; it caches its own bindings and pulls the delete
  // stream, tracking and application objects from the parent.
  private static final class EditEmailAccountsFragmentComponentImpl implements EditEmailAccountsFragmentComponent {
    private Provider<EditEmailAccountsAdapter> providesEditEmailAccountsAdapterProvider;

    private Provider<EmailAccountRepository> providesEmailAccountRepositoryProvider;

    private Provider<AccountRecoveryMediator> providesAccountRecoveryMediatorProvider;

    private Provider<EditEmailAccountsListViewModel> providesEditEmailAccountsListViewModelProvider;

    private Provider<DividerItemDecoration> providesDividerItemDecorationProvider;

    private Provider<LinearLayoutManager> providesLinearLayoutManagerProvider;

    private Provider<AddAction> providesEmailAccountClickListenerProvider;

    private Provider<ObservableEmailAccountRemoteRepository> providesObservableEmailAccountApiCallProvider;

    private Provider<ConfirmMediator<DialogData<SelectedEmailAccountModel>>> providesConfirmMediatorProvider;

    private Provider<RepositoryContent<EmailAccountModel>> providesEditEmailAccountRepoProvider;

    private final EditEmailAccountsFragmentComponentImpl editEmailAccountsFragmentComponentImpl = this;

    private final DaggerEditEmailAccountsActivityComponent editEmailAccountsActivityComponent;

    private EditEmailAccountsFragmentComponentImpl(
        DaggerEditEmailAccountsActivityComponent editEmailAccountsActivityComponentParam,
        EditEmailAccountsModule module) {
      this.editEmailAccountsActivityComponent = editEmailAccountsActivityComponentParam;
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EditEmailAccountsModule module) {
      // Creation order matters: each provider must be assigned before a later factory captures it.
      // For example, the adapter needs the repo content and the confirm mediator, and the divider
      // needs the layout manager.
      this.providesEditEmailAccountRepoProvider = DoubleCheck.provider(EditEmailAccountsModule_ProvidesEditEmailAccountRepoFactory.create(module));
      this.providesConfirmMediatorProvider = DoubleCheck.provider(EditEmailAccountsModule_ProvidesConfirmMediatorFactory.create(module));
      this.providesEditEmailAccountsAdapterProvider = DoubleCheck.provider(EditEmailAccountsModule_ProvidesEditEmailAccountsAdapterFactory.create(module, providesEditEmailAccountRepoProvider, providesConfirmMediatorProvider));
      // The remote repository is built from the application's API client and Cid provider, read
      // through the parent's uncached adapter providers.
      this.providesObservableEmailAccountApiCallProvider = DoubleCheck.provider(EditEmailAccountsModule_ProvidesObservableEmailAccountApiCallFactory.create(module, editEmailAccountsActivityComponent.providesApiClientProvider, editEmailAccountsActivityComponent.getCidProvider));
      this.providesEmailAccountRepositoryProvider = DoubleCheck.provider(EditEmailAccountsModule_ProvidesEmailAccountRepositoryFactory.create(module, providesObservableEmailAccountApiCallProvider));
      this.providesEmailAccountClickListenerProvider = DoubleCheck.provider(EditEmailAccountsModule_ProvidesEmailAccountClickListenerFactory.create(module, editEmailAccountsActivityComponent.proEditEmailAccountsTrackingProvider));
      this.providesAccountRecoveryMediatorProvider = DoubleCheck.provider(EditEmailAccountsModule_ProvidesAccountRecoveryMediatorFactory.create(module, editEmailAccountsActivityComponent.providesApplicationContextProvider, editEmailAccountsActivityComponent.getSelectedEmailAddressStoreProvider));
      // The list view model gets the parent's delete observable, so items pushed into the
      // activity-level observer by the dialog arrive here.
      this.providesEditEmailAccountsListViewModelProvider = DoubleCheck.provider(EditEmailAccountsModule_ProvidesEditEmailAccountsListViewModelFactory.create(module, providesEditEmailAccountsAdapterProvider, providesEmailAccountRepositoryProvider, editEmailAccountsActivityComponent.provideDeleteAccountObservableProvider, providesEmailAccountClickListenerProvider, providesAccountRecoveryMediatorProvider));
      this.providesLinearLayoutManagerProvider = DoubleCheck.provider(EditEmailAccountsModule_ProvidesLinearLayoutManagerFactory.create(module));
      // The divider is built from the same cached layout manager that is injected into the
      // fragment, so both share one orientation source.
      this.providesDividerItemDecorationProvider = DoubleCheck.provider(EditEmailAccountsModule_ProvidesDividerItemDecorationFactory.create(module, providesLinearLayoutManagerProvider));
    }

    @Override
    public void inject(EditEmailAccountsFragment editEmailAccountsFragment) {
      injectEditEmailAccountsFragment(editEmailAccountsFragment);
    }

    /**
     * All fragment fields come from cached providers except the error handler, which is fetched
     * from the application component on each injection and rejected if it is null.
     */
    private EditEmailAccountsFragment injectEditEmailAccountsFragment(EditEmailAccountsFragment instance) {
      EditEmailAccountsFragment_MembersInjector.injectViewModel(instance, providesEditEmailAccountsListViewModelProvider.get());
      EditEmailAccountsFragment_MembersInjector.injectLayoutManager(instance, providesLinearLayoutManagerProvider.get());
      EditEmailAccountsFragment_MembersInjector.injectDividerItemDecoration(instance, providesDividerItemDecorationProvider.get());
      EditEmailAccountsFragment_MembersInjector.injectTracking(instance, editEmailAccountsActivityComponent.proEditEmailAccountsTrackingProvider.get());
      EditEmailAccountsFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(editEmailAccountsActivityComponent.applicationComponent.providesErrorHandler()));
      return instance;
    }
  }

  // Each adapter class like this one holds the application component and calls one of its
  // accessors on every get(), throwing NullPointerException if the result is null.
  private static final class SelectedEmailAddressStoreProvider implements Provider<Store<SelectedEmailAddress>> {
    private final ApplicationComponent applicationComponent;

    SelectedEmailAddressStoreProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Store<SelectedEmailAddress> get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getSelectedEmailAddressStore());
    }
  }

  private static final class ApplicationContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    ApplicationContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.providesApplicationContext());
    }
  }

  private static final class CidProvider implements Provider<de.elnonix.mail.content.Provider<Cid>> {
    private final ApplicationComponent applicationComponent;

    CidProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public de.elnonix.mail.content.Provider<Cid> get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getCidProvider());
    }
  }

  private static final class ApiClientProvider implements Provider<ApiClient> {
    private final ApplicationComponent applicationComponent;

    ApiClientProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ApiClient get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.providesApiClient());
    }
  }

  private static final class ScreenTrackingProvider implements Provider<ScreenTracking> {
    private final ApplicationComponent applicationComponent;

    ScreenTrackingProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ScreenTracking get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getScreenTracking());
    }
  }

  private static final class ClickTrackingProvider implements Provider<ClickTracking> {
    private final ApplicationComponent applicationComponent;

    ClickTrackingProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ClickTracking get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getClickTracking());
    }
  }

  // The builder has no setter for the activity module, so only the application component can be
  // supplied.
  public static final class Builder {
    private EditEmailAccountsActivityModule editEmailAccountsActivityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument fails here right away instead of later in build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public EditEmailAccountsActivityComponent build() {
      // The module field is never assigned anywhere else, so every build creates a fresh module,
      // and with it a fresh delete-account subject.
      if (editEmailAccountsActivityModule == null) {
        this.editEmailAccountsActivityModule = new EditEmailAccountsActivityModule();
      }
      // Throws IllegalStateException if applicationComponent(...) was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerEditEmailAccountsActivityComponent(editEmailAccountsActivityModule, applicationComponent);
    }
  }
}
