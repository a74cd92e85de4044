/*
 * Supplies CodeProvider. It resolves AccountHelper from its provider and passes it to the module's
 * providePinlockProvider, which wraps it in an AndroidCodeProvider. A null result is rejected.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.pinlock.CodeProvider;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidePinlockProviderFactory implements Factory<CodeProvider> {
  private final ApplicationModule module;

  private final Provider<AccountHelper> accountHelperProvider;

  // Keeps the AccountHelper provider unresolved until get() runs.
  public ApplicationModule_ProvidePinlockProviderFactory(ApplicationModule module,
      Provider<AccountHelper> accountHelperProvider) {
    this.module = module;
    this.accountHelperProvider = accountHelperProvider;
  }

  @Override
  public CodeProvider get() {
    // Resolves AccountHelper and builds a new CodeProvider on each call. The pin lock manager sees
    // the same code provider as other injectors only through the Singleton scope.
    return providePinlockProvider(module, accountHelperProvider.get());
  }

  public static ApplicationModule_ProvidePinlockProviderFactory create(ApplicationModule module,
      Provider<AccountHelper> accountHelperProvider) {
    return new ApplicationModule_ProvidePinlockProviderFactory(module, accountHelperProvider);
  }

  public static CodeProvider providePinlockProvider(ApplicationModule instance,
      AccountHelper accountHelper) {
    // Throws a NullPointerException if the module method returned null.
    return Preconditions.checkNotNullFromProvides(instance.providePinlockProvider(accountHelper));
  }
}
