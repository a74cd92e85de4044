/*
 * Factory behind SettingsFragmentModule.provideLogOutObserver, recorded with the
 * SettingsLogoutObserver and LogOutFeedbackRelay qualifiers and fragment scope metadata. get()
 * resolves the relay through its provider and then asks the module, whose method reads the
 * fragment's manager and a string resource at that time. Nothing is cached here, so repeated get()
 * calls build a new observer each time.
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
    "de.elnonix.mail.dagger.qualifiers.SettingsLogoutObserver",
    "de.elnonix.mail.dagger.qualifiers.LogOutFeedbackRelay"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
public final class SettingsFragmentModule_ProvideLogOutObserverFactory implements Factory<LogOutObserver> {
  private final SettingsFragmentModule module;

  // Fetched only inside get(), so the relay binding is not touched until an observer is requested.
  private final Provider<PublishRelay<String>> relayProvider;

  public SettingsFragmentModule_ProvideLogOutObserverFactory(SettingsFragmentModule module,
      Provider<PublishRelay<String>> relayProvider) {
    this.module = module;
    this.relayProvider = relayProvider;
  }

  @Override
  public LogOutObserver get() {
    return provideLogOutObserver(module, relayProvider.get());
  }

  public static SettingsFragmentModule_ProvideLogOutObserverFactory create(
      SettingsFragmentModule module, Provider<PublishRelay<String>> relayProvider) {
    return new SettingsFragmentModule_ProvideLogOutObserverFactory(module, relayProvider);
  }

  public static LogOutObserver provideLogOutObserver(SettingsFragmentModule instance,
      PublishRelay<String> relay) {
    // The module always returns a freshly constructed observer, so this null check never trips for
    // that method.
    return Preconditions.checkNotNullFromProvides(instance.provideLogOutObserver(relay));
  }
}
