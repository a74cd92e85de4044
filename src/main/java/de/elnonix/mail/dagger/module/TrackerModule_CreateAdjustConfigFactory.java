/*
 * Supplies AdjustConfig by resolving a Context on each get() and passing it to
 * TrackerModule.createAdjustConfig. The static helper rejects a null result with
 * NullPointerException.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import com.adjust.sdk.AdjustConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class TrackerModule_CreateAdjustConfigFactory implements Factory<AdjustConfig> {
  private final TrackerModule module;

  private final Provider<Context> contextProvider;

  public TrackerModule_CreateAdjustConfigFactory(TrackerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdjustConfig get() {
    // Nothing is cached here: each call builds a new AdjustConfig and reads the environment string
    // resource again.
    return createAdjustConfig(module, contextProvider.get());
  }

  public static TrackerModule_CreateAdjustConfigFactory create(TrackerModule module,
      Provider<Context> contextProvider) {
    return new TrackerModule_CreateAdjustConfigFactory(module, contextProvider);
  }

  public static AdjustConfig createAdjustConfig(TrackerModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createAdjustConfig(context));
  }
}
