/*
 * Builds a FlagMailObservable for the read-mail fragment graph. It pulls a MailDatabase, a
 * ContentUriProvider and a PendingMailActionRepository from their injection providers and hands
 * them to ReadFragmentViewModelModule. Control runs from get() into the static
 * providesFlagMailObservable, which calls the module and rejects a null result. The fields are set
 * once in the constructor and only read afterwards, and no created object is kept here, so each
 * get() asks the module again.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.commands.FlagMailObservable;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.provider.ContentUriProvider;
import de.elnonix.mail.repository.PendingMailActionRepository;

import javax.inject.Provider;

/**
 * FragmentScope is recorded here only as metadata; this class itself holds no instance between
 * calls.
 */
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ReadFragmentViewModelModule_ProvidesFlagMailObservableFactory implements Factory<FlagMailObservable> {
  /**
   * Module whose method does the real construction; it is passed as the receiver to the static
   * helper instead of being called directly from get().
   */
  private final ReadFragmentViewModelModule module;

  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<ContentUriProvider> contentUriProvider;

  private final Provider<PendingMailActionRepository> repositoryProvider;

  public ReadFragmentViewModelModule_ProvidesFlagMailObservableFactory(
      ReadFragmentViewModelModule module, Provider<MailDatabase> mailDatabaseProvider,
      Provider<ContentUriProvider> contentUriProvider,
      Provider<PendingMailActionRepository> repositoryProvider) {
    this.module = module;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.contentUriProvider = contentUriProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FlagMailObservable get() {
    // Java evaluates arguments left to right, so on every call the database, the URI provider and
    // the repository are resolved in that order.
    return providesFlagMailObservable(module, mailDatabaseProvider.get(), contentUriProvider.get(), repositoryProvider.get());
  }

  public static ReadFragmentViewModelModule_ProvidesFlagMailObservableFactory create(
      ReadFragmentViewModelModule module, Provider<MailDatabase> mailDatabaseProvider,
      Provider<ContentUriProvider> contentUriProvider,
      Provider<PendingMailActionRepository> repositoryProvider) {
    return new ReadFragmentViewModelModule_ProvidesFlagMailObservableFactory(module, mailDatabaseProvider, contentUriProvider, repositoryProvider);
  }

  public static FlagMailObservable providesFlagMailObservable(ReadFragmentViewModelModule instance,
      MailDatabase mailDatabase, ContentUriProvider contentUriProvider,
      PendingMailActionRepository repository) {
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesFlagMailObservable(mailDatabase, contentUriProvider, repository));
  }
}
