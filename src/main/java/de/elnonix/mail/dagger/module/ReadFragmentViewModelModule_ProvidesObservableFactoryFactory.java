/*
 * Provides an ObservableFactory that maps an Attachment to an AttachmentObservable, built by
 * ReadFragmentViewModelModule from MailEndpoints and an AttachmentDownloader. get() resolves both,
 * and the static providesObservableFactory delegates to the module and rejects null. The class
 * name ends in FactoryFactory because Dagger appends Factory to the module method name
 * providesObservableFactory. The two layers are separate: this class is the injection factory, and
 * its product is the attachment factory.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.commands.AttachmentObservable;
import de.elnonix.mail.commands.ObservableFactory;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.provider.AttachmentDownloader;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ReadFragmentViewModelModule_ProvidesObservableFactoryFactory implements Factory<ObservableFactory<Attachment, AttachmentObservable>> {
  private final ReadFragmentViewModelModule module;

  private final Provider<MailEndpoints> mailEndpointsProvider;

  private final Provider<AttachmentDownloader> attachmentDownloaderProvider;

  public ReadFragmentViewModelModule_ProvidesObservableFactoryFactory(
      ReadFragmentViewModelModule module, Provider<MailEndpoints> mailEndpointsProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider) {
    this.module = module;
    this.mailEndpointsProvider = mailEndpointsProvider;
    this.attachmentDownloaderProvider = attachmentDownloaderProvider;
  }

  @Override
  public ObservableFactory<Attachment, AttachmentObservable> get() {
    // The endpoints are resolved before the downloader, anew on each call.
    return providesObservableFactory(module, mailEndpointsProvider.get(), attachmentDownloaderProvider.get());
  }

  public static ReadFragmentViewModelModule_ProvidesObservableFactoryFactory create(
      ReadFragmentViewModelModule module, Provider<MailEndpoints> mailEndpointsProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider) {
    return new ReadFragmentViewModelModule_ProvidesObservableFactoryFactory(module, mailEndpointsProvider, attachmentDownloaderProvider);
  }

  /**
   * This method only builds the outer ObservableFactory; it creates no AttachmentObservable
   * itself.
   */
  public static ObservableFactory<Attachment, AttachmentObservable> providesObservableFactory(
      ReadFragmentViewModelModule instance, MailEndpoints mailEndpoints,
      AttachmentDownloader attachmentDownloader) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesObservableFactory(mailEndpoints, attachmentDownloader));
  }
}
