/*
 * Supplies MailPreferences. get() resolves a Context from its provider and passes it to the
 * module's providesMailPreferences through the static helper, which throws NullPointerException
 * when the module returns null.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.MailPreferences;

import javax.inject.Provider;

/**
 * Singleton scope is metadata only. Nothing is cached here, and the Context is matched by type
 * because no qualifier is listed.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvidesMailPreferencesFactory implements Factory<MailPreferences> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesMailPreferencesFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MailPreferences get() {
    // Each call resolves the Context again and asks the module for a new instance.
    return providesMailPreferences(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidesMailPreferencesFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesMailPreferencesFactory(module, contextProvider);
  }

  public static MailPreferences providesMailPreferences(ApplicationModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesMailPreferences(context));
  }
}
