/*
 * Supplies the LoginViewModel to Dagger and holds one Provider per constructor dependency. On
 * get() it asks each provider in turn for a value, then hands all of them with the module to the
 * static providesLoginViewModel. That method calls LoginModule.providesLoginViewModel and throws
 * NullPointerException if it returns null. The order of the provider arguments in the constructor,
 * in create and in get() follows the module method's parameters, ending with the feedback relay.
 */
package de.elnonix.mail.dagger.module;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.ui.common.ChildView;
import de.elnonix.mail.ui.login.LoginProgressTextResource;
import de.elnonix.mail.ui.login.LoginViewModel;
import de.elnonix.mail.utils.AccountHelper;

import javax.inject.Provider;

/**
 * ActivityScope is recorded here but not kept: this class holds no view model, so each get()
 * builds a new one through the module.
 */
@ScopeMetadata("de.elnonix.dagger2.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModule_ProvidesLoginViewModelFactory implements Factory<LoginViewModel> {
  private final LoginModule module;

  // Each provider field is set once in the constructor and read only in get().
  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<Store<Cid>> cidStoreProvider;

  private final Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ChildView> childViewProvider;

  private final Provider<LoginProgressTextResource> loginProgressTextResourceProvider;

  // Typed as PublishRelay<String>, so only a binding of exactly that type can fill it.
  private final Provider<PublishRelay<String>> feedbackRelayProvider;

  public LoginModule_ProvidesLoginViewModelFactory(LoginModule module,
      Provider<AccountHelper> accountHelperProvider, Provider<Store<Cid>> cidStoreProvider,
      Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider,
      Provider<ApiClient> apiClientProvider, Provider<ChildView> childViewProvider,
      Provider<LoginProgressTextResource> loginProgressTextResourceProvider,
      Provider<PublishRelay<String>> feedbackRelayProvider) {
    this.module = module;
    this.accountHelperProvider = accountHelperProvider;
    this.cidStoreProvider = cidStoreProvider;
    this.selectedEmailAddressStoreProvider = selectedEmailAddressStoreProvider;
    this.apiClientProvider = apiClientProvider;
    this.childViewProvider = childViewProvider;
    this.loginProgressTextResourceProvider = loginProgressTextResourceProvider;
    this.feedbackRelayProvider = feedbackRelayProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each provider is called exactly once per get(), in parameter order. A provider that throws
    // aborts construction before the module is reached.
    return providesLoginViewModel(module, accountHelperProvider.get(), cidStoreProvider.get(),
        selectedEmailAddressStoreProvider.get(), apiClientProvider.get(), childViewProvider.get(),
        loginProgressTextResourceProvider.get(), feedbackRelayProvider.get());
  }

  // Static entry point that builds the factory from the same eight arguments the constructor
  // takes.
  public static LoginModule_ProvidesLoginViewModelFactory create(LoginModule module,
      Provider<AccountHelper> accountHelperProvider, Provider<Store<Cid>> cidStoreProvider,
      Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider,
      Provider<ApiClient> apiClientProvider, Provider<ChildView> childViewProvider,
      Provider<LoginProgressTextResource> loginProgressTextResourceProvider,
      Provider<PublishRelay<String>> feedbackRelayProvider) {
    return new LoginModule_ProvidesLoginViewModelFactory(module, accountHelperProvider,
        cidStoreProvider, selectedEmailAddressStoreProvider, apiClientProvider, childViewProvider,
        loginProgressTextResourceProvider, feedbackRelayProvider);
  }

  // Usable without a factory when every dependency is already at hand. A null from the module
  // still fails with NullPointerException.
  public static LoginViewModel providesLoginViewModel(LoginModule instance,
      AccountHelper accountHelper, Store<Cid> cidStore,
      Store<SelectedEmailAddress> selectedEmailAddressStore, ApiClient apiClient,
      ChildView childView, LoginProgressTextResource loginProgressTextResource,
      PublishRelay<String> feedbackRelay) {
    return Preconditions.checkNotNullFromProvides(instance.providesLoginViewModel(accountHelper,
        cidStore, selectedEmailAddressStore, apiClient, childView, loginProgressTextResource,
        feedbackRelay));
  }
}
