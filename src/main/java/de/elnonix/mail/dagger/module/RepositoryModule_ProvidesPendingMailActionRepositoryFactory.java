/*
 * Creates PendingMailActionRepository objects from a MailDatabase through
 * RepositoryModule.providesPendingMailActionRepository. Construction only stores references. get()
 * resolves the database and delegates to the static method, which throws if the module returns
 * null. The result type is one of the inputs that the repository-action observable provider
 * factory in this package takes.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.repository.PendingMailActionRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvidesPendingMailActionRepositoryFactory implements Factory<PendingMailActionRepository> {
  private final RepositoryModule module;

  private final Provider<MailDatabase> mailDatabaseProvider;

  public RepositoryModule_ProvidesPendingMailActionRepositoryFactory(RepositoryModule module,
      Provider<MailDatabase> mailDatabaseProvider) {
    this.module = module;
    this.mailDatabaseProvider = mailDatabaseProvider;
  }

  @Override
  public PendingMailActionRepository get() {
    // There is no caching here: each call fetches the database and asks the module for another
    // repository object.
    return providesPendingMailActionRepository(module, mailDatabaseProvider.get());
  }

  public static RepositoryModule_ProvidesPendingMailActionRepositoryFactory create(
      RepositoryModule module, Provider<MailDatabase> mailDatabaseProvider) {
    return new RepositoryModule_ProvidesPendingMailActionRepositoryFactory(module, mailDatabaseProvider);
  }

  public static PendingMailActionRepository providesPendingMailActionRepository(
      RepositoryModule instance, MailDatabase mailDatabase) {
    // A null result from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPendingMailActionRepository(mailDatabase));
  }
}
