/*
 * Supplies the String qualified as AppVersion by passing a Context from another provider to
 * ApplicationModule.providesVersion. get() fetches the Context first and then calls the static
 * helper, which turns a null version into a NullPointerException.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Consumers must ask for this String with the AppVersion qualifier, because an unqualified String
 * is a separate binding.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.AppVersion")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesVersionFactory implements Factory<String> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesVersionFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The Context is fetched anew and the module is called again on every get(), since this class
    // stores no result.
    return providesVersion(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidesVersionFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesVersionFactory(module, contextProvider);
  }

  public static String providesVersion(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesVersion(context));
  }
}
