/*
 * Supplies the mail body as a Maybe<String>. It gathers the database, the ApiClient, the current
 * ImmutableMail and an HTML template string, then delegates to
 * ReadFragmentViewModelModule.providesMailBodyProvider. Two qualifiers are recorded,
 * MailBodyUrlOrMarkup and HtmlTemplate, which keep this Maybe<String> and the injected String
 * apart from other bindings of those plain types. The Maybe may complete empty, but the Maybe
 * object itself must be non-null.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.ImmutableMail;

import io.reactivex.Maybe;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata({
    "de.elnonix.mail.dagger.qualifiers.MailBodyUrlOrMarkup",
    "de.elnonix.mail.dagger.qualifiers.HtmlTemplate"
})
@DaggerGenerated
public final class ReadFragmentViewModelModule_ProvidesMailBodyProviderFactory implements Factory<Maybe<String>> {
  private final ReadFragmentViewModelModule module;

  private final Provider<MailDatabase> dbProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ImmutableMail> mailProvider;

  // A bare String dependency; the HtmlTemplate qualifier recorded on this class is what selects it
  // among String bindings.
  private final Provider<String> htmlTemplateProvider;

  public ReadFragmentViewModelModule_ProvidesMailBodyProviderFactory(
      ReadFragmentViewModelModule module, Provider<MailDatabase> dbProvider,
      Provider<ApiClient> apiClientProvider, Provider<ImmutableMail> mailProvider,
      Provider<String> htmlTemplateProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.apiClientProvider = apiClientProvider;
    this.mailProvider = mailProvider;
    this.htmlTemplateProvider = htmlTemplateProvider;
  }

  @Override
  public Maybe<String> get() {
    // All four providers are resolved on each call, in parameter order: database, API client,
    // mail, template.
    return providesMailBodyProvider(module, dbProvider.get(), apiClientProvider.get(), mailProvider.get(), htmlTemplateProvider.get());
  }

  public static ReadFragmentViewModelModule_ProvidesMailBodyProviderFactory create(
      ReadFragmentViewModelModule module, Provider<MailDatabase> dbProvider,
      Provider<ApiClient> apiClientProvider, Provider<ImmutableMail> mailProvider,
      Provider<String> htmlTemplateProvider) {
    return new ReadFragmentViewModelModule_ProvidesMailBodyProviderFactory(module, dbProvider, apiClientProvider, mailProvider, htmlTemplateProvider);
  }

  public static Maybe<String> providesMailBodyProvider(ReadFragmentViewModelModule instance,
      MailDatabase db, ApiClient apiClient, ImmutableMail mail, String htmlTemplate) {
    // Only the returned Maybe is null-checked; whether it emits a value is left to the subscriber.
    return Preconditions.checkNotNullFromProvides(instance.providesMailBodyProvider(db, apiClient, mail, htmlTemplate));
  }
}
