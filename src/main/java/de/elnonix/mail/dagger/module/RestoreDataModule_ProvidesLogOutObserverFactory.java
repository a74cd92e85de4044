/*
 * Supplies the LogOutObserver built by RestoreDataModule and gives it a string relay pulled from
 * an injected provider. Its qualifier metadata records MainLogoutObserver alongside
 * UpdateDatabaseFeedbackRelay, the relay qualifier the feedback relay factory also carries. Each
 * get() resolves the relay first and then calls the module, and the factory does no caching.
 */
package de.elnonix.mail.dagger.module;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.services.LogOutObserver;

import javax.inject.Provider;

@QualifierMetadata({
    "de.elnonix.mail.dagger.qualifiers.MainLogoutObserver",
    "de.elnonix.mail.dagger.qualifiers.UpdateDatabaseFeedbackRelay"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@ScopeMetadata("de.elnonix.dagger2.scopes.ActivityScope")
public final class RestoreDataModule_ProvidesLogOutObserverFactory implements Factory<LogOutObserver> {
  private final RestoreDataModule module;

  private final Provider<PublishRelay<String>> relayProvider;

  public RestoreDataModule_ProvidesLogOutObserverFactory(RestoreDataModule module,
      Provider<PublishRelay<String>> relayProvider) {
    this.module = module;
    this.relayProvider = relayProvider;
  }

  @Override
  public LogOutObserver get() {
    // Arguments evaluate left to right, so the relay provider runs before the module method is
    // entered.
    return providesLogOutObserver(module, relayProvider.get());
  }

  public static RestoreDataModule_ProvidesLogOutObserverFactory create(RestoreDataModule module,
      Provider<PublishRelay<String>> relayProvider) {
    return new RestoreDataModule_ProvidesLogOutObserverFactory(module, relayProvider);
  }

  public static LogOutObserver providesLogOutObserver(RestoreDataModule instance,
      PublishRelay<String> relay) {
    // The module's observer must be non-null; a null result throws here.
    return Preconditions.checkNotNullFromProvides(instance.providesLogOutObserver(relay));
  }
}
