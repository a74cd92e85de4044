/*
 * Supplies PinLockManager. It resolves five dependencies, namely AccountHelper, CodeProvider,
 * AttemptsProvider, the clear-user-trail task and the relay, and passes them in that order to the
 * module's providePinlockManager. The qualifier metadata names LogOutFeedbackRelay, which ties the
 * relay dependency to the qualified binding rather than to a plain PublishRelay<String>. A null
 * result is turned into an exception.
 */
package de.elnonix.mail.dagger.module;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.tasks.ObservableClearUserTrailTask;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.pinlock.AttemptsProvider;
import de.elnonix.pinlock.CodeProvider;
import de.elnonix.pinlock.PinLockManager;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.LogOutFeedbackRelay")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidePinlockManagerFactory implements Factory<PinLockManager> {
  private final ApplicationModule module;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<CodeProvider> codeProvider;

  private final Provider<AttemptsProvider> attemptsProvider;

  private final Provider<ObservableClearUserTrailTask> observableClearUserTrailTaskProvider;

  // Must be wired to the LogOutFeedbackRelay-qualified relay, since an unqualified
  // PublishRelay<String> is a separate binding. Otherwise the manager would not share the relay
  // that logout listeners observe.
  private final Provider<PublishRelay<String>> relayProvider;

  // Stores all five providers without calling them, so no dependency is resolved until get().
  public ApplicationModule_ProvidePinlockManagerFactory(ApplicationModule module,
      Provider<AccountHelper> accountHelperProvider, Provider<CodeProvider> codeProvider,
      Provider<AttemptsProvider> attemptsProvider,
      Provider<ObservableClearUserTrailTask> observableClearUserTrailTaskProvider,
      Provider<PublishRelay<String>> relayProvider) {
    this.module = module;
    this.accountHelperProvider = accountHelperProvider;
    this.codeProvider = codeProvider;
    this.attemptsProvider = attemptsProvider;
    this.observableClearUserTrailTaskProvider = observableClearUserTrailTaskProvider;
    this.relayProvider = relayProvider;
  }

  @Override
  public PinLockManager get() {
    // Every call resolves all five providers in parameter order and builds a new manager. No
    // caching happens here, so a single instance depends on the Singleton scope.
    return providePinlockManager(module, accountHelperProvider.get(), codeProvider.get(), attemptsProvider.get(), observableClearUserTrailTaskProvider.get(), relayProvider.get());
  }

  public static ApplicationModule_ProvidePinlockManagerFactory create(ApplicationModule module,
      Provider<AccountHelper> accountHelperProvider, Provider<CodeProvider> codeProvider,
      Provider<AttemptsProvider> attemptsProvider,
      Provider<ObservableClearUserTrailTask> observableClearUserTrailTaskProvider,
      Provider<PublishRelay<String>> relayProvider) {
    return new ApplicationModule_ProvidePinlockManagerFactory(module, accountHelperProvider, codeProvider, attemptsProvider, observableClearUserTrailTaskProvider, relayProvider);
  }

  public static PinLockManager providePinlockManager(ApplicationModule instance,
      AccountHelper accountHelper, CodeProvider provider, AttemptsProvider attemptsProvider,
      ObservableClearUserTrailTask clearUserTask, PublishRelay<String> logoutRelay) {
    // Throws a NullPointerException if the module method returns null; otherwise the manager is
    // returned as built.
    return Preconditions.checkNotNullFromProvides(instance.providePinlockManager(accountHelper, provider, attemptsProvider, clearUserTask, logoutRelay));
  }
}
