/*
 * Supplies the PublishRelay of String that LoginModule provides, for dependency injection. get()
 * and the static providesPublishRelay both call the module's providesPublishRelay, and a null
 * result fails the not-null check instead of reaching the caller.
 */
package de.elnonix.mail.dagger.module;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("de.elnonix.dagger2.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModule_ProvidesPublishRelayFactory implements Factory<PublishRelay<String>> {
  private final LoginModule module;

  public LoginModule_ProvidesPublishRelayFactory(LoginModule module) {
    this.module = module;
  }

  // This factory keeps no relay of its own, so each call asks the module again.
  @Override
  public PublishRelay<String> get() {
    return providesPublishRelay(module);
  }

  public static LoginModule_ProvidesPublishRelayFactory create(LoginModule module) {
    return new LoginModule_ProvidesPublishRelayFactory(module);
  }

  public static PublishRelay<String> providesPublishRelay(LoginModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesPublishRelay());
  }
}
