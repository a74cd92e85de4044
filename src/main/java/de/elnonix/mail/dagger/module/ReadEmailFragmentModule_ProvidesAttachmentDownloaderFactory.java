/*
 * Assembles the AttachmentDownloader from a DownloadManager, the MailDatabase and a
 * CookieFacility, delegating to ReadEmailFragmentModule.providesAttachmentDownloader, which builds
 * a MailAttachmentDownloader. get() resolves the three providers in that order on each call, so
 * the DownloadManager provider is consulted before the database and cookie sources. The static
 * method can be called with an explicit module and arguments to bypass the providers.
 */
package de.elnonix.mail.dagger.module;

import android.app.DownloadManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.provider.AttachmentDownloader;
import de.elnonix.mail.utils.cookies.CookieFacility;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ReadEmailFragmentModule_ProvidesAttachmentDownloaderFactory implements Factory<AttachmentDownloader> {
  @Override
  public AttachmentDownloader get() {
    // No result is kept between calls; each get() yields a new downloader unless the enclosing
    // code caches it.
    return providesAttachmentDownloader(module, downloadManagerProvider.get(), mailDatabaseProvider.get(), cookieFacilityProvider.get());
  }

  /**
   * Convenience entry equal to the constructor; it stores the providers without calling them.
   */
  public static ReadEmailFragmentModule_ProvidesAttachmentDownloaderFactory create(
      ReadEmailFragmentModule module,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<CookieFacility> cookieFacilityProvider) {
    return new ReadEmailFragmentModule_ProvidesAttachmentDownloaderFactory(module, downloadManagerProvider, mailDatabaseProvider, cookieFacilityProvider);
  }

  public static AttachmentDownloader providesAttachmentDownloader(
      ReadEmailFragmentModule instance,
      DownloadManager downloadManager, MailDatabase mailDatabase, CookieFacility cookieFacility) {
    // A null downloader from the module becomes a NullPointerException here instead of reaching
    // the injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesAttachmentDownloader(downloadManager, mailDatabase, cookieFacility));
  }

  private final ReadEmailFragmentModule module;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<CookieFacility> cookieFacilityProvider;

  public ReadEmailFragmentModule_ProvidesAttachmentDownloaderFactory(
      ReadEmailFragmentModule module,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<CookieFacility> cookieFacilityProvider) {
    this.module = module;
    this.downloadManagerProvider = downloadManagerProvider;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.cookieFacilityProvider = cookieFacilityProvider;
  }
}
