/*
 * Builds a MailListViewModel. On each get call it resolves a Context, a MailListViewModelProvider,
 * a MailDatabase and an ApiClient, then passes them to InboxModule.provideMailListViewModel. The
 * MailListViewModelProvider input has the type that
 * InboxModule_ProvideMailListViewModelProviderFactory builds. The constructor and create only
 * store the providers, and a null result from the module becomes an exception.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.provider.MailListViewModelProvider;
import de.elnonix.mail.viewmodel.MailListViewModel;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class InboxModule_ProvideMailListViewModelFactory implements Factory<MailListViewModel> {
  private final InboxModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MailListViewModelProvider> modelProvider;

  private final Provider<MailDatabase> databaseProvider;

  private final Provider<ApiClient> mailApiClientProvider;

  public InboxModule_ProvideMailListViewModelFactory(InboxModule module,
      Provider<Context> contextProvider, Provider<MailListViewModelProvider> modelProvider,
      Provider<MailDatabase> databaseProvider, Provider<ApiClient> mailApiClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.modelProvider = modelProvider;
    this.databaseProvider = databaseProvider;
    this.mailApiClientProvider = mailApiClientProvider;
  }

  @Override
  public MailListViewModel get() {
    // All four dependencies are resolved again on every call, in argument order: context, model
    // provider, database, API client; nothing is cached here.
    return provideMailListViewModel(module, contextProvider.get(), modelProvider.get(), databaseProvider.get(), mailApiClientProvider.get());
  }

  public static InboxModule_ProvideMailListViewModelFactory create(InboxModule module,
      Provider<Context> contextProvider, Provider<MailListViewModelProvider> modelProvider,
      Provider<MailDatabase> databaseProvider, Provider<ApiClient> mailApiClientProvider) {
    return new InboxModule_ProvideMailListViewModelFactory(module, contextProvider, modelProvider, databaseProvider, mailApiClientProvider);
  }

  /**
   * The parameters named databaseProvider and mailApiClientProvider hold resolved objects, not
   * providers; a null from the module throws NullPointerException.
   */
  public static MailListViewModel provideMailListViewModel(InboxModule instance, Context context,
      MailListViewModelProvider modelProvider, MailDatabase databaseProvider,
      ApiClient mailApiClientProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideMailListViewModel(context, modelProvider, databaseProvider, mailApiClientProvider));
  }
}
