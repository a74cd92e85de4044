/*
 * Sizes its entries in kilobytes: the LruCache limit is given in KB, and sizeOf reports each
 * bitmap's byte count divided by 1024. Once the total passes the limit, the least recently used
 * bitmaps are dropped. getCache hands out shared instances from a static map keyed by name.
 */
package de.elnonix.mail.utils;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Memory cache of bitmaps by URL, sized in kilobytes. It serves as Volley's image cache and as the
 * cache of contact photos loaded from content URIs.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    /**
     * One cache per name for the whole process.
     */
    private static final Map<String, BitmapLruCache> CACHES = new HashMap<>();

    /**
     * Returns the cache with the given name, creating it with the default size on first use.
     */
    public static synchronized BitmapLruCache getCache(String name) {
        BitmapLruCache cache = CACHES.get(name);
        // Each new name adds another cache of the default size.
        if (cache == null) {
            cache = new BitmapLruCache();
            CACHES.put(name, cache);
        }
        return cache;
    }

    /**
     * Returns an eighth of the available memory for dynamic allocation in the VM.
     * @return the LRU cache size in kilobytes
     */
    public static int getDefaultLruCacheSize() {
        // For example, a 256 MB heap limit gives 262144 KB, and the cache gets 32768 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        return maxMemory / 8;
    }

    /**
     * Creates a {@link BitmapLruCache} with the default cache size.
     */
    public BitmapLruCache() {
        this(getDefaultLruCacheSize());
    }

    /**
     * Creates a {@link BitmapLruCache} with the specified size in kilobytes.
     */
    public BitmapLruCache(int cacheSize) {
        super(cacheSize);
    }

    /**
     * For example, a 100 x 100 ARGB_8888 bitmap has 40000 bytes and counts as 39 KB. A 10 x 10
     * bitmap has 400 bytes and would count as 0 without the floor.
     */
    @Override
    protected int sizeOf(String key, Bitmap value) {
        // At least 1, so that even a tiny bitmap counts against the limit.
        return Math.max(1, value.getByteCount() / 1024);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
