/*
 * Supplies the BitmapLruCache by calling the module's no-argument providesBitmapLruCache on every
 * get() and throwing NullPointerException if it returns null.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.utils.BitmapLruCache;

/**
 * Singleton scope is only recorded as metadata. This class keeps no instance, so each get() asks
 * the module for a new cache.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvidesBitmapLruCacheFactory implements Factory<BitmapLruCache> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesBitmapLruCacheFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public BitmapLruCache get() {
    return providesBitmapLruCache(module);
  }

  public static ApplicationModule_ProvidesBitmapLruCacheFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesBitmapLruCacheFactory(module);
  }

  public static BitmapLruCache providesBitmapLruCache(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesBitmapLruCache());
  }
}
