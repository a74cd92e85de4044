/*
 * Builds the LoadBasicDataObserver that RestoreDataModule defines and hands it a string relay
 * taken from an injected provider. The relay is resolved inside get() just before the module call.
 * The factory caches neither the relay nor the observer, so each get() yields whatever the module
 * returns for the relay supplied at that moment.
 */
package de.elnonix.mail.dagger.module;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.services.LoadBasicDataObserver;

import javax.inject.Provider;

@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.UpdateDatabaseFeedbackRelay")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@ScopeMetadata("de.elnonix.dagger2.scopes.ActivityScope")
public final class RestoreDataModule_ProvidesLoadBasicDataObserverFactory implements Factory<LoadBasicDataObserver> {
  private final RestoreDataModule module;

  // Kept as a provider rather than a relay so the relay is fetched only when an observer is
  // actually requested.
  private final Provider<PublishRelay<String>> publishRelayProvider;

  public RestoreDataModule_ProvidesLoadBasicDataObserverFactory(RestoreDataModule module,
      Provider<PublishRelay<String>> publishRelayProvider) {
    this.module = module;
    this.publishRelayProvider = publishRelayProvider;
  }

  @Override
  public LoadBasicDataObserver get() {
    return providesLoadBasicDataObserver(module, publishRelayProvider.get());
  }

  public static RestoreDataModule_ProvidesLoadBasicDataObserverFactory create(
      RestoreDataModule module, Provider<PublishRelay<String>> publishRelayProvider) {
    return new RestoreDataModule_ProvidesLoadBasicDataObserverFactory(module, publishRelayProvider);
  }

  public static LoadBasicDataObserver providesLoadBasicDataObserver(RestoreDataModule instance,
      PublishRelay<String> publishRelay) {
    // A null observer from the module is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(instance.providesLoadBasicDataObserver(publishRelay));
  }
}
