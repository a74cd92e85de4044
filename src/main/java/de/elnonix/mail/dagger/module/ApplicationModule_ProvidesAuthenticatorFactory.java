/*
 * Supplies the Authenticator. get() resolves context, account helper, OAuth repository and error
 * handler from their providers and passes them, with the module, to the static
 * providesAuthenticator. That method calls the module's providesAuthenticator and throws if it
 * returns null. Each get() builds a new instance, because this class keeps no cache.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.authenticator.Authenticator;
import de.elnonix.mail.oauth.OAuthRepository;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.utils.AccountHelper;

import javax.inject.Provider;

/**
 * The empty qualifier metadata means all four dependencies are matched by type alone. The
 * singleton scope is recorded only as metadata here.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvidesAuthenticatorFactory implements Factory<Authenticator> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<OAuthRepository> oAuthRepositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public ApplicationModule_ProvidesAuthenticatorFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<AccountHelper> accountHelperProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.oAuthRepositoryProvider = oAuthRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public Authenticator get() {
    // Each dependency is fetched in parameter order right before the module is called. A failure
    // in any provider stops creation.
    return providesAuthenticator(module, contextProvider.get(), accountHelperProvider.get(), oAuthRepositoryProvider.get(), errorHandlerProvider.get());
  }

  public static ApplicationModule_ProvidesAuthenticatorFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<AccountHelper> accountHelperProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new ApplicationModule_ProvidesAuthenticatorFactory(module, contextProvider, accountHelperProvider, oAuthRepositoryProvider, errorHandlerProvider);
  }

  public static Authenticator providesAuthenticator(ApplicationModule instance, Context context,
      AccountHelper accountHelper, OAuthRepository oAuthRepository, ErrorHandler errorHandler) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesAuthenticator(context, accountHelper, oAuthRepository, errorHandler));
  }
}
