/*
 * Supplies RemoteMailFeatures to the dependency graph by handing a MailPreferences instance to
 * PreferencesModule.providesMailFeatures. get() pulls the preferences from the held provider on
 * every call and routes them through the static providesMailFeatures, which can also be called
 * directly with an explicit module instance.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.entities.RemoteMailFeatures;

import javax.inject.Provider;

/**
 * The empty ScopeMetadata records no scope annotation for this binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferencesModule_ProvidesMailFeaturesFactory implements Factory<RemoteMailFeatures> {
  @Override
  public RemoteMailFeatures get() {
    return providesMailFeatures(module, mailPreferencesProvider.get());
  }

  public static PreferencesModule_ProvidesMailFeaturesFactory create(
      PreferencesModule module, Provider<MailPreferences> mailPreferencesProvider) {
    return new PreferencesModule_ProvidesMailFeaturesFactory(module, mailPreferencesProvider);
  }

  public static RemoteMailFeatures providesMailFeatures(
      PreferencesModule instance, MailPreferences mailPreferences) {
    // A null result from the module method is rejected here with a NullPointerException instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesMailFeatures(mailPreferences));
  }

  private final PreferencesModule module;

  private final Provider<MailPreferences> mailPreferencesProvider;

  public PreferencesModule_ProvidesMailFeaturesFactory(
      PreferencesModule module, Provider<MailPreferences> mailPreferencesProvider) {
    this.module = module;
    this.mailPreferencesProvider = mailPreferencesProvider;
  }
}
