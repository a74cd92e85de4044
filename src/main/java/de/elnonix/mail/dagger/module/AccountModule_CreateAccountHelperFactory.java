/*
 * Dagger factory that builds AccountHelper by calling AccountModule.createAccountHelper. The
 * component either calls get(), which pulls the four dependencies from their providers at that
 * moment, or calls the static createAccountHelper with values it already holds. Both paths end in
 * the same module call and null check. The metadata records the Singleton scope, but this class
 * keeps no instance, so every get() builds a new helper and any caching has to come from whoever
 * holds the factory.
 */
package de.elnonix.mail.dagger.module;

import android.accounts.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.cookies.CookieFacility;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountModule_CreateAccountHelperFactory implements Factory<AccountHelper> {
  private final AccountModule module;

  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<MailPreferences> mailPreferencesProvider;

  private final Provider<CookieFacility> cookieFacilityProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public AccountModule_CreateAccountHelperFactory(AccountModule module,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<CookieFacility> cookieFacilityProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.mailPreferencesProvider = mailPreferencesProvider;
    this.cookieFacilityProvider = cookieFacilityProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AccountHelper get() {
    // Providers are resolved in the module method's parameter order: database, preferences,
    // cookies, then account manager. Any work those providers do therefore runs in that order.
    return createAccountHelper(module, mailDatabaseProvider.get(), mailPreferencesProvider.get(), cookieFacilityProvider.get(), accountManagerProvider.get());
  }

  public static AccountModule_CreateAccountHelperFactory create(AccountModule module,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<CookieFacility> cookieFacilityProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new AccountModule_CreateAccountHelperFactory(module, mailDatabaseProvider, mailPreferencesProvider, cookieFacilityProvider, accountManagerProvider);
  }

  public static AccountHelper createAccountHelper(AccountModule instance,
      MailDatabase mailDatabase, MailPreferences mailPreferences, CookieFacility cookieFacility,
      AccountManager accountManager) {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returns null,
    // so a null helper fails here rather than at the injection site.
    return Preconditions.checkNotNullFromProvides(instance.createAccountHelper(mailDatabase, mailPreferences, cookieFacility, accountManager));
  }
}
