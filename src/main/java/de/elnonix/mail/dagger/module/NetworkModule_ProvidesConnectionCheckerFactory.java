/*
 * Builds a ConnectionChecker for Dagger by resolving a Context from its provider and passing it to
 * NetworkModule. get() resolves the dependency and delegates to the static helper, which rejects a
 * null result.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.utils.ConnectionChecker;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvidesConnectionCheckerFactory implements Factory<ConnectionChecker> {
  // Receives every providesConnectionChecker call.
  private final NetworkModule module;

  // Resolved freshly on each get(), not at construction.
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvidesConnectionCheckerFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  // Resolves the Context first, then builds a new checker on each call.
  @Override
  public ConnectionChecker get() {
    return providesConnectionChecker(module, contextProvider.get());
  }

  // Static entry point equivalent to the public constructor.
  public static NetworkModule_ProvidesConnectionCheckerFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvidesConnectionCheckerFactory(module, contextProvider);
  }

  // Throws NullPointerException if the module returns null.
  public static ConnectionChecker providesConnectionChecker(NetworkModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesConnectionChecker(context));
  }
}
