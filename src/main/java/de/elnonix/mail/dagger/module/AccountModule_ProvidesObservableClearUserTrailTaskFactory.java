/*
 * Dagger factory for the singleton ObservableClearUserTrailTask. get() takes the
 * ClearUserTrailTaskProvider and the logout feedback relay from their providers and passes both to
 * AccountModule, whose result must be non-null. The @LogOutFeedbackRelay entry in the qualifier
 * metadata belongs to the relay parameter, not to the task, which is bound without a qualifier.
 */
package de.elnonix.mail.dagger.module;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.tasks.ClearUserTrailTaskProvider;
import de.elnonix.mail.content.tasks.ObservableClearUserTrailTask;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.LogOutFeedbackRelay")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountModule_ProvidesObservableClearUserTrailTaskFactory implements Factory<ObservableClearUserTrailTask> {
  private final AccountModule module;

  // Despite its name, this field is the javax.inject.Provider for the task provider; calling get()
  // on it yields the ClearUserTrailTaskProvider.
  private final Provider<ClearUserTrailTaskProvider> clearUserTrailTaskProvider;

  // Supplies the relay bound under @LogOutFeedbackRelay. The qualifier does not appear in this
  // field's type, so correct wiring depends on the caller passing the matching provider.
  private final Provider<PublishRelay<String>> publishRelayProvider;

  public AccountModule_ProvidesObservableClearUserTrailTaskFactory(AccountModule module,
      Provider<ClearUserTrailTaskProvider> clearUserTrailTaskProvider,
      Provider<PublishRelay<String>> publishRelayProvider) {
    this.module = module;
    this.clearUserTrailTaskProvider = clearUserTrailTaskProvider;
    this.publishRelayProvider = publishRelayProvider;
  }

  @Override
  public ObservableClearUserTrailTask get() {
    return providesObservableClearUserTrailTask(module, clearUserTrailTaskProvider.get(), publishRelayProvider.get());
  }

  public static AccountModule_ProvidesObservableClearUserTrailTaskFactory create(
      AccountModule module,
      Provider<ClearUserTrailTaskProvider> clearUserTrailTaskProvider,
      Provider<PublishRelay<String>> publishRelayProvider) {
    return new AccountModule_ProvidesObservableClearUserTrailTaskFactory(module, clearUserTrailTaskProvider, publishRelayProvider);
  }

  public static ObservableClearUserTrailTask providesObservableClearUserTrailTask(
      AccountModule instance, ClearUserTrailTaskProvider clearUserTrailTaskProvider,
      PublishRelay<String> publishRelay) {
    return Preconditions.checkNotNullFromProvides(instance.providesObservableClearUserTrailTask(clearUserTrailTaskProvider, publishRelay));
  }
}
