/*
 * Binds FileUriProvider by resolving a Context and calling the module's providesFileUriProvider,
 * which returns a MailFileUriProvider for that Context. The attachment-view observer factory
 * depends on the result through its fileUriProvider field.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.provider.FileUriProvider;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
public final class ReadFragmentViewModelModule_ProvidesFileUriProviderFactory implements Factory<FileUriProvider> {
  private final ReadFragmentViewModelModule module;

  private final Provider<Context> contextProvider;

  public ReadFragmentViewModelModule_ProvidesFileUriProviderFactory(
      ReadFragmentViewModelModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileUriProvider get() {
    // Each get() reads the Context again and builds a new MailFileUriProvider through the module.
    return providesFileUriProvider(module, contextProvider.get());
  }

  public static ReadFragmentViewModelModule_ProvidesFileUriProviderFactory create(
      ReadFragmentViewModelModule module, Provider<Context> contextProvider) {
    return new ReadFragmentViewModelModule_ProvidesFileUriProviderFactory(module, contextProvider);
  }

  public static FileUriProvider providesFileUriProvider(
      ReadFragmentViewModelModule instance, Context context) {
    // Fails with NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesFileUriProvider(context));
  }
}
