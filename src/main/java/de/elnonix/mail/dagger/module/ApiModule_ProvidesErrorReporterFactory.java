/*
 * Creates the singleton-scoped ErrorReporter from a Context, a Volley RequestQueue, a
 * CookieFacility, MailEndpoints and a SelectedEmailAddress content Provider. Its MailEndpoints and
 * SelectedEmailAddress inputs have the types produced by the CreateMailEndpoints and
 * UseSelectedEmailAddressStore factories in this package. get() resolves all five dependencies,
 * passes them to ApiModule.providesErrorReporter through the static providesErrorReporter, and
 * rejects a null result. No qualifier is recorded, so the binding is matched by type alone.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.errors.ErrorReporter;
import de.elnonix.mail.utils.cookies.CookieFacility;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class ApiModule_ProvidesErrorReporterFactory implements Factory<ErrorReporter> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  /**
   * Resolved on each get(), along with the other four providers.
   */
  private final Provider<CookieFacility> cookieFacilityProvider;

  private final Provider<MailEndpoints> mailEndpointsProvider;

  /**
   * The outer javax.inject.Provider is resolved once per get(); what the inner content Provider
   * yields later is up to ApiModule and the reporter.
   */
  private final Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider;

  public ApiModule_ProvidesErrorReporterFactory(ApiModule module,
      Provider<Context> contextProvider, Provider<RequestQueue> requestQueueProvider,
      Provider<CookieFacility> cookieFacilityProvider,
      Provider<MailEndpoints> mailEndpointsProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.cookieFacilityProvider = cookieFacilityProvider;
    this.mailEndpointsProvider = mailEndpointsProvider;
    this.selectedEmailAddressProvider = selectedEmailAddressProvider;
  }

  @Override
  public ErrorReporter get() {
    // Dependencies are resolved left to right in parameter order; if one throws, the later ones
    // are never requested and the module is not called.
    return providesErrorReporter(module, contextProvider.get(), requestQueueProvider.get(), cookieFacilityProvider.get(), mailEndpointsProvider.get(), selectedEmailAddressProvider.get());
  }

  public static ApiModule_ProvidesErrorReporterFactory create(ApiModule module,
      Provider<Context> contextProvider, Provider<RequestQueue> requestQueueProvider,
      Provider<CookieFacility> cookieFacilityProvider,
      Provider<MailEndpoints> mailEndpointsProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider) {
    return new ApiModule_ProvidesErrorReporterFactory(module, contextProvider, requestQueueProvider, cookieFacilityProvider, mailEndpointsProvider, selectedEmailAddressProvider);
  }

  public static ErrorReporter providesErrorReporter(ApiModule instance, Context context,
      RequestQueue requestQueue, CookieFacility cookieFacility, MailEndpoints mailEndpoints,
      de.elnonix.mail.content.Provider<SelectedEmailAddress> selectedEmailAddressProvider) {
    // NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesErrorReporter(context, requestQueue, cookieFacility, mailEndpoints, selectedEmailAddressProvider));
  }
}
