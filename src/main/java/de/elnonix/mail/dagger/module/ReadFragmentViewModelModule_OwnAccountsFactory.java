/*
 * Supplies the @OwnAccounts list of EmailAccount by pulling a MailDatabase from its provider and
 * calling the module's ownAccounts method. Each get() repeats the query, and the qualifier and
 * scope are recorded only as annotation metadata.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.EmailAccount;

import java.util.List;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.OwnAccounts")
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
public final class ReadFragmentViewModelModule_OwnAccountsFactory implements Factory<List<EmailAccount>> {
  private final ReadFragmentViewModelModule module;

  private final Provider<MailDatabase> databaseProvider;

  public ReadFragmentViewModelModule_OwnAccountsFactory(
      ReadFragmentViewModelModule module, Provider<MailDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public List<EmailAccount> get() {
    return ownAccounts(module, databaseProvider.get());
  }

  public static ReadFragmentViewModelModule_OwnAccountsFactory create(
      ReadFragmentViewModelModule module, Provider<MailDatabase> databaseProvider) {
    return new ReadFragmentViewModelModule_OwnAccountsFactory(module, databaseProvider);
  }

  /**
   * A static entry point usable without a factory instance. checkNotNullFromProvides throws
   * NullPointerException if the module method returns null; ownAccounts avoids that by returning
   * an empty list on SQLException.
   */
  public static List<EmailAccount> ownAccounts(
      ReadFragmentViewModelModule instance, MailDatabase mailDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.ownAccounts(mailDatabase));
  }
}
