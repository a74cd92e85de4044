/*
 * Yields the FragmentObserver that handles AttachmentResult values, built by the module's
 * providesAttachmentViewObserver from a file URI provider, a clip-data provider and a
 * ContentResolver. The constructor stores the providers without calling them. get() resolves all
 * three and delegates, and the static create and providesAttachmentViewObserver methods offer the
 * same two steps without an instance.
 */
package de.elnonix.mail.dagger.module;

import android.content.ContentResolver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.commands.AttachmentResult;
import de.elnonix.mail.databinding.FragmentObserver;
import de.elnonix.mail.provider.ClipDataProvider;
import de.elnonix.mail.provider.FileUriProvider;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
public final class ReadFragmentViewModelModule_ProvidesAttachmentViewObserverFactory implements Factory<FragmentObserver<AttachmentResult>> {
  private final ReadFragmentViewModelModule module;

  /**
   * Backed by the module's MailFileUriProvider binding.
   */
  private final Provider<FileUriProvider> fileUriProvider;

  private final Provider<ClipDataProvider> clipDataProvider;

  /**
   * A separate ContentResolver binding, not the one ClipDataProvider takes from its Context.
   */
  private final Provider<ContentResolver> contentResolverProvider;

  public ReadFragmentViewModelModule_ProvidesAttachmentViewObserverFactory(
      ReadFragmentViewModelModule module,
      Provider<FileUriProvider> fileUriProvider,
      Provider<ClipDataProvider> clipDataProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.module = module;
    this.fileUriProvider = fileUriProvider;
    this.clipDataProvider = clipDataProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public FragmentObserver<AttachmentResult> get() {
    return providesAttachmentViewObserver(module, fileUriProvider.get(), clipDataProvider.get(), contentResolverProvider.get());
  }

  public static ReadFragmentViewModelModule_ProvidesAttachmentViewObserverFactory create(
      ReadFragmentViewModelModule module,
      Provider<FileUriProvider> fileUriProvider,
      Provider<ClipDataProvider> clipDataProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new ReadFragmentViewModelModule_ProvidesAttachmentViewObserverFactory(module, fileUriProvider, clipDataProvider, contentResolverProvider);
  }

  public static FragmentObserver<AttachmentResult> providesAttachmentViewObserver(
      ReadFragmentViewModelModule instance,
      FileUriProvider fileUriProvider,
      ClipDataProvider clipDataProvider,
      ContentResolver contentResolver) {
    // checkNotNullFromProvides rejects a null result with NullPointerException, so get() never
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesAttachmentViewObserver(fileUriProvider, clipDataProvider, contentResolver));
  }
}
