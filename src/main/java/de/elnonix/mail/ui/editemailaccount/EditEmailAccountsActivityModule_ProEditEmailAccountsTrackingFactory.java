/*
 * Adapts the module's tracking method to a Provider. get() pulls click and screen tracking from
 * their providers on every call and passes them to the module, so each call yields a new
 * EditEmailAccountsTracking. The activity component wraps this factory in DoubleCheck, so in
 * practice it runs once per component. The static helper rejects a null result from the module.
 */
package de.elnonix.mail.ui.editemailaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ScreenTracking;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("de.elnonix.dagger2.scopes.ActivityScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditEmailAccountsActivityModule_ProEditEmailAccountsTrackingFactory implements Factory<EditEmailAccountsTracking> {
  private final EditEmailAccountsActivityModule module;

  private final Provider<ClickTracking> clickTrackingProvider;

  private final Provider<ScreenTracking> screenTrackingProvider;

  // Only the provider objects are stored here; the tracking objects they supply are fetched later,
  // inside get().
  public EditEmailAccountsActivityModule_ProEditEmailAccountsTrackingFactory(
      EditEmailAccountsActivityModule module, Provider<ClickTracking> clickTrackingProvider,
      Provider<ScreenTracking> screenTrackingProvider) {
    this.module = module;
    this.clickTrackingProvider = clickTrackingProvider;
    this.screenTrackingProvider = screenTrackingProvider;
  }

  @Override
  public EditEmailAccountsTracking get() {
    // Both dependencies are resolved here, at call time, so nothing is read from the application
    // component until the first request.
    return proEditEmailAccountsTracking(module, clickTrackingProvider.get(), screenTrackingProvider.get());
  }

  public static EditEmailAccountsActivityModule_ProEditEmailAccountsTrackingFactory create(
      EditEmailAccountsActivityModule module, Provider<ClickTracking> clickTrackingProvider,
      Provider<ScreenTracking> screenTrackingProvider) {
    return new EditEmailAccountsActivityModule_ProEditEmailAccountsTrackingFactory(module, clickTrackingProvider, screenTrackingProvider);
  }

  // Static so callers holding the module and its arguments can build the object without creating a
  // factory; it throws NullPointerException if the module method returns null.
  public static EditEmailAccountsTracking proEditEmailAccountsTracking(
      EditEmailAccountsActivityModule instance, ClickTracking clickTracking,
      ScreenTracking screenTracking) {
    return Preconditions.checkNotNullFromProvides(instance.proEditEmailAccountsTracking(clickTracking, screenTracking));
  }
}
