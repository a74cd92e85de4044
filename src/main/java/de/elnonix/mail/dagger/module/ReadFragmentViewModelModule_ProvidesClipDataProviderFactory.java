/*
 * Supplies a ClipDataProvider by resolving a Context and calling the module's
 * providesClipDataProvider, which pulls the ContentResolver out of that Context. The factory keeps
 * only the module and the Context provider, so no ContentResolver binding is needed.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.provider.ClipDataProvider;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
public final class ReadFragmentViewModelModule_ProvidesClipDataProviderFactory implements Factory<ClipDataProvider> {
  private final ReadFragmentViewModelModule module;

  private final Provider<Context> contextProvider;

  public ReadFragmentViewModelModule_ProvidesClipDataProviderFactory(
      ReadFragmentViewModelModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipDataProvider get() {
    // The Context is read on every get(), and each call produces a new ClipDataProvider.
    return providesClipDataProvider(module, contextProvider.get());
  }

  public static ReadFragmentViewModelModule_ProvidesClipDataProviderFactory create(
      ReadFragmentViewModelModule module, Provider<Context> contextProvider) {
    return new ReadFragmentViewModelModule_ProvidesClipDataProviderFactory(module, contextProvider);
  }

  public static ClipDataProvider providesClipDataProvider(
      ReadFragmentViewModelModule instance, Context context) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesClipDataProvider(context));
  }
}
