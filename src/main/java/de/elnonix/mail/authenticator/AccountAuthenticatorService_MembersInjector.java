/*
 * Dagger-generated injector that fills AccountAuthenticatorService's mAuthenticator field with an
 * Authenticator taken from its single provider each time injectMembers runs.
 */
package de.elnonix.mail.authenticator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Empty qualifier metadata, because the Authenticator is injected without a qualifier.
 */
@QualifierMetadata
@DaggerGenerated
public final class AccountAuthenticatorService_MembersInjector implements MembersInjector<AccountAuthenticatorService> {
  @Override
  public void injectMembers(AccountAuthenticatorService accountAuthenticatorService) {
    injectMAuthenticator(accountAuthenticatorService, mAuthenticatorProvider.get());
  }

  private final Provider<Authenticator> mAuthenticatorProvider;

  public AccountAuthenticatorService_MembersInjector(
      Provider<Authenticator> mAuthenticatorProvider) {
    this.mAuthenticatorProvider = mAuthenticatorProvider;
  }

  public static MembersInjector<AccountAuthenticatorService> create(
      Provider<Authenticator> mAuthenticatorProvider) {
    return new AccountAuthenticatorService_MembersInjector(mAuthenticatorProvider);
  }

  @InjectedFieldSignature("de.elnonix.mail.authenticator.AccountAuthenticatorService.mAuthenticator")
  public static void injectMAuthenticator(AccountAuthenticatorService instance,
      Authenticator mAuthenticator) {
    // Writes the field directly, so mAuthenticator must stay non-private and the service must
    // remain in this package.
    instance.mAuthenticator = mAuthenticator;
  }
}
