/*
 * Dagger members injector that fills the activity's three @Inject fields: screen tracking, the
 * login view model and the error handler. injectMembers asks each provider for a value in that
 * order and assigns it through the matching static method. Those static methods can also set one
 * field on its own. Whether a provider returns a new or a shared instance depends on the
 * component's bindings.
 */
package de.elnonix.mail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.ui.login.LoginViewModel;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ScreenTracking> screenTrackingProvider;

  private final Provider<LoginViewModel> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public LoginActivity_MembersInjector(Provider<ScreenTracking> screenTrackingProvider,
      Provider<LoginViewModel> viewModelProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.screenTrackingProvider = screenTrackingProvider;
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each injection calls get on its provider, so scoping decides whether this activity receives
    // the same instances as others.
    injectScreenTracking(instance, screenTrackingProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  @InjectedFieldSignature("de.elnonix.mail.LoginActivity.screenTracking")
  public static void injectScreenTracking(LoginActivity instance, ScreenTracking screenTracking) {
    instance.screenTracking = screenTracking;
  }

  @InjectedFieldSignature("de.elnonix.mail.LoginActivity.viewModel")
  public static void injectViewModel(LoginActivity instance, LoginViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("de.elnonix.mail.LoginActivity.errorHandler")
  public static void injectErrorHandler(LoginActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
