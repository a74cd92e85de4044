/*
 * Builds MailRepository objects from a MailDatabase and an AdRepository through
 * RepositoryModule.providesMailRepository. The instance holds only the module and the two
 * dependency providers. get() resolves both and delegates to the static providesMailRepository,
 * which rejects a null return from the module.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.repository.MailRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvidesMailRepositoryFactory implements Factory<MailRepository> {
  private final RepositoryModule module;

  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<AdRepository> adRepositoryProvider;

  public RepositoryModule_ProvidesMailRepositoryFactory(RepositoryModule module,
      Provider<MailDatabase> mailDatabaseProvider, Provider<AdRepository> adRepositoryProvider) {
    this.module = module;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.adRepositoryProvider = adRepositoryProvider;
  }

  @Override
  public MailRepository get() {
    // Java evaluates the arguments left to right, so the database provider is asked before the
    // AdRepository provider, and both are asked before the module method runs.
    return providesMailRepository(module, mailDatabaseProvider.get(), adRepositoryProvider.get());
  }

  public static RepositoryModule_ProvidesMailRepositoryFactory create(RepositoryModule module,
      Provider<MailDatabase> mailDatabaseProvider, Provider<AdRepository> adRepositoryProvider) {
    return new RepositoryModule_ProvidesMailRepositoryFactory(module, mailDatabaseProvider, adRepositoryProvider);
  }

  public static MailRepository providesMailRepository(RepositoryModule instance,
      MailDatabase mailDatabase, AdRepository adRepository) {
    // A null from the module method becomes a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesMailRepository(mailDatabase, adRepository));
  }
}
