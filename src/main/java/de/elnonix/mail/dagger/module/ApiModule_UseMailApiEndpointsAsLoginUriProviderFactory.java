/*
 * Exposes MailEndpoints as a LoginUri content Provider by passing it to
 * ApiModule.useMailApiEndpointsAsLoginUriProvider. Because MailEndpoints is its only input, each
 * get() resolves that binding first and then calls the module; the Singleton scope is only
 * recorded as metadata.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.LoginUri;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.Provider;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class ApiModule_UseMailApiEndpointsAsLoginUriProviderFactory implements Factory<Provider<LoginUri>> {
  private final ApiModule module;

  /**
   * Has the type produced by the CreateMailEndpoints factory in this package.
   */
  private final javax.inject.Provider<MailEndpoints> mailEndpointsProvider;

  public ApiModule_UseMailApiEndpointsAsLoginUriProviderFactory(ApiModule module,
      javax.inject.Provider<MailEndpoints> mailEndpointsProvider) {
    this.module = module;
    this.mailEndpointsProvider = mailEndpointsProvider;
  }

  @Override
  public Provider<LoginUri> get() {
    // MailEndpoints is resolved before the module call, so any failure while building it surfaces
    // here.
    return useMailApiEndpointsAsLoginUriProvider(module, mailEndpointsProvider.get());
  }

  public static ApiModule_UseMailApiEndpointsAsLoginUriProviderFactory create(ApiModule module,
      javax.inject.Provider<MailEndpoints> mailEndpointsProvider) {
    return new ApiModule_UseMailApiEndpointsAsLoginUriProviderFactory(module, mailEndpointsProvider);
  }

  public static Provider<LoginUri> useMailApiEndpointsAsLoginUriProvider(ApiModule instance,
      MailEndpoints mailEndpoints) {
    // NullPointerException if the module returns null, so a null LoginUri provider is never
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.useMailApiEndpointsAsLoginUriProvider(mailEndpoints));
  }
}
