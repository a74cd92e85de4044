/*
 * Builds a NetworkAwareTextViewComponent from nine dependencies. These are the mail database and
 * preferences, a Volley RequestQueue, the app-level providers of the selected email address and
 * the login URI, an account helper, a TextLruCache, the mail endpoints and an error handler. get
 * resolves each from its javax.inject.Provider and forwards them all to
 * InboxModule.provideNetworkAwareTextViewComponent, while the constructor and create only store
 * the providers. Every get repeats the resolution and the module call. Whether components share
 * one RequestQueue or cache therefore depends on how those providers are bound, not on this class.
 */
package de.elnonix.mail.dagger.module;

import com.android.volley.RequestQueue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.LoginUri;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.databinding.NetworkAwareTextViewComponent;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.TextLruCache;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class InboxModule_ProvideNetworkAwareTextViewComponentFactory implements Factory<NetworkAwareTextViewComponent> {
  private final InboxModule module;

  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<MailPreferences> mailPreferencesProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  /**
   * Like loginUriProvider, this wraps the app's own de.elnonix.mail.content.Provider, so the
   * module gets that provider object rather than a resolved address; the fully qualified name
   * keeps it apart from javax.inject.Provider.
   */
  private final Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> emailProvider;

  private final Provider<de.elnonix.mail.content.Provider<LoginUri>> loginUriProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<TextLruCache> textLruCacheProvider;

  private final Provider<MailEndpoints> mailEndPointsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public InboxModule_ProvideNetworkAwareTextViewComponentFactory(InboxModule module,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> emailProvider,
      Provider<de.elnonix.mail.content.Provider<LoginUri>> loginUriProvider, Provider<AccountHelper> accountHelperProvider,
      Provider<TextLruCache> textLruCacheProvider, Provider<MailEndpoints> mailEndPointsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.mailPreferencesProvider = mailPreferencesProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.emailProvider = emailProvider;
    this.loginUriProvider = loginUriProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.textLruCacheProvider = textLruCacheProvider;
    this.mailEndPointsProvider = mailEndPointsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public NetworkAwareTextViewComponent get() {
    // Resolution runs in argument order, database first and error handler last; if any provider
    // throws, the module method is not reached.
    return provideNetworkAwareTextViewComponent(module, mailDatabaseProvider.get(), mailPreferencesProvider.get(), requestQueueProvider.get(), emailProvider.get(), loginUriProvider.get(), accountHelperProvider.get(), textLruCacheProvider.get(), mailEndPointsProvider.get(), errorHandlerProvider.get());
  }

  public static InboxModule_ProvideNetworkAwareTextViewComponentFactory create(InboxModule module,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> emailProvider,
      Provider<de.elnonix.mail.content.Provider<LoginUri>> loginUriProvider, Provider<AccountHelper> accountHelperProvider,
      Provider<TextLruCache> textLruCacheProvider, Provider<MailEndpoints> mailEndPointsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new InboxModule_ProvideNetworkAwareTextViewComponentFactory(module, mailDatabaseProvider, mailPreferencesProvider, requestQueueProvider, emailProvider, loginUriProvider, accountHelperProvider, textLruCacheProvider, mailEndPointsProvider, errorHandlerProvider);
  }

  /**
   * Takes already resolved values, despite the Provider-suffixed parameter names, and throws
   * NullPointerException through checkNotNullFromProvides when the module returns null.
   */
  public static NetworkAwareTextViewComponent provideNetworkAwareTextViewComponent(
      InboxModule instance, MailDatabase mailDatabaseProvider,
      MailPreferences mailPreferencesProvider, RequestQueue requestQueueProvider,
      de.elnonix.mail.content.Provider<SelectedEmailAddress> emailProvider,
      de.elnonix.mail.content.Provider<LoginUri> loginUriProvider,
      AccountHelper accountHelperProvider, TextLruCache textLruCacheProvider,
      MailEndpoints mailEndPointsProvider, ErrorHandler errorHandlerProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkAwareTextViewComponent(mailDatabaseProvider, mailPreferencesProvider, requestQueueProvider, emailProvider, loginUriProvider, accountHelperProvider, textLruCacheProvider, mailEndPointsProvider, errorHandlerProvider));
  }
}
