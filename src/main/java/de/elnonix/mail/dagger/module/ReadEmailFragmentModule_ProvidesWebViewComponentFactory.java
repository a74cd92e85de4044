/*
 * Produces the WebViewComponent for reading a mail by passing a CookieFacility from its provider
 * to ReadEmailFragmentModule.providesWebViewComponent, which wraps it in a
 * ReadFragmentWebViewComponent. The static providesWebViewComponent performs that module call and
 * rejects a null result with a NullPointerException.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.databinding.WebViewComponent;
import de.elnonix.mail.utils.cookies.CookieFacility;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ReadEmailFragmentModule_ProvidesWebViewComponentFactory implements Factory<WebViewComponent> {
  @Override
  public WebViewComponent get() {
    // The cookie facility is resolved per call, so each get() builds a new component around
    // whatever instance the provider returns.
    return providesWebViewComponent(module, cookieFacilityProvider.get());
  }

  public static ReadEmailFragmentModule_ProvidesWebViewComponentFactory create(
      ReadEmailFragmentModule module, Provider<CookieFacility> cookieFacilityProvider) {
    return new ReadEmailFragmentModule_ProvidesWebViewComponentFactory(module, cookieFacilityProvider);
  }

  public static WebViewComponent providesWebViewComponent(
      ReadEmailFragmentModule instance, CookieFacility cookieFacility) {
    return Preconditions.checkNotNullFromProvides(instance.providesWebViewComponent(cookieFacility));
  }

  private final ReadEmailFragmentModule module;

  /**
   * Source of the cookie state the web view component is built with.
   */
  private final Provider<CookieFacility> cookieFacilityProvider;

  public ReadEmailFragmentModule_ProvidesWebViewComponentFactory(
      ReadEmailFragmentModule module, Provider<CookieFacility> cookieFacilityProvider) {
    this.module = module;
    this.cookieFacilityProvider = cookieFacilityProvider;
  }
}
