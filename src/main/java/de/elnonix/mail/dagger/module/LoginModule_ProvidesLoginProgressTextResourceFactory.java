/*
 * Supplies the LoginProgressTextResource. get() takes a Context from its provider and passes it,
 * with the held LoginModule, to the static providesLoginProgressTextResource. That method reads
 * the strings through the module and throws NullPointerException if the module returns null.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.ui.login.LoginProgressTextResource;

import javax.inject.Provider;

/**
 * ActivityScope is metadata only: this factory stores nothing, so each get() reads the three
 * strings again.
 */
@ScopeMetadata("de.elnonix.dagger2.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModule_ProvidesLoginProgressTextResourceFactory implements Factory<LoginProgressTextResource> {
  private final LoginModule module;

  // The Context is requested lazily, once per get(), and never in the constructor.
  private final Provider<Context> contextProvider;

  public LoginModule_ProvidesLoginProgressTextResourceFactory(LoginModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginProgressTextResource get() {
    return providesLoginProgressTextResource(module, contextProvider.get());
  }

  public static LoginModule_ProvidesLoginProgressTextResourceFactory create(LoginModule module,
      Provider<Context> contextProvider) {
    return new LoginModule_ProvidesLoginProgressTextResourceFactory(module, contextProvider);
  }

  public static LoginProgressTextResource providesLoginProgressTextResource(LoginModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesLoginProgressTextResource(context));
  }
}
