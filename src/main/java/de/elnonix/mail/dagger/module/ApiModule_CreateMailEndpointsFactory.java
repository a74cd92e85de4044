/*
 * Builds the singleton-scoped MailEndpoints under the HostMail qualifier from two content
 * Providers, one for Host and one for Cid. get() resolves both from their javax.inject.Provider
 * wrappers and passes them to ApiModule.createMailEndpoints through the static
 * createMailEndpoints. The Singleton scope is only recorded as metadata; this class keeps no
 * instance between calls.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.Host;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.HostMail")
public final class ApiModule_CreateMailEndpointsFactory implements Factory<MailEndpoints> {
  private final ApiModule module;

  /**
   * The imported Provider is javax.inject.Provider, so the inner content Provider has to be
   * written with its full package name.
   */
  private final Provider<de.elnonix.mail.content.Provider<Host>> mailHostProvider;

  private final Provider<de.elnonix.mail.content.Provider<Cid>> cidProvider;

  public ApiModule_CreateMailEndpointsFactory(
      ApiModule module, Provider<de.elnonix.mail.content.Provider<Host>> mailHostProvider,
      Provider<de.elnonix.mail.content.Provider<Cid>> cidProvider) {
    this.module = module;
    this.mailHostProvider = mailHostProvider;
    this.cidProvider = cidProvider;
  }

  @Override
  public MailEndpoints get() {
    // Java evaluates arguments left to right, so the host provider is resolved before the Cid
    // provider; if the first throws, the second is never requested.
    return createMailEndpoints(module, mailHostProvider.get(), cidProvider.get());
  }

  public static ApiModule_CreateMailEndpointsFactory create(ApiModule module,
      Provider<de.elnonix.mail.content.Provider<Host>> mailHostProvider,
      Provider<de.elnonix.mail.content.Provider<Cid>> cidProvider) {
    return new ApiModule_CreateMailEndpointsFactory(module, mailHostProvider, cidProvider);
  }

  public static MailEndpoints createMailEndpoints(ApiModule instance,
      de.elnonix.mail.content.Provider<Host> mailHostProvider,
      de.elnonix.mail.content.Provider<Cid> cidProvider) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.createMailEndpoints(mailHostProvider, cidProvider));
  }
}
