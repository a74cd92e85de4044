/*
 * Combines a MailDataRepository and a FolderDataProvider into a MailListDataProvider through
 * InboxModule.providesMailListDataProvider. By type, the repository input is what
 * InboxModule_ProvideMailDataRepositoryFactory builds, and the result is what
 * InboxModule_ProvideMailListViewModelProviderFactory takes. Each get resolves both inputs,
 * repository first, then rejects a null result with NullPointerException.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.provider.FolderDataProvider;
import de.elnonix.mail.provider.MailDataRepository;
import de.elnonix.mail.provider.MailListDataProvider;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class InboxModule_ProvidesMailListDataProviderFactory implements Factory<MailListDataProvider> {
  private final InboxModule module;

  /**
   * Despite the name mailDataProvider, this yields a MailDataRepository; get resolves it before
   * the folder provider.
   */
  private final Provider<MailDataRepository> mailDataProvider;

  private final Provider<FolderDataProvider> folderDataProvider;

  public InboxModule_ProvidesMailListDataProviderFactory(InboxModule module,
      Provider<MailDataRepository> mailDataProvider,
      Provider<FolderDataProvider> folderDataProvider) {
    this.module = module;
    this.mailDataProvider = mailDataProvider;
    this.folderDataProvider = folderDataProvider;
  }

  @Override
  public MailListDataProvider get() {
    return providesMailListDataProvider(module, mailDataProvider.get(), folderDataProvider.get());
  }

  public static InboxModule_ProvidesMailListDataProviderFactory create(InboxModule module,
      Provider<MailDataRepository> mailDataProvider,
      Provider<FolderDataProvider> folderDataProvider) {
    return new InboxModule_ProvidesMailListDataProviderFactory(module, mailDataProvider, folderDataProvider);
  }

  public static MailListDataProvider providesMailListDataProvider(InboxModule instance,
      MailDataRepository mailDataProvider, FolderDataProvider folderDataProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesMailListDataProvider(mailDataProvider, folderDataProvider));
  }
}
