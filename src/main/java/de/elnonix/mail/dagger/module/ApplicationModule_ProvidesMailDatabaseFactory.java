/*
 * Supplies the MailDatabase. get() fetches a Context from its provider and hands it to the
 * module's providesMailDatabase through the static helper, which throws NullPointerException if
 * the module returns null.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.MailDatabase;

import javax.inject.Provider;

/**
 * Singleton scope is recorded only as metadata. This factory itself calls the module on every
 * get(), so sharing one database must be arranged outside it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvidesMailDatabaseFactory implements Factory<MailDatabase> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesMailDatabaseFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MailDatabase get() {
    // The Context is resolved on each call, not at construction.
    return providesMailDatabase(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidesMailDatabaseFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesMailDatabaseFactory(module, contextProvider);
  }

  public static MailDatabase providesMailDatabase(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesMailDatabase(context));
  }
}
