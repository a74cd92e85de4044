/*
 * Lazily filled map guarded by a lock on the map itself: a missing value is computed by the
 * caller's populator and then stored.
 */
package de.elnonix.mail.utils;

import com.google.common.collect.Maps;

import java.util.Map;

public class SimpleCache<K, V> {
    private final Map<K, V> cache;

    public SimpleCache(int expectedSize) {
        this.cache = Maps.newHashMapWithExpectedSize(expectedSize);
    }

    public V get(K key, CachePopulator<K, V> cachePopulator) {
        V value;
        synchronized (cache) {
            value = cache.get(key);
        }
        // The recheck under the lock makes concurrent callers compute a key only once. The
        // populator runs while the lock is held, and a null result reads as missing, so it is
        // computed again next time.
        if (value == null) {
            synchronized (cache) {
                value = cache.get(key);

                if (value == null) {
                    value = cachePopulator.populateCacheEntry(key);
                    cache.put(key, value);
                }
            }
        }

        return value;
    }

    public interface CachePopulator<K, V> {
        V populateCacheEntry(K key);
    }
}
