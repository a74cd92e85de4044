/*
 * Exposes a ContentResolver taken from the injected Context by
 * ReadEmailFragmentModule.providesContentResolver. get() fetches the Context from its provider at
 * call time, and the static providesContentResolver forwards it to the module and refuses a null
 * resolver with a NullPointerException.
 */
package de.elnonix.mail.dagger.module;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ReadEmailFragmentModule_ProvidesContentResolverFactory implements Factory<ContentResolver> {
  @Override
  public ContentResolver get() {
    // Because the Context is read per call, the resolver comes from whichever Context the provider
    // yields at that moment.
    return providesContentResolver(module, contextProvider.get());
  }

  public static ReadEmailFragmentModule_ProvidesContentResolverFactory create(
      ReadEmailFragmentModule module, Provider<Context> contextProvider) {
    return new ReadEmailFragmentModule_ProvidesContentResolverFactory(module, contextProvider);
  }

  /**
   * Public so callers holding a module and a Context can get the checked result directly.
   */
  public static ContentResolver providesContentResolver(
      ReadEmailFragmentModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesContentResolver(context));
  }

  private final ReadEmailFragmentModule module;

  private final Provider<Context> contextProvider;

  public ReadEmailFragmentModule_ProvidesContentResolverFactory(
      ReadEmailFragmentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }
}
