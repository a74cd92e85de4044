/*
 * Supplies HashIdChangedBroadcast. get() resolves a Context from its provider and passes it to the
 * module's providesHashIdChangedBroadcast through the static helper, which throws
 * NullPointerException if the result is null.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.callbacks.HashIdChangedBroadcast;

import javax.inject.Provider;

/**
 * Singleton scope is only metadata here. No qualifier applies, so the Context is matched by type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvidesHashIdChangedBroadcastFactory implements Factory<HashIdChangedBroadcast> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesHashIdChangedBroadcastFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HashIdChangedBroadcast get() {
    // Every call produces a new object from the module, because nothing is stored between calls.
    return providesHashIdChangedBroadcast(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidesHashIdChangedBroadcastFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesHashIdChangedBroadcastFactory(module, contextProvider);
  }

  public static HashIdChangedBroadcast providesHashIdChangedBroadcast(ApplicationModule instance,
      Context context) {
    // Guards against a null result before it reaches the object graph.
    return Preconditions.checkNotNullFromProvides(instance.providesHashIdChangedBroadcast(context));
  }
}
