/*
 * Produces a PrintFileProvider from an Android Context. get() pulls the Context from its provider
 * and hands it to ReadFragmentViewModelModule.providesPrintFileProvider, whose result is checked
 * for null. No qualifier is recorded here, so the Context comes from whatever the component binds
 * to the unqualified Context type.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.provider.PrintFileProvider;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ReadFragmentViewModelModule_ProvidesPrintFileProviderFactory implements Factory<PrintFileProvider> {
  private final ReadFragmentViewModelModule module;

  private final Provider<Context> contextProvider;

  public ReadFragmentViewModelModule_ProvidesPrintFileProviderFactory(
      ReadFragmentViewModelModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PrintFileProvider get() {
    // The Context is looked up anew on each call, and no PrintFileProvider is kept between calls.
    return providesPrintFileProvider(module, contextProvider.get());
  }

  public static ReadFragmentViewModelModule_ProvidesPrintFileProviderFactory create(
      ReadFragmentViewModelModule module, Provider<Context> contextProvider) {
    return new ReadFragmentViewModelModule_ProvidesPrintFileProviderFactory(module, contextProvider);
  }

  public static PrintFileProvider providesPrintFileProvider(ReadFragmentViewModelModule instance,
      Context context) {
    // A null result from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesPrintFileProvider(context));
  }
}
