package com.obvelix.connect.cache;

import java.util.Collection;

/**
 *
 * Interface to be implemented by a cache strategy.
 *
 * Cache attributes:
 * - maxEntries
 * - highWaterMark: on reaching higher water-mark, oldest entries will be removed to make reach low-water-mark.
 * - lowWaterMark
 *
 */
public interface CacheStrategy
{

    /**
     * Initialise the cache strategy.
     *
     * @param maxEntries - the max number of entries in cache
     * @param lowWaterMark - on reaching higher water-mark, oldest entries will be removed to make reach low-water-mark.
     */
    void init(int maxEntries, int lowWaterMark);

    /**
     * Can this cache index hold the cacheData??
     *
     * @param cacheData
     * @return true if this cache index has room for new entry
     */
    boolean canFit(CacheData cacheData);

    /**
     * Make room in the cache index by deleting an older entries that will removed from cache.
     *
     * @param cacheData
     * @return old entries to remove from cache.
     * @see #canFit(CacheData)
     */
    CacheData[] makeRoom(CacheData cacheData);

    /**
     * Loads the cache index from the given cacheData collection. The implementations should order the collection depending on the strategy,
     * thus entries that should be removed first will be returned. Useful for preloading cache from a persistent store.
     *
     * @param cacheData
     * @return entries to be removed from cache.
     * @see #canFit(CacheData)
     */
    CacheData[] loadIndex(Collection cacheData);

    /**
     * Notify about new entry added to cache.
     *
     * @param cacheData newly added cache data
     */
    void notifyAdd(CacheData cacheData);

    /**
     * Notify about an entry in cache being accessed.
     *
     * @param cacheData
     */
    void notifyAccessed(CacheData cacheData);

    /**
     * Notify about an entry in cache being removed.
     *
     * @param cacheData
     */
    void notifyRemove(CacheData cacheData);

    /**
     * Returns number of entries in cache.
     *
     * @return size of cache index.
     */
    int size();

}
