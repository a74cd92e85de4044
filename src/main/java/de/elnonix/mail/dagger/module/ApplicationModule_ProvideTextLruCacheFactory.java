/*
 * Supplies TextLruCache by calling the module's provideTextLruCache, which takes no inputs, and
 * rejects a null result.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.utils.TextLruCache;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideTextLruCacheFactory implements Factory<TextLruCache> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTextLruCacheFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TextLruCache get() {
    // Each get() builds a new, empty cache through the module. Entries are only shared across
    // injectors while the Singleton scope keeps one instance.
    return provideTextLruCache(module);
  }

  public static ApplicationModule_ProvideTextLruCacheFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideTextLruCacheFactory(module);
  }

  public static TextLruCache provideTextLruCache(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTextLruCache());
  }
}
