/*
 * Supplies Gson. get() fetches the application version string and passes it to the module's
 * providesGson through the static helper, which throws NullPointerException if the module returns
 * null.
 */
package de.elnonix.mail.dagger.module;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.AppVersion")
@DaggerGenerated
public final class ApplicationModule_ProvidesGsonFactory implements Factory<Gson> {
  private final ApplicationModule module;

  private final Provider<String> appVersionProvider;

  public ApplicationModule_ProvidesGsonFactory(ApplicationModule module,
      Provider<String> appVersionProvider) {
    this.module = module;
    this.appVersionProvider = appVersionProvider;
  }

  @Override
  public Gson get() {
    // Each call resolves the version again and asks the module for a new Gson.
    return providesGson(module, appVersionProvider.get());
  }

  public static ApplicationModule_ProvidesGsonFactory create(ApplicationModule module,
      Provider<String> appVersionProvider) {
    return new ApplicationModule_ProvidesGsonFactory(module, appVersionProvider);
  }

  public static Gson providesGson(ApplicationModule instance, String appVersion) {
    return Preconditions.checkNotNullFromProvides(instance.providesGson(appVersion));
  }
}
