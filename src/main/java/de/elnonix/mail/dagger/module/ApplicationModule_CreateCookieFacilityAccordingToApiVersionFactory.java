/*
 * Supplies the CookieFacility binding. It resolves the Application context and the
 * HostMail-qualified host provider from their injection providers and passes both to the module's
 * createCookieFacilityAccordingToApiVersion. The instance get() and the static helper share one
 * path, and the static method can be called directly when both inputs are already at hand.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.Host;
import de.elnonix.mail.utils.cookies.CookieFacility;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.HostMail")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_CreateCookieFacilityAccordingToApiVersionFactory implements Factory<CookieFacility> {
  private final ApplicationModule module;

  private final Provider<Context> applicationContextProvider;

  // The outer type is javax.inject.Provider and the inner one is the app's own content Provider.
  // get() unwraps only the outer layer, so the module receives the host provider itself, not a
  // Host.
  private final Provider<de.elnonix.mail.content.Provider<Host>> hostProvider;

  // Stores the providers without calling them, so neither dependency is resolved until get().
  public ApplicationModule_CreateCookieFacilityAccordingToApiVersionFactory(
      ApplicationModule module, Provider<Context> applicationContextProvider,
      Provider<de.elnonix.mail.content.Provider<Host>> hostProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.hostProvider = hostProvider;
  }

  @Override
  public CookieFacility get() {
    // Does no caching: each call resolves both dependencies again and rebuilds through the module.
    // One shared instance depends on the Singleton scope recorded above being applied around this
    // factory.
    return createCookieFacilityAccordingToApiVersion(module, applicationContextProvider.get(), hostProvider.get());
  }

  public static ApplicationModule_CreateCookieFacilityAccordingToApiVersionFactory create(ApplicationModule module, Provider<Context> applicationContextProvider, Provider<de.elnonix.mail.content.Provider<Host>> hostProvider) {
    return new ApplicationModule_CreateCookieFacilityAccordingToApiVersionFactory(module, applicationContextProvider, hostProvider);
  }

  public static CookieFacility createCookieFacilityAccordingToApiVersion(ApplicationModule instance, Context applicationContext, de.elnonix.mail.content.Provider<Host> host) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returned null,
    // instead of handing null to dependents.
    return Preconditions.checkNotNullFromProvides(instance.createCookieFacilityAccordingToApiVersion(applicationContext, host));
  }
}
