/*
 * Wires a LoginActivity with its screen tracking, view model and error handler, taking shared
 * objects from an ApplicationComponent and login-specific ones from a LoginModule. A Builder
 * collects both inputs. The constructor stores the application component, then initialize builds a
 * provider graph once, and inject walks that graph to fill the activity. The nested provider
 * classes adapt single ApplicationComponent getters to Provider so that LoginModule factories can
 * depend on them. The view model and its module-built inputs are cached per component instance, so
 * every activity injected by one component gets the same view model.
 */
package de.elnonix.mail.dagger.component;

import android.content.Context;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.elnonix.mail.LoginActivity;
import de.elnonix.mail.LoginActivity_MembersInjector;
import de.elnonix.mail.account.Cid;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.dagger.module.LoginModule;
import de.elnonix.mail.dagger.module.LoginModule_ProvidesChildViewFactory;
import de.elnonix.mail.dagger.module.LoginModule_ProvidesLoginProgressTextResourceFactory;
import de.elnonix.mail.dagger.module.LoginModule_ProvidesLoginViewModelFactory;
import de.elnonix.mail.dagger.module.LoginModule_ProvidesPublishRelayFactory;
import de.elnonix.mail.ui.common.ChildView;
import de.elnonix.mail.ui.login.LoginProgressTextResource;
import de.elnonix.mail.ui.login.LoginViewModel;
import de.elnonix.mail.utils.AccountHelper;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLoginComponent implements LoginComponent {
  private final DaggerLoginComponent loginComponent = this;

  // The providers for the account helper, the two stores, the API client and the application
  // context are plain adapters that call the application component on each get. The other four are
  // wrapped in DoubleCheck, which builds the value on the first get and returns that same object
  // afterwards.
  private Provider<AccountHelper> providesAccountHelperProvider;

  private Provider<Store<Cid>> getCidStoreProvider;

  private Provider<Store<SelectedEmailAddress>> getSelectedEmailAddressStoreProvider;

  private Provider<ApiClient> providesApiClientProvider;

  private Provider<ChildView> providesChildViewProvider;

  private Provider<Context> providesApplicationContextProvider;

  private Provider<LoginProgressTextResource> providesLoginProgressTextResourceProvider;

  private Provider<PublishRelay<String>> providesPublishRelayProvider;

  private Provider<LoginViewModel> providesLoginViewModelProvider;

  // Read directly by injectLoginActivity for screen tracking and the error handler, which are not
  // routed through providers.
  private final ApplicationComponent applicationComponent;

  private DaggerLoginComponent(LoginModule loginModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(loginModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters here: each factory receives provider fields by value, so a provider must be
  // assigned before any later line passes it on. The context provider is set before the progress
  // text resource, and all seven inputs are set before the view model.
  private void initialize(final LoginModule loginModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.providesAccountHelperProvider = new AccountHelperProvider(applicationComponentParam);
    this.getCidStoreProvider = new CidStoreProvider(applicationComponentParam);
    this.getSelectedEmailAddressStoreProvider = new SelectedEmailAddressStoreProvider(applicationComponentParam);
    this.providesApiClientProvider = new ApiClientProvider(applicationComponentParam);
    this.providesChildViewProvider = DoubleCheck.provider(LoginModule_ProvidesChildViewFactory.create(loginModuleParam));
    this.providesApplicationContextProvider = new ApplicationContextProvider(applicationComponentParam);
    this.providesLoginProgressTextResourceProvider = DoubleCheck.provider(LoginModule_ProvidesLoginProgressTextResourceFactory.create(loginModuleParam, providesApplicationContextProvider));
    this.providesPublishRelayProvider = DoubleCheck.provider(LoginModule_ProvidesPublishRelayFactory.create(loginModuleParam));
    // The resulting view model is shared: every get on this provider, and so every inject on this
    // component, returns the first one built.
    this.providesLoginViewModelProvider = DoubleCheck.provider(LoginModule_ProvidesLoginViewModelFactory.create(loginModuleParam, providesAccountHelperProvider, getCidStoreProvider, getSelectedEmailAddressStoreProvider, providesApiClientProvider, providesChildViewProvider, providesLoginProgressTextResourceProvider, providesPublishRelayProvider));
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  // Screen tracking and the error handler are fetched from the application component on every call
  // and fail with a NullPointerException if it returns null. The view model comes from the cached
  // provider. Returns the same instance it was given.
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectScreenTracking(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getScreenTracking()));
    LoginActivity_MembersInjector.injectViewModel(instance, providesLoginViewModelProvider.get());
    LoginActivity_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesErrorHandler()));
    return instance;
  }

  // Collects the two inputs. Both setters reject null at once with a NullPointerException and
  // return the builder for chaining.
  public static final class Builder {
    private LoginModule loginModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * A missing LoginModule is replaced by a default one, while a missing ApplicationComponent
     * makes checkBuilderRequirement throw IllegalStateException, so applicationComponent must be
     * called before build.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLoginComponent(loginModule, applicationComponent);
    }
  }

  // Each nested provider holds the application component and calls its getter on every get,
  // without caching, throwing NullPointerException if that getter returns null.
  private static final class AccountHelperProvider implements Provider<AccountHelper> {
    private final ApplicationComponent applicationComponent;

    AccountHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AccountHelper get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.providesAccountHelper());
    }
  }

  private static final class CidStoreProvider implements Provider<Store<Cid>> {
    private final ApplicationComponent applicationComponent;

    CidStoreProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Store<Cid> get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getCidStore());
    }
  }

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
}
