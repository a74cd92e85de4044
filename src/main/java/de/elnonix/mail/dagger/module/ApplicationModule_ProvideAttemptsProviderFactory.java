/*
 * Supplies AttemptsProvider. It resolves AccountHelper from its provider and passes it to the
 * module's provideAttemptsProvider, where the attempt limit is fixed. A null result is rejected
 * rather than returned.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.pinlock.AttemptsProvider;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideAttemptsProviderFactory implements Factory<AttemptsProvider> {
  private final ApplicationModule module;

  private final Provider<AccountHelper> accountHelperProvider;

  // Keeps the AccountHelper provider unresolved until get() is called.
  public ApplicationModule_ProvideAttemptsProviderFactory(ApplicationModule module,
      Provider<AccountHelper> accountHelperProvider) {
    this.module = module;
    this.accountHelperProvider = accountHelperProvider;
  }

  @Override
  public AttemptsProvider get() {
    // Resolves AccountHelper anew on every call and builds a fresh provider; the Singleton scope
    // in the metadata is what keeps a single instance.
    return provideAttemptsProvider(module, accountHelperProvider.get());
  }

  public static ApplicationModule_ProvideAttemptsProviderFactory create(ApplicationModule module,
      Provider<AccountHelper> accountHelperProvider) {
    return new ApplicationModule_ProvideAttemptsProviderFactory(module, accountHelperProvider);
  }

  public static AttemptsProvider provideAttemptsProvider(ApplicationModule instance,
      AccountHelper accountHelper) {
    // Throws a NullPointerException if the module method returns null, instead of passing it on.
    return Preconditions.checkNotNullFromProvides(instance.provideAttemptsProvider(accountHelper));
  }
}
