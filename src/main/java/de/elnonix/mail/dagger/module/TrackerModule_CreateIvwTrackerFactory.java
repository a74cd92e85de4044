/*
 * Supplies the IvwTracker to the injection graph. get pulls a Context and an IVWSettingsProvider
 * from their providers and passes them, with the held TrackerModule, to the static creation
 * method. That method delegates to TrackerModule.createIvwTracker. The static create method only
 * wraps the three arguments in a new factory.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.IVWSettingsProvider;
import de.elnonix.mail.tracking.IvwTracker;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TrackerModule_CreateIvwTrackerFactory implements Factory<IvwTracker> {
  private final TrackerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IVWSettingsProvider> ivwSettingsProvider;

  public TrackerModule_CreateIvwTrackerFactory(TrackerModule module,
      Provider<Context> contextProvider, Provider<IVWSettingsProvider> ivwSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ivwSettingsProvider = ivwSettingsProvider;
  }

  @Override
  public IvwTracker get() {
    // Both providers are resolved on every call, in argument order, so each get sees their current
    // values.
    return createIvwTracker(module, contextProvider.get(), ivwSettingsProvider.get());
  }

  public static TrackerModule_CreateIvwTrackerFactory create(TrackerModule module,
      Provider<Context> contextProvider, Provider<IVWSettingsProvider> ivwSettingsProvider) {
    return new TrackerModule_CreateIvwTrackerFactory(module, contextProvider, ivwSettingsProvider);
  }

  public static IvwTracker createIvwTracker(TrackerModule instance, Context context,
      IVWSettingsProvider ivwSettings) {
    // If the module method returns null, Dagger's checkNotNullFromProvides throws a
    // NullPointerException instead of letting null be injected.
    return Preconditions.checkNotNullFromProvides(instance.createIvwTracker(context, ivwSettings));
  }
}
