/*
 * Sets the two @Inject fields of SelectContactActivity from providers supplied at construction. On
 * every call, injectMembers fetches one value from each provider and hands it to the matching
 * static setter. Each setter assigns the package-private field directly, and either setter can be
 * called on its own to set only its field.
 */
package de.elnonix.mail;

import com.android.volley.toolbox.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.utils.BitmapLruCache;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectContactActivity_MembersInjector implements MembersInjector<SelectContactActivity> {
  // One provider per injected field; nothing is fetched until injectMembers runs.
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<BitmapLruCache> bitmapLruCacheProvider;

  public SelectContactActivity_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<BitmapLruCache> bitmapLruCacheProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.bitmapLruCacheProvider = bitmapLruCacheProvider;
  }

  @Override
  public void injectMembers(SelectContactActivity instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectBitmapLruCache(instance, bitmapLruCacheProvider.get());
  }

  // The annotation records the fully qualified field this setter fills.
  @InjectedFieldSignature("de.elnonix.mail.SelectContactActivity.imageLoader")
  public static void injectImageLoader(SelectContactActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  @InjectedFieldSignature("de.elnonix.mail.SelectContactActivity.bitmapLruCache")
  public static void injectBitmapLruCache(SelectContactActivity instance,
      BitmapLruCache bitmapLruCache) {
    instance.bitmapLruCache = bitmapLruCache;
  }
}
