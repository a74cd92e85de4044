/*
 * Provides a PublishRelay of Throwable from ReadEmailFragmentModule.providesErrorRelay, which
 * takes no dependencies, so this factory holds only the module. get() delegates through the static
 * providesErrorRelay, which null-checks the relay.
 */
package de.elnonix.mail.dagger.module;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ReadEmailFragmentModule_ProvidesErrorRelayFactory implements Factory<PublishRelay<Throwable>> {
  @Override
  public PublishRelay<Throwable> get() {
    // Each call yields a new relay from the module, so code that must share one error stream has
    // to share the instance it was given.
    return providesErrorRelay(module);
  }

  public static ReadEmailFragmentModule_ProvidesErrorRelayFactory create(
      ReadEmailFragmentModule module) {
    return new ReadEmailFragmentModule_ProvidesErrorRelayFactory(module);
  }

  public static PublishRelay<Throwable> providesErrorRelay(ReadEmailFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesErrorRelay());
  }

  private final ReadEmailFragmentModule module;

  public ReadEmailFragmentModule_ProvidesErrorRelayFactory(ReadEmailFragmentModule module) {
    this.module = module;
  }
}
