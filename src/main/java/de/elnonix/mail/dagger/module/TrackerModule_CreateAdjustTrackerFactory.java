/*
 * Supplies the AdjustTracker binding. get() resolves an AdjustConfig and the MailPreferences, then
 * calls TrackerModule.createAdjustTracker, which returns an AdjustTrackerImpl. The constructor and
 * create only store the providers.
 */
package de.elnonix.mail.dagger.module;

import com.adjust.sdk.AdjustConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.tracking.AdjustTracker;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class TrackerModule_CreateAdjustTrackerFactory implements Factory<AdjustTracker> {
  private final TrackerModule module;

  private final Provider<AdjustConfig> adjustConfigProvider;

  private final Provider<MailPreferences> mailPreferencesProvider;

  public TrackerModule_CreateAdjustTrackerFactory(TrackerModule module,
      Provider<AdjustConfig> adjustConfigProvider,
      Provider<MailPreferences> mailPreferencesProvider) {
    this.module = module;
    this.adjustConfigProvider = adjustConfigProvider;
    this.mailPreferencesProvider = mailPreferencesProvider;
  }

  @Override
  public AdjustTracker get() {
    // The config is resolved before the preferences, so if building AdjustConfig fails, the call
    // stops before the preferences are requested.
    return createAdjustTracker(module, adjustConfigProvider.get(), mailPreferencesProvider.get());
  }

  public static TrackerModule_CreateAdjustTrackerFactory create(TrackerModule module,
      Provider<AdjustConfig> adjustConfigProvider,
      Provider<MailPreferences> mailPreferencesProvider) {
    return new TrackerModule_CreateAdjustTrackerFactory(module, adjustConfigProvider, mailPreferencesProvider);
  }

  public static AdjustTracker createAdjustTracker(TrackerModule instance,
      AdjustConfig adjustConfig, MailPreferences mailPreferences) {
    // NullPointerException if the module method returns null, so get() never returns a null
    // tracker.
    return Preconditions.checkNotNullFromProvides(instance.createAdjustTracker(adjustConfig, mailPreferences));
  }
}
