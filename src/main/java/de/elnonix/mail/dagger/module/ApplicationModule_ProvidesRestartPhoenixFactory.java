/*
 * Supplies RestartPhoenix. get() resolves a Context from its provider and passes it to the
 * module's providesRestartPhoenix through the static helper, which throws NullPointerException if
 * the module returns null.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.utils.RestartPhoenix;

import javax.inject.Provider;

/**
 * Singleton scope is recorded as metadata only. The Context carries no qualifier, and nothing is
 * stored between calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvidesRestartPhoenixFactory implements Factory<RestartPhoenix> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesRestartPhoenixFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RestartPhoenix get() {
    // A new object comes from the module on every call.
    return providesRestartPhoenix(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidesRestartPhoenixFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesRestartPhoenixFactory(module, contextProvider);
  }

  public static RestartPhoenix providesRestartPhoenix(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesRestartPhoenix(context));
  }
}
