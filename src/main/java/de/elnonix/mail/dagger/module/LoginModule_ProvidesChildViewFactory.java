/*
 * Supplies the login ChildView to Dagger by calling LoginModule.providesChildView on the held
 * module. The static helper rejects a null result with a NullPointerException.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.ui.common.ChildView;

/**
 * ActivityScope is only recorded here: get() caches nothing, and each call creates a new
 * LoginChildView through the module.
 */
@ScopeMetadata("de.elnonix.dagger2.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModule_ProvidesChildViewFactory implements Factory<ChildView> {
  // Assigned once in the constructor and never changed.
  private final LoginModule module;

  public LoginModule_ProvidesChildViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public ChildView get() {
    return providesChildView(module);
  }

  public static LoginModule_ProvidesChildViewFactory create(LoginModule module) {
    return new LoginModule_ProvidesChildViewFactory(module);
  }

  public static ChildView providesChildView(LoginModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesChildView());
  }
}
