/*
 * Supplies the Volley ImageLoader. get() resolves a RequestQueue and a BitmapLruCache and passes
 * both to the module's providesImageLoader through the static helper, which throws
 * NullPointerException on a null result.
 */
package de.elnonix.mail.dagger.module;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.utils.BitmapLruCache;

import javax.inject.Provider;

/**
 * The qualifier metadata is empty, so the RequestQueue here is the unqualified binding, not the
 * one marked MultipartRequestQueue.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvidesImageLoaderFactory implements Factory<ImageLoader> {
  private final ApplicationModule module;

  /**
   * Same type as the multipart queue, but it is resolved without a qualifier.
   */
  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<BitmapLruCache> bitmapLruCacheProvider;

  public ApplicationModule_ProvidesImageLoaderFactory(ApplicationModule module,
      Provider<RequestQueue> requestQueueProvider,
      Provider<BitmapLruCache> bitmapLruCacheProvider) {
    this.module = module;
    this.requestQueueProvider = requestQueueProvider;
    this.bitmapLruCacheProvider = bitmapLruCacheProvider;
  }

  @Override
  public ImageLoader get() {
    // The queue is fetched before the cache. If either provider throws, the module method is never
    // reached. Each call creates a new loader.
    return providesImageLoader(module, requestQueueProvider.get(), bitmapLruCacheProvider.get());
  }

  public static ApplicationModule_ProvidesImageLoaderFactory create(ApplicationModule module,
      Provider<RequestQueue> requestQueueProvider,
      Provider<BitmapLruCache> bitmapLruCacheProvider) {
    return new ApplicationModule_ProvidesImageLoaderFactory(module, requestQueueProvider, bitmapLruCacheProvider);
  }

  public static ImageLoader providesImageLoader(ApplicationModule instance,
      RequestQueue requestQueue, BitmapLruCache bitmapLruCache) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesImageLoader(requestQueue, bitmapLruCache));
  }
}
