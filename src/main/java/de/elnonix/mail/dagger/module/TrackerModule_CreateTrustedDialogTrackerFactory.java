/*
 * Provides the TrustedDialogTracker, whose only input is MailPreferences. get resolves the
 * preferences provider and passes the value, with the held TrackerModule, to the static
 * createTrustedDialogTracker, which calls TrackerModule.createTrustedDialogTracker.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.tracking.TrustedDialogTracker;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TrackerModule_CreateTrustedDialogTrackerFactory implements Factory<TrustedDialogTracker> {
  private final TrackerModule module;

  private final Provider<MailPreferences> mailPreferencesProvider;

  public TrackerModule_CreateTrustedDialogTrackerFactory(TrackerModule module,
      Provider<MailPreferences> mailPreferencesProvider) {
    this.module = module;
    this.mailPreferencesProvider = mailPreferencesProvider;
  }

  @Override
  public TrustedDialogTracker get() {
    return createTrustedDialogTracker(module, mailPreferencesProvider.get());
  }

  public static TrackerModule_CreateTrustedDialogTrackerFactory create(TrackerModule module,
      Provider<MailPreferences> mailPreferencesProvider) {
    return new TrackerModule_CreateTrustedDialogTrackerFactory(module, mailPreferencesProvider);
  }

  /**
   * Static so that a component that already has a MailPreferences can build the tracker without a
   * factory instance. If the module returns null, checkNotNullFromProvides throws a
   * NullPointerException.
   */
  public static TrustedDialogTracker createTrustedDialogTracker(TrackerModule instance,
      MailPreferences mailPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.createTrustedDialogTracker(mailPreferences));
  }
}
