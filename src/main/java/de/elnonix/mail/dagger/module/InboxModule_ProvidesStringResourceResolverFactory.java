/*
 * Supplies the inbox StringResourceResolver. get() first takes a Context from the application
 * context provider, then hands it with the held InboxModule to the static
 * providesStringResourceResolver. That method calls the module and rejects a null result with a
 * NullPointerException.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.utils.StringResourceResolver;

import javax.inject.Provider;

/**
 * FragmentScope is only recorded here: the factory keeps no resolver, so each get() fetches a
 * Context and asks the module again.
 */
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InboxModule_ProvidesStringResourceResolverFactory implements Factory<StringResourceResolver> {
  private final InboxModule module;

  // The qualifier metadata is empty, so despite this field's name it is filled from the plain,
  // unqualified Context binding.
  private final Provider<Context> applicationContextProvider;

  public InboxModule_ProvidesStringResourceResolverFactory(InboxModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public StringResourceResolver get() {
    return providesStringResourceResolver(module, applicationContextProvider.get());
  }

  public static InboxModule_ProvidesStringResourceResolverFactory create(InboxModule module,
      Provider<Context> applicationContextProvider) {
    return new InboxModule_ProvidesStringResourceResolverFactory(module,
        applicationContextProvider);
  }

  public static StringResourceResolver providesStringResourceResolver(InboxModule instance,
      Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(instance.providesStringResourceResolver(applicationContext));
  }
}
