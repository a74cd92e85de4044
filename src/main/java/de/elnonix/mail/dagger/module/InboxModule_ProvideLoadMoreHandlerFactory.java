/*
 * Supplies a LoadMoreViewModel. get() resolves the string resource resolver and passes it through
 * the static method to the module, which builds a new view model on each call and must not return
 * null.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.utils.StringResourceResolver;
import de.elnonix.mail.viewmodel.LoadMoreViewModel;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
public final class InboxModule_ProvideLoadMoreHandlerFactory implements Factory<LoadMoreViewModel> {
  private final InboxModule module;

  /**
   * Resolved anew on every get(), just before the view model is built.
   */
  private final Provider<StringResourceResolver> stringResourceResolverProvider;

  public InboxModule_ProvideLoadMoreHandlerFactory(InboxModule module,
      Provider<StringResourceResolver> stringResourceResolverProvider) {
    this.module = module;
    this.stringResourceResolverProvider = stringResourceResolverProvider;
  }

  @Override
  public LoadMoreViewModel get() {
    return provideLoadMoreHandler(module, stringResourceResolverProvider.get());
  }

  public static InboxModule_ProvideLoadMoreHandlerFactory create(InboxModule module,
      Provider<StringResourceResolver> stringResourceResolverProvider) {
    return new InboxModule_ProvideLoadMoreHandlerFactory(module, stringResourceResolverProvider);
  }

  public static LoadMoreViewModel provideLoadMoreHandler(InboxModule instance,
      StringResourceResolver stringResourceResolver) {
    // A null result from the module throws NullPointerException here instead of reaching the
    // adapter, repository or view model provider that take this type.
    return Preconditions.checkNotNullFromProvides(instance.provideLoadMoreHandler(stringResourceResolver));
  }
}
