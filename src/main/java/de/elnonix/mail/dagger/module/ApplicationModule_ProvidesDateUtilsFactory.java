/*
 * Supplies DateUtils. get() fetches a Context from its provider and passes it to the module's
 * providesDateUtils through the static helper, which throws NullPointerException on a null result.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.utils.DateUtils;

import javax.inject.Provider;

/**
 * No qualifier is listed, so the Context is matched by type alone. Singleton scope is recorded but
 * not enforced here.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvidesDateUtilsFactory implements Factory<DateUtils> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesDateUtilsFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DateUtils get() {
    // The Context is resolved anew on each call rather than captured at construction.
    return providesDateUtils(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidesDateUtilsFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesDateUtilsFactory(module, contextProvider);
  }

  public static DateUtils providesDateUtils(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesDateUtils(context));
  }
}
