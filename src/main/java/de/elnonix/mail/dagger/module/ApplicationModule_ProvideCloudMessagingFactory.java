/*
 * Supplies GoogleCloudMessaging by resolving a Context and passing it to the module's
 * provideCloudMessaging, which calls the library's getInstance. A null result is turned into an
 * exception.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideCloudMessagingFactory implements Factory<GoogleCloudMessaging> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  // Stores the Context provider without calling it; the context is only fetched inside get().
  public ApplicationModule_ProvideCloudMessagingFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleCloudMessaging get() {
    // Fetches the context and calls through the module on every invocation; caching, if any, comes
    // from the Singleton scope applied around this factory.
    return provideCloudMessaging(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideCloudMessagingFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideCloudMessagingFactory(module, contextProvider);
  }

  public static GoogleCloudMessaging provideCloudMessaging(ApplicationModule instance,
      Context context) {
    // A null from the module method raises a NullPointerException here rather than reaching
    // dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudMessaging(context));
  }
}
