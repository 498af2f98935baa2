package com.ibm.workplace.util.cache;

import javax.servlet.http.HttpSession;

/**
 *   Provides all caching services.
 *
 * @ibm-spi
 */
public interface CacheManager
{
    /**
     *   Lookup name for the CacheManager service.  
     *   
     * @ibm-spi
     */
    public static final String LOOKUP_NAME = "workplace.service.cachemanager";

    /**
     *   Get a Least Recently Used (LRU) cache.
     *
     *   @param  id        Id of the cache to retrieve; MUST be unique
     *   @param  max_size  Maximum number of entries allowed in the cache
     *
     * @ibm-spi
     */
    public CacheObject getLeastRecentlyUsedCache
    (
        final String id,
        final int    max_size
    );

    /**
     *   Get a Time-To-Live (TTL) cache.
     *
     *   @param  id        Id of the cache to retrieve; MUST be unique
     *   @param  max_size  Maximum number of entries allowed in the cache
     *   @param  life      Life (in seconds) of cached items
     *
     * @ibm-spi
     */
    public CacheObject getTimeToLiveCache
    (
        final String id,
        final int    max_size,
        final int    life
    );

    /**
     *   Get an HTTP Session Time-To-Live (TTL) cache.
     *
     *   @param  id        Id of the cache to retrieve; MUST be unique
     *   @param  scope     key into the HTTPSession for the cache to retrieve
     *   @param  life      Life (in seconds) of cached items
     *
     * @ibm-spi
     */
    public CacheObject getTimeToLiveCache
    (
        final HttpSession id,
        final String      scope,
        final int         life
    );
    
}
