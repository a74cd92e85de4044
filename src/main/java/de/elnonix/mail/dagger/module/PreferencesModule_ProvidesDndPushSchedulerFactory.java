/*
 * Builds a DndPushScheduler for Dagger by resolving a Context and passing it to PreferencesModule,
 * with null results rejected by the static helper. The metadata records singleton scope and no
 * qualifiers, though each get() here builds a new scheduler. This scheduler is the first link in
 * the chain that feeds the DND push handler.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.tasks.DndPushScheduler;

import javax.inject.Provider;

/**
 * Singleton scope with no qualifier: the Context input is the plain binding.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesModule_ProvidesDndPushSchedulerFactory implements Factory<DndPushScheduler> {
  // Receives every providesDndPushScheduler call.
  private final PreferencesModule module;

  // Resolved on each get().
  private final Provider<Context> contextProvider;

  public PreferencesModule_ProvidesDndPushSchedulerFactory(PreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  // Builds a new scheduler on each call; the factory holds none.
  @Override
  public DndPushScheduler get() {
    return providesDndPushScheduler(module, contextProvider.get());
  }

  // Static entry point equivalent to the public constructor.
  public static PreferencesModule_ProvidesDndPushSchedulerFactory create(PreferencesModule module,
      Provider<Context> contextProvider) {
    return new PreferencesModule_ProvidesDndPushSchedulerFactory(module, contextProvider);
  }

  // Throws NullPointerException if the module returns null.
  public static DndPushScheduler providesDndPushScheduler(PreferencesModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesDndPushScheduler(context));
  }
}
